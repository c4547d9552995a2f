/*
 * Runs Alipay authorization in three network-bound steps. startAlipayAuth checks that an activity
 * can handle a fixed intent and then requests a sign string from the server. AlipayAuthResponse
 * runs AuthTask.authV2 with that string on ThreadRunner and, if both the status and the code match
 * their expected values, postAuthCode uploads the authCode. Results reach the callback as
 * AuthStatus codes: -1 if no handler is found, -2 for any failure at any step, and 0 once the
 * upload succeeds. The failure after authV2 is reported from inside the runAsync block, not from
 * the calling thread.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.xmiles.tool.auth.AuthStatus
import com.xmiles.tool.auth.bean.AuthResult
import com.xmiles.tool.network.NetRequest
import com.xmiles.tool.network.NetUrl
import com.xmiles.tool.network.response.IResponse
import com.xmiles.tool.utils.ThreadRunner

/**
 * 支付宝授权助手
 */
object AlipayAuthHelper {
    private val tag = com.xmiles.step_xmiles.oO0ooO00.o000oo("")

    /**
     * 拉起支付宝授权页，申请授权
     */
    fun startAlipayAuth(signStr: String, callback: (AuthStatus) -> Void) {
        // The application context lets the install check run without relying on the current
        // activity.
        val application = Utils.getApp()

        if (!isAlipayInstalled(application)) {
            // Shows a toast, reports -1 and returns before any request is sent.
            ToastUtils.showShort(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), *arrayOf<Any>())
            callback.invoke(AuthStatus(-1))
            return
        }

        // The AuthTask is bound now to the current top activity and passed along, so authV2 later
        // uses this activity even if another one is on top when the server replies.
        val task = AuthTask(ActivityUtils.getTopActivity())

        NetRequest.create(NetUrl.getUrl(com.xmiles.step_xmiles.oO0ooO00.o000oo("")))
                .send(AlipayAuthResponse(callback, task))
    }

    /**
     * 判断是否安装支付宝
     */
    fun isAlipayInstalled(context: Context): Boolean {
        // Only resolves the intent and does not launch it; the result is true only if the package
        // manager finds a matching activity.
        val uri = Uri.parse(com.xmiles.step_xmiles.oO0ooO00.o000oo(""))
        val intent = Intent(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 将授权结果 authCode 上传后台
     */
    private fun postAuthCode(authCode: String, callback: (AuthStatus) -> Void) {
        NetRequest.create(NetUrl.getUrl(com.xmiles.step_xmiles.oO0ooO00.o000oo("")))
            .put(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), authCode)
            .send(AuthStatusCallback(callback))
    }

    /**
     * Reports only whether the upload succeeded: the response body is ignored, and the value from
     * EventTracker.getTag() is discarded.
     */
    class AuthStatusCallback(
            private val callback: (AuthStatus) -> Void
            ) : IResponse<Any> {
        override fun onSuccess(t: Any?) {
            EventTracker.getTag()
            callback.invoke(AuthStatus(0))
        }

        override fun onFailure(code: String?, msg: String?) {
            EventTracker.getTag()
            callback.invoke(AuthStatus(-2))
        }
    }

    class AlipayAuthResponse(private val callback: (AuthStatus) -> Void,
                             private val task: AuthTask) : IResponse<Any> {
        /**
         * The body must be a fastjson JSONObject or null for this cast to work.
         */
        override fun onSuccess(o: Any?) {
            handleAuthResponse(o as JSONObject?)
        }

        override fun onFailure(code: String?, msg: String?) {
            callback.invoke(AuthStatus(-2))
        }

        /**
         * A null body or a missing or empty sign string reports -2 without ever opening Alipay.
         */
        fun handleAuthResponse(json: JSONObject?) {
            if (json == null) {
                callback.invoke(AuthStatus(-2))
                return
            }

            val signStr = json.getString(com.xmiles.step_xmiles.oO0ooO00.o000oo(""))

            EventTracker.getTag()

            if (signStr == null || signStr.isEmpty()) {
                callback.invoke(AuthStatus(-2))
                return
            }

            // 授权调用放到 ThreadRunner 中执行
            ThreadRunner.runAsync {
                val verifyResult = task.authV2(signStr, true)
                val authResult = AuthResult(verifyResult, true)
                val resultStatus = authResult.resultStatus

                // Success needs both resultStatus and resultCode to equal their constants; any
                // other outcome, such as the user cancelling, reports -2.
                if (TextUtils.equals(resultStatus, com.xmiles.step_xmiles.oO0ooO00.o000oo(""))
                    && TextUtils.equals(authResult.resultCode, com.xmiles.step_xmiles.oO0ooO00.o000oo(""))
                ) {
                    // 获取 authCode，上传到后台
                    AlipayAuthHelper.postAuthCode(authResult.authCode, callback)
                } else {
                    // 处理失败
                    callback.invoke(AuthStatus(-2))
                }
            }
        }
    }
}
