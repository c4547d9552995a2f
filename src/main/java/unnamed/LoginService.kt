package unnamed

import android.content.Context

/**
 * 登录服务
 */
interface LoginService {
    fun init(context: Context?)

    fun loginWithWeChat(context: Context, onSuccess: StringCallback<in String, Unit>, onFail: ActionCallback<Unit>)
}
