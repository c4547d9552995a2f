/*
 * Signs a user in through WeChat. loginWithWeChat asks UMShareAPI for WeChat platform info, and
 * LoginAuthListener turns a completed authorization into a login request built from values in the
 * returned map. LoginResponseCallback saves the returned token with the user and union ids through
 * UserStore, then hands the token to onSuccess. A cancel, an SDK error, a network failure or an
 * empty token each end in onFail, which takes no argument, so callers cannot tell these causes
 * apart.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.starbaba.stepaward.business.net.bean.account.LoginResultBean
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xmiles.tool.network.NetRequest
import com.xmiles.tool.network.NetUrl
import com.xmiles.tool.network.response.IResponse

@Route(path = "/accountManager/IAccountService")
class AccountServiceImpl : LoginService {
    /**
     * Does nothing, so no setup has to happen before loginWithWeChat.
     */
    override fun init(context: Context?) {
    }

    override fun loginWithWeChat(
        context: Context,
        onSuccess: (String) -> Unit,
        onFail: () -> Unit
    ) {
        // The auth screen is opened on whatever activity is on top at call time; the passed
        // context only selects the UMShareAPI instance.
        UMShareAPI.get(context)
            .getPlatformInfo(ActivityUtils.getTopActivity(), SHARE_MEDIA.WEIXIN, LoginAuthListener(onFail, onSuccess))
    }

    companion object {
        /**
         * Public wrapper so LoginAuthListener can put the login-type code into its request.
         */
        fun toLoginType(source: String?): Int {
            return computeLoginType(source)
        }

        /**
         * A null or empty source returns 0 before any comparison, a match with the first constant
         * gives 1, a match with the second gives 2, and any other string also falls back to 0; for
         * example, null gives 0.
         */
        private fun computeLoginType(source: String?): Int {
            if (TextUtils.isEmpty(source)) {
                return 0
            }
            return if (source == com.xmiles.step_xmiles.oO0ooO00.o000oo("")) {
                1
            } else if (source == com.xmiles.step_xmiles.oO0ooO00.o000oo("")) {
                2
            } else {
                0
            }
        }
    }

    class LoginAuthListener(
        private val onFail: () -> Unit,
        private val onSuccess: (String) -> Unit
    ) : UMAuthListener {
        override fun onStart(shareMedia: SHARE_MEDIA) {
        }

        /**
         * Missing map keys yield null, and those nulls go into the request unchanged; the integer
         * argument is ignored.
         */
        override fun onComplete(shareMedia: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            val userId = map[com.xmiles.step_xmiles.oO0ooO00.o000oo("")]
            val unionId = map[com.xmiles.step_xmiles.oO0ooO00.o000oo("")]
            NetRequest
                .create(NetUrl.getUrl(com.xmiles.step_xmiles.oO0ooO00.o000oo("")))
                .put(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), unionId)
                .put(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), userId)
                .put(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), map[com.xmiles.step_xmiles.oO0ooO00.o000oo("")])
                .put(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), map[com.xmiles.step_xmiles.oO0ooO00.o000oo("")])
                .put(com.xmiles.step_xmiles.oO0ooO00.o000oo(""), toLoginType(map[com.xmiles.step_xmiles.oO0ooO00.o000oo("")]))
                .send(
                    LoginResponseCallback(
                        onFail, userId, unionId,
                        onSuccess
                    )
                )
        }

        /**
         * Error and cancel both collapse into onFail, so the throwable and the code are lost.
         */
        override fun onError(shareMedia: SHARE_MEDIA, i: Int, throwable: Throwable) {
            onFail.invoke()
        }

        override fun onCancel(shareMedia: SHARE_MEDIA, i: Int) {
            onFail.invoke()
        }

        /**
         * Carries both ids from the auth result so they can be stored together with the token once
         * the server answers.
         */
        class LoginResponseCallback(
            private val onFail: () -> Unit,
            private val userId: String?,
            private val unionId: String?,
            private val onSuccess: (String) -> Unit
        ) : IResponse<LoginResultBean> {
            override fun onSuccess(o: LoginResultBean?) {
                handleLoginResult(o)
            }

            /**
             * A null bean or a null or empty token becomes "" and goes to onFail, so UserStore is
             * written only with a non-empty token and always before onSuccess runs.
             */
            fun handleLoginResult(bean: LoginResultBean?) {
                val authToken = bean?.token ?: ""
                if (TextUtils.isEmpty(authToken)) {
                    onFail.invoke()
                    return
                }
                UserStore.saveLoginInfo(authToken, userId, unionId)
                onSuccess.invoke(authToken)
            }

            /**
             * The server's code and msg are dropped.
             */
            override fun onFailure(code: String, msg: String) {
                onFail.invoke()
            }
        }
    }
}
