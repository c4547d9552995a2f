/*
 * Runs each flow once and prints what happens instead of asserting. It covers a WeChat login
 * through AccountServiceImpl, an Alipay auth before and after Alipay is made resolvable, and the
 * equality of freshly built MemberSignature values. installAlipay and keepIn below are shared with
 * the unit tests. One registers a ResolveInfo with Robolectric's package manager; the other turns
 * a blocking queue into the Alipay status callback.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.preference.PreferenceManager
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xmiles.step_xmiles.oO0ooO00.o000oo
import com.xmiles.tool.auth.AuthStatus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start: does the host app's part and runs each job once. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        Backend.start()
        val app = Utils.getApp()
        // setup takes the activity through create, start and resume, so a resumed activity exists;
        // without one, ActivityUtils.getTopActivity answers null.
        Robolectric.buildActivity(Activity::class.java).setup()
        UMShareAPI.signedIn[SHARE_MEDIA.WEIXIN] = mapOf(o000oo("") to "wx-user-1")
        val service: LoginService = AccountServiceImpl() // what ARouter hands on for /accountManager/IAccountService
        service.init(app)
        service.loginWithWeChat(app, { println("WeChat login token: $it") }, { println("WeChat login failed") })
        println("UserStore kept: " + PreferenceManager.getDefaultSharedPreferences(app).all)

        val statuses = LinkedBlockingQueue<AuthStatus>()
        AlipayAuthHelper.startAlipayAuth("sign", keepIn(statuses))
        // take blocks until a status arrives, so this line waits for good unless the call without
        // Alipay reports one.
        println("Alipay not installed: status ${statuses.take().code}, toast '${ShadowToast.getTextOfLatestToast()}'")
        // Comes only after the first call, because registering Alipay earlier would skip the -1
        // case.
        installAlipay()
        AlipayAuthHelper.startAlipayAuth("sign", keepIn(statuses))
        // When ten seconds pass with no status, poll gives null, and ?.code prints it as null.
        println("Alipay installed: status ${statuses.poll(10, SECONDS)?.code}")

        val method = MemberSignature.MethodSignature("run", "()V")
        val field = MemberSignature.FieldSignature("count", "I")
        // == calls equals, so these print true only when equality goes by value, not by identity.
        println("$method equals one built alike: ${method == MemberSignature.MethodSignature("run", "()V")}")
        println("$field equals one built alike: ${field == MemberSignature.FieldSignature("count", "I")}")
    }
}

/** Makes the intent that isAlipayInstalled builds resolve, as with Alipay on the device. */
fun installAlipay() {
    val activity = ActivityInfo().apply { packageName = "alipay"; name = "AuthActivity" }
    // Robolectric's package manager answers queries for an intent with this action and Uri with
    // the given ResolveInfo.
    shadowOf(Utils.getApp().packageManager)
        .addResolveInfoForIntent(Intent(o000oo(""), Uri.parse(o000oo(""))), ResolveInfo().apply { activityInfo = activity })
}

/** An Alipay callback that keeps each status; it answers a null Void, as a Java caller's does. */
@Suppress("UNCHECKED_CAST")
fun keepIn(statuses: LinkedBlockingQueue<AuthStatus>) = { status: AuthStatus -> statuses.put(status); null } as (AuthStatus) -> Void
