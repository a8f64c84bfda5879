/*
 * Checks that the signature a successful PIN check hands to the screen that requires it opens that
 * screen once and once only. The test registers a PIN through the registration screen, typing it
 * twice. It then runs VerifyPinActivity aimed at RequiredVerifyActivity and replays the intent it
 * started, once unchanged and once with the signature extra removed. Both replays must finish with
 * RESULT_CANCELED.
 */
package com.prilavia.metapass.activity.pincode

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequiredVerifyTest {
    /**
     * The init block runs for each new instance, that is, before every test method.
     */
    init { TestDevice.boot() }

    /** Taps the PIN's digits on the keypad of the topmost PIN pad. */
    private fun typePin(a: FragmentActivity, pin: String) {
        val pad = a.supportFragmentManager.fragments.last().requireView()
        // The keys are looked up by the resource names key1 to key12; names with no view, and
        // views that are not TextViews, are dropped, and digits are then found by their label.
        val keys = (1..12).mapNotNull { pad.findViewById<android.view.View>(a.resources.getIdentifier("key$it", "id", a.packageName)) as? TextView }
        for (d in pin) {
            keys.first { it.text.toString() == d.toString() }.performClick()
            // Waiting 600 ms of main-looper time after each tap lets the pad's delayed steps run
            // before the next digit is typed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    @Test fun theSignatureFromAPinCheckPassesOnceAndOnlyOnce() {
        // The user's PIN, registered on the PIN screen.
        val register = Robolectric.buildActivity(RegisterPinActivity::class.java, RegisterPinActivity.createRegister(app)).setup().get()
        typePin(register, "135790")
        // The second entry is the confirmation; registration succeeds only when it matches the
        // first.
        typePin(register, "135790")
        waitUntil { register.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)

        // The PIN check hands its signature to the screen that requires it.
        val verify = Robolectric.buildActivity(VerifyPinActivity::class.java,
            VerifyPinActivity.verifyTo(app, RequiredVerifyActivity::class.java, null, null, VerifyPinActivity.FinishAction.BACK)).setup().get()
        typePin(verify, "135790")
        waitUntil { shadowOf(verify).peekNextStartedActivity() != null }
        val next = shadowOf(verify).nextStartedActivity
        assertEquals(RequiredVerifyActivity::class.java.name, next.component?.className)
        // The first delivery of the signature is accepted, so the screen stays open.
        assertFalse(Robolectric.buildActivity(RequiredVerifyActivity::class.java, next).setup().get().isFinishing)

        // The same signature again, or none, is refused.
        for (intent in listOf(next, android.content.Intent(next).apply { removeExtra("signature") })) {
            val refused = Robolectric.buildActivity(RequiredVerifyActivity::class.java, intent).setup().get()
            assertTrue(refused.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).resultCode)
        }
    }
}
