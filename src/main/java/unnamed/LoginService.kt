/*
 * Callers call init first, then start a WeChat login that reports either a token string or a bare
 * failure.
 */
package unnamed

import android.content.Context

/**
 * 登录服务
 */
interface LoginService {
    fun init(context: Context?)

    fun loginWithWeChat(context: Context, onSuccess: (String) -> Unit, onFail: () -> Unit)
}
