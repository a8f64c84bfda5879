package com.prilavia.metapass.activity.pincode

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.activity.SelectServiceActivity
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.main.MainActivity
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyPinActivityTest {
    @Before fun device() {
        TestDevice.boot()
        TestDevice.onboarded()
    }

    /** The launcher with the app lock on: Splash asks for the PIN, which then opens MainActivity. */
    private fun lockScreen(): VerifyPinActivity {
        val splash = TestDevice.launch<SplashActivity>(Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java))
        var next: Intent? = null
        TestDevice.waitUntil("the PIN screen") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return TestDevice.launch(next!!)
    }

    private fun error(pin: Activity) = pin.findViewById<TextView>(R.id.codeError).let { if (it.isShown) it.text.toString() else null }

    /** Types a wrong PIN and waits for the screen to count it as the [n]th. */
    private fun wrong(pin: Activity, n: Int) {
        TestDevice.typePin(pin as VerifyPinActivity, "246813")
        val shown = pin.getString(if (n < 3) R.string.verify_error1 else R.string.verify_error2, n)
        TestDevice.waitUntil("wrong PIN $n counted") { error(pin) == shown }
    }

    @Test fun aWrongPinIsCountedAndTheRightOneOpensMainWithItsSignature() {
        val pin = lockScreen()
        wrong(pin, 1)

        TestDevice.typePin(pin, TestDevice.PIN)
        var main: Intent? = null
        TestDevice.waitUntil("MainActivity") { shadowOf(pin).nextStartedActivity?.also { main = it } != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(main!!.getStringExtra("signature")!!.isNotEmpty())
        assertEquals(0, pin.errorCount)
    }

    @Test fun theTenthWrongPinWipesTheAppAndStartsItAgain() {
        var pin = lockScreen()
        for (n in 1..4) wrong(pin, n)
        // The count outlives the screen: the next launch goes on from it.
        TestDevice.close()
        pin = lockScreen()
        for (n in 5..9) wrong(pin, n)
        TestDevice.typePin(pin, "246813")
        val notice = TestDevice.alert("the wipe notice")
        assertEquals(pin.getString(R.string.verify_error3), notice.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // OK wipes and, a second later, restarts: the launcher activity in a new task, then the process ends.
        val exit = ExitGuard()
        System.setSecurityManager(exit)
        try {
            notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            runCatching { TestDevice.waitUntil("the process to end") { exit.status != null } }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, exit.status)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // What the new process finds: no PIN, no wallet identity (nor its credentials); the start goes to service selection.
        TestDevice.restart()
        assertFalse(AppLockBase.isSetPincode(app))
        assertFalse(DidWalletService.getInstance(app).hasIdentity())
        val splash = TestDevice.launch<SplashActivity>(restart)
        var next: Intent? = null
        TestDevice.waitUntil("the first screen") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(SelectServiceActivity::class.java.name, next!!.component!!.className)
    }

    /** The host's side of System.exit: the process would end here; the JVM running the tests goes on. */
    private class ExitGuard : SecurityManager() {
        @Volatile var status: Int? = null
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("process exit $status")
        }
    }
}
