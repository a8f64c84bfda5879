/*
 * Drives MainActivity under Robolectric in two ways: by launching it with an intent whose action
 * and string extras are set, and by handing a data message straight to a created FCMService while
 * a MainActivity is already open. After each step the main looper is idled. The tests then check
 * which fragment sits in the container, which tab is selected, or which activity was started next.
 * The tab helper comes from OpenApp, where index 1 is the certification tab.
 */
package com.prilavia.metapass.main

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import com.google.firebase.messaging.RemoteMessage
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.certification.CertificationFragment
import com.prilavia.metapass.fcm.FCMService
import com.prilavia.metapass.home.HomeFragment
import com.prilavia.metapass.setting.notification.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push actions MainActivity routes: from the intent that opens it, and from the in-app broadcast of a data push. */
@RunWith(RobolectricTestRunner::class)
class MainActivityPushTest {
    @Before fun device() { TestDevice.boot() }

    /**
     * Builds the intent from the action plus string pairs, then idles the looper so posted
     * fragment work runs before any assertion; for example, open("X", "common_seq" to "7") gives
     * action X with the extra common_seq = "7".
     */
    private fun open(action: String, vararg extras: Pair<String, String>): MainActivity = TestDevice.launch<MainActivity>(
        Intent(app, MainActivity::class.java).setAction(action).apply { extras.forEach { putExtra(it.first, it.second) } }
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Null when no fragment has been placed in the container yet.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    @Test fun launchActionsOpenTheCertificationTabTheMessageOrANewMainScreen() {
        // An expiring certificate shows the certification tab, and the tab bar marks it.
        val main = open("METAPASS_MOBILE_EXP")
        assertTrue(shown(main) is CertificationFragment)
        assertTrue(tab(main, 1).isSelected)

        // A reinstated ID without an offer opens the message it came with.
        shadowOf(open("METAPASS_EMPLOYEE_REINST", "common_seq" to "7")).nextStartedActivity.run {
            // nextStartedActivity pops the oldest started intent, so this checks the first
            // activity the launch opened.
            assertEquals(NotificationActivity::class.java.name, component?.className)
            assertEquals("7", getStringExtra("common_seq"))
        }
        // A revoked ID starts the main screen anew in a cleared task.
        shadowOf(open("METAPASS_EMPLOYEE_REVOKE")).nextStartedActivity.run {
            assertEquals(MainActivity::class.java.name, component?.className)
            // Masking with both bits keeps other flags out of the comparison; the equality fails
            // if either CLEAR_TASK or NEW_TASK is missing.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @Test fun aPassPushBringsTheOpenMainScreenBackHomeAndTheTabsStillSwitch() {
        // This must run before FCMService is built below, just as it would at real process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prilavia.metapass.androidx-startup") // WorkManager, as at process start
        val main = open(Intent.ACTION_MAIN)
        // Leaving home first is needed, because otherwise a return to HomeFragment would prove
        // nothing.
        tab(main, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(main) is CertificationFragment)

        // The service is created directly, and its message carries only data keys in the Bundle,
        // so no notification payload is involved.
        Robolectric.buildService(FCMService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("aa_id", "pass"); putString("click_action", "KISA_PASS_MAIN") }))
        // Runs the queued broadcast delivery and the fragment swap it triggers.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(main) is HomeFragment)
        // ViewModelProvider(main) returns the activity's own view model, so this reads the state
        // the screen holds.
        assertEquals(NavTabItem.HOME, ViewModelProvider(main)[MainViewModel::class.java].currentTab.value)
        tab(main, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(main) is CertificationFragment)
    }
}
