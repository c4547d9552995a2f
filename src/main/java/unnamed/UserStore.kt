/*
 * Writes token, userId and unionId to the app's default shared preferences with apply, which
 * returns before the disk write; a null id removes its key.
 */
package unnamed

import android.preference.PreferenceManager
import com.blankj.utilcode.util.Utils

/**
 * 保存登录信息
 */
object UserStore {
    fun saveLoginInfo(token: String, userId: String?, unionId: String?) {
        PreferenceManager.getDefaultSharedPreferences(Utils.getApp()).edit()
            .putString("token", token)
            .putString("userId", userId)
            .putString("unionId", unionId)
            .apply()
    }
}
