package com.prilavia.metapass.activity.pincode

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterPinActivityTest {
    @Before fun device() { TestDevice.boot() }

    /** Registration after phone verification, the phone turned mid-entry: three equal digits in a row and mismatching confirmations are refused (the tenth starts over); then the PIN, the app lock and the fingerprint are set. */
    @Test fun pinRulesThenRegistrationWithFingerprint() {
        val finger = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        val controller = Robolectric.buildActivity(RegisterPinActivity::class.java, RegisterPinActivity.createRegister(app)).setup()
        // Turning the phone within the keys' delayed steps: the old pad's steps then run with its screen gone, and the new pad starts empty.
        TestDevice.typePin(controller.get(), "111234", Duration.ZERO)
        val reg = controller.recreate().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        fun error() = reg.supportFragmentManager.fragments.filterIsInstance<PinCodeFragment>().last().requireView().findViewById<TextView>(R.id.codeError)

        TestDevice.typePin(reg, "123334")
        assertEquals(app.getString(R.string.pin_6code_error), error().text.toString())
        assertEquals(1, reg.supportFragmentManager.fragments.size) // still the first step
        TestDevice.typePin(reg, "112233") // two in a row are allowed
        TestDevice.typePin(reg, "112234")
        assertEquals(app.getString(R.string.pin_check_error_des, 1), error().text.toString())
        assertFalse(AppLockBase.isSetPincode(app))
        repeat(9) { TestDevice.typePin(reg, "112234") } // the tenth mismatch: back to the first step
        val restart = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.pin_check_error_dialog), restart.findViewById<TextView>(android.R.id.message)!!.text.toString())
        restart.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, reg.supportFragmentManager.fragments.size)

        TestDevice.typePin(reg, "112233")
        TestDevice.typePin(reg, "112233")
        val offer = TestDevice.alert("the fingerprint offer")
        assertTrue(AppLockBase.isSetPincode(app) && AppLockBase.isAppLock(app))
        assertEquals(app.getString(R.string.bio_setting_register_message), offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestDevice.waitUntil("the scan dialog") { ShadowDialog.getLatestDialog() !== offer }
        finger.authenticationSucceeds()
        TestDevice.waitUntil("the registration to finish") { reg.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reg).resultCode)
        assertTrue(AppLockBase.isEnableBioMetric(app))
    }
}
