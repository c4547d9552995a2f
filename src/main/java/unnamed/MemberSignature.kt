/*
 * Value types that identify a class member by its name and descriptor. A method is rendered as the
 * name followed directly by the descriptor, and a field as name:descriptor. toString is final and
 * always delegates to describe. Equality requires the same subclass and an equal name and
 * descriptor, so a method and a field with identical parts are not equal even though their hash
 * codes match.
 */
package unnamed

sealed class MemberSignature {

    abstract fun getName(): String
    abstract fun getDesc(): String
    abstract fun describe(): String

    final override fun toString(): String {
        return describe()
    }

    class MethodSignature(
        private val methodName: String,
        private val methodDesc: String
    ) : MemberSignature() {

        override fun getName(): String = methodName
        override fun getDesc(): String = methodDesc

        override fun describe(): String {
            // Example: name "run" with descriptor "()V" gives "run()V".
            return "${getName()}${getDesc()}"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodSignature) return false

            if (getName() != other.getName()) return false
            if (getDesc() != other.getDesc()) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: name "a" (hash 97) with descriptor "()V" (hash 39797) gives 97*31+39797 =
            // 42804; larger values wrap around silently in Int.
            return getName().hashCode() * 31 + getDesc().hashCode()
        }
    }

    class FieldSignature(
        private val fieldName: String,
        private val fieldDesc: String
    ) : MemberSignature() {

        override fun getName(): String = fieldName
        override fun getDesc(): String = fieldDesc

        override fun describe(): String {
            // Example: name "count" with descriptor "I" gives "count:I".
            return "${getName()}:${getDesc()}"
        }

        /**
         * This method and getDescriptor are plain aliases for getName and getDesc.
         */
        fun getMemberName(): String = getName()

        fun getDescriptor(): String = getDesc()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSignature) return false

            if (getName() != other.getName()) return false
            if (getDesc() != other.getDesc()) return false

            return true
        }

        override fun hashCode(): Int {
            return getName().hashCode() * 31 + getDesc().hashCode()
        }
    }
}
