/*
 * Checks that when NFC hardware is present and turned on, confirming the pass completion screen
 * shows no dialog and starts MainActivity with checkFirstRun set.
 */
package com.prilavia.metapass.issue

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

/** The NFC prompt is asked only when NFC is off (RequestIssuePassActivityTest); without NFC, MainActivityTest's first run. */
@RunWith(RobolectricTestRunner::class)
class CompleteIssueActivityTest {
    @Before fun device() { TestDevice.boot() }

    @Test fun withNfcOnConfirmGoesStraightToTheMainScreen() {
        // The feature flag and the hardware are set before the adapter is fetched and enabled, so
        // getDefaultAdapter has an adapter to return.
        shadowOf(TestDevice.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(TestDevice.app)).setEnabled(true)
        val done = TestDevice.launch<CompleteIssueActivity>(CompleteIssueActivity.newIntent(TestDevice.app, CertType.PASS))
        TestDevice.tap(done, R.id.confirm)
        // No dialog may be showing, so the NFC prompt was not asked.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        val main = shadowOf(done).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The extra defaults to false here, so the assert passes only when the screen set it to
        // true.
        assertTrue(main.getBooleanExtra("checkFirstRun", false))
    }
}
