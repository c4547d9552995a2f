// Stand-in for the Alipay sign-in SDK: the user approves, and the answer carries a fresh auth code.
package com.alipay.sdk.app

import android.app.Activity
import com.xmiles.step_xmiles.oO0ooO00.o000oo
import java.util.UUID

class AuthTask(activity: Activity?) {
    /**
     * Ignores authInfo and answers at once; Alipay's SDK signs in with it.
     */
    fun authV2(authInfo: String, showLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to o000oo(""), "resultCode" to o000oo(""), "authCode" to UUID.randomUUID().toString())
}
