// Stand-in for the utilcode library's Utils, ActivityUtils and ToastUtils, over the Android framework.
package com.blankj.utilcode.util

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.widget.Toast

object Utils {
    fun getApp(): Application = ActivityThread.currentApplication()
}

object ActivityUtils {
    /** The resumed one of the activities that the app's ActivityThread holds. */
    fun getTopActivity(): Activity? {
        val records = field(ActivityThread.currentActivityThread(), "mActivities") as Map<*, *>
        return records.values.firstOrNull { field(it!!, "paused") == false }?.let { field(it, "activity") as Activity }
    }

    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}

object ToastUtils {
    fun showShort(text: String, vararg args: Any) {
        // Shows on the calling thread; utilcode's ToastUtils posts to the main thread.
        Toast.makeText(Utils.getApp(), String.format(text, *args), Toast.LENGTH_SHORT).show()
    }
}
