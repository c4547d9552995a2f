/*
 * Drives AlipayAuthHelper.startAlipayAuth under Robolectric and collects each reported AuthStatus
 * in a blocking queue through keepIn. With Alipay resolvable and Backend running, the status may
 * come later, so that test waits up to ten seconds. The test without Alipay polls without waiting,
 * so its status and toast must come before startAlipayAuth returns.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import backend.Backend
import com.xmiles.step_xmiles.oO0ooO00.o000oo
import com.xmiles.tool.auth.AuthStatus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AlipayAuthHelperTest {
    private val statuses = LinkedBlockingQueue<AuthStatus>()

    @Test
    fun installedAlipayAuthorizesAndUploadsTheCode() {
        Backend.start()
        installAlipay()
        AlipayAuthHelper.startAlipayAuth("sign", keepIn(statuses))
        // poll gives null after ten seconds with no status, and !! then fails the test.
        assertEquals(0, statuses.poll(10, SECONDS)!!.code)
    }

    @Test
    fun missingAlipayToastsAndAnswersMinusOne() {
        AlipayAuthHelper.startAlipayAuth("sign", keepIn(statuses))
        assertEquals(-1, statuses.poll()!!.code)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(o000oo(""), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptySignStringFails() {
        // A JSONObject with no keys; the AuthTask stub ignores its activity, so null is enough.
        AlipayAuthHelper.AlipayAuthResponse(keepIn(statuses), AuthTask(null)).handleAuthResponse(JSONObject())
        assertEquals(-2, statuses.poll()!!.code)
    }
}
