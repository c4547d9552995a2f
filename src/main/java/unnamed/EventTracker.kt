/*
 * getTag gives the simple name of the object's class, EventTracker.
 */
package unnamed

/**
 * 埋点
 */
object EventTracker {
    fun getTag(): String = javaClass.simpleName
}
