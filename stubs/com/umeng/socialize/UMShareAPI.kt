// Stand-in for the UMeng sign-in service: it answers with the profile of the account signed in on the device.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.umeng.socialize.bean.SHARE_MEDIA

interface UMAuthListener {
    fun onStart(shareMedia: SHARE_MEDIA)

    fun onComplete(shareMedia: SHARE_MEDIA, i: Int, map: Map<String, String>)

    fun onError(shareMedia: SHARE_MEDIA, i: Int, throwable: Throwable)

    fun onCancel(shareMedia: SHARE_MEDIA, i: Int)
}

class UMShareAPI private constructor() {
    fun getPlatformInfo(activity: Activity?, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        val profile = signedIn[platform]
        // Answers at once from signedIn and cancels when no profile is kept; UMeng's SDK opens the
        // platform's sign-in instead.
        if (profile == null) listener.onCancel(platform, 0) else listener.onComplete(platform, 2, profile)
    }

    companion object {
        /** The profiles of the accounts signed in on the device, by platform. */
        val signedIn = mutableMapOf<SHARE_MEDIA, Map<String, String>>()

        fun get(context: Context) = UMShareAPI()
    }
}
