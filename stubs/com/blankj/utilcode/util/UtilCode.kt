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
    /** The newest of the activities that the app's ActivityThread holds. */
    fun getTopActivity(): Activity? {
        val records = ActivityThread::class.java.getDeclaredField("mActivities").apply { isAccessible = true }
            .get(ActivityThread.currentActivityThread()) as Map<*, *>
        return records.values.lastOrNull()?.let { record ->
            record.javaClass.getDeclaredField("activity").apply { isAccessible = true }.get(record) as Activity
        }
    }
}

object ToastUtils {
    fun showShort(text: String, vararg args: Any) {
        Toast.makeText(Utils.getApp(), String.format(text, *args), Toast.LENGTH_SHORT).show()
    }
}
