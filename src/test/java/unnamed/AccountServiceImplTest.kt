/*
 * Runs AccountServiceImpl's WeChat login under Robolectric against the local Backend and the
 * UMShareAPI stub, recording its callbacks in token and failed. JUnit builds a fresh instance per
 * test, so those fields start as null and false, but UMShareAPI.signedIn is one shared map that
 * each test must set or clear itself.
 */
package unnamed

import android.preference.PreferenceManager
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.starbaba.stepaward.business.net.bean.account.LoginResultBean
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xmiles.step_xmiles.oO0ooO00.o000oo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountServiceImplTest {
    private var token: String? = null
    private var failed = false

    private fun loginWithWeChat() {
        AccountServiceImpl().loginWithWeChat(Utils.getApp(), { token = it }, { failed = true })
    }

    @Test
    fun loginSavesAndHandsOnTheBackendsToken() {
        Backend.start()
        UMShareAPI.signedIn[SHARE_MEDIA.WEIXIN] = mapOf(o000oo("") to "wx-user")
        loginWithWeChat()
        val kept = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        // token!! throws if the success callback has not run by now, so the login must finish
        // before loginWithWeChat returns.
        assertEquals(token!!, kept.getString("token", null))
        assertEquals("wx-user", kept.getString("userId", null))
    }

    @Test
    fun cancelledSignInFails() {
        // With no WeChat profile kept, the stub calls onCancel, and that must reach the fail
        // callback.
        UMShareAPI.signedIn.clear()
        loginWithWeChat()
        assertTrue(failed)
    }

    @Test
    fun emptyTokenFails() {
        // Hands the response callback an empty bean directly, skipping sign-in and network; its
        // token is null.
        AccountServiceImpl.LoginAuthListener.LoginResponseCallback({ failed = true }, "u", "n", { token = it })
            .onSuccess(LoginResultBean())
        assertTrue(failed)
        assertNull(token)
    }
}
