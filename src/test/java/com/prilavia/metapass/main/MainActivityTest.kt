/*
 * Checks the main screen in three tests. The first runs the onboarded launch via openApp, covering
 * the unread badge, tab switching, the bell, the network notice from connectivity callbacks, and
 * the two-press exit. The other two reach MainActivity through CompleteIssueActivity's confirm
 * button, where the first run shows one push opt-in dialog. Accepting it must register the FCM
 * token on the server and subscribe to the company's topic, and the dialog must not show again.
 * Declining must turn SET_PUSH off and remove the token.
 */
package com.prilavia.metapass.main

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.server
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.certification.CertificationFragment
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.home.HomeFragment
import com.prilavia.metapass.issue.CompleteIssueActivity
import com.prilavia.metapass.setting.SettingFragment
import com.prilavia.metapass.setting.notification.NotificationActivity
import com.prilavia.metapass.util.KeepinPreference
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before fun device() { TestDevice.boot() }

    private fun shownTab(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    @Test fun theLauncherOpensTheTabsWithTheUnreadBadgeTheBellTheNetworkNoticeAndBackTwiceToExit() {
        TestDevice.onboarded()
        // The message is stored for this wallet's DID before the app opens, so the badge can only
        // appear once the screen loads it.
        server.app.pushMessage(DidWalletService.getInstance(app).did, "사원증", "모바일 사원증이 발급되었습니다.", mapOf())
        val main = openApp()
        // waitUntil polls, because the badge is set after asynchronous work rather than during
        // launch.
        TestDevice.waitUntil("the unread badge") { main.findViewById<View>(R.id.badge).visibility == View.VISIBLE }
        assertTrue(TestDevice.texts(main).containsAll(listOf(TestDevice.employee.name, "홈", "인증서", "설정")))

        tab(main, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(main) is CertificationFragment)
        assertTrue(tab(main, 1).isSelected)
        tab(main, 2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(main) is SettingFragment)
        tab(main, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTab(main) is HomeFragment)

        TestDevice.tap(main, R.id.notification)
        assertEquals(NotificationActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // The network goes, then comes back.
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // Robolectric's shadow supplies an active network by default; `!!` fails the test if there
        // is none.
        val network = connectivity.activeNetwork!!
        // Calling onLost on every registered callback stands in for losing the network, which only
        // works if the activity registered one.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(TestDevice.texts(main).contains(main.getString(R.string.error_network_description)))
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(TestDevice.texts(main).contains("네트워크에 연결되었습니다."))

        // The first back press only shows the finish toast, and the second one finishes the
        // activity.
        main.onBackPressed()
        assertEquals(main.getString(R.string.finish_message), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** A finished issuance opens the main screen for the first time, which asks once about push notifications. */
    private fun firstRun(): AlertDialog {
        // Confirming a completed PASS issuance starts MainActivity, and that started intent is
        // launched as the first-run main screen.
        val complete = TestDevice.launch<CompleteIssueActivity>(CompleteIssueActivity.newIntent(app, CertType.PASS))
        TestDevice.tap(complete, R.id.confirm)
        val intent = shadowOf(complete).nextStartedActivity
        TestDevice.launch<MainActivity>(intent)
        // single() fails on zero dialogs or on more than one, so exactly one alert must be
        // showing.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertTrue(TestDevice.texts(dialog.window!!.decorView).contains("MetaPass 앱 푸시 알림을 켜세요."))
        // The company (its topic) comes from the server, and the first-run registrations of the token are answered.
        val push = PushAPI::class.java.getDeclaredField("client").apply { isAccessible = true }.get(PushAPI.getInstance(app)) as OkHttpClient
        TestDevice.waitUntil("the company and the token") {
            AppPreferences(app).getDomain() != null && server.app.token(did) != null && push.dispatcher.runningCallsCount() == 0
        }
        return dialog
    }

    private val did get() = DidWalletService.getInstance(app).did

    /**
     * The set of topics saved under "topics" in the firebase_messaging preferences, or an empty
     * set when none is stored.
     */
    private fun topics() = app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).getStringSet("topics", setOf())!!

    @Test fun thePushOptInRegistersTheTokenAndJoinsTheCompanyTopicAndIsAskedOnce() {
        TestDevice.onboarded()
        val dialog = firstRun()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The company topic is the server directory's domain, which firstRun has already stored as
        // the app's domain.
        TestDevice.waitUntil("the company topic") { server.directory.domain in topics() }
        // token.result is the value of the messaging token Task, which must match the token the
        // server recorded for this DID.
        assertEquals(FirebaseMessaging.getInstance().token.result, server.app.token(did))
        TestDevice.close()

        // Clearing the list of shown dialogs makes the emptiness check below count only the second
        // launch.
        ShadowDialog.reset()
        TestDevice.launch<CompleteIssueActivity>(CompleteIssueActivity.newIntent(app, CertType.PASS)).also { TestDevice.tap(it, R.id.confirm) }
            .let { TestDevice.launch<MainActivity>(shadowOf(it).nextStartedActivity) }
        // No alert on the second first-run path shows that the question is asked only once.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().isEmpty())
    }

    @Test fun laterDeletesTheTokenAndTurnsPushOff() {
        TestDevice.onboarded()
        val dialog = firstRun()
        val push = KeepinPreference.getInstance(app)
        assertTrue(push.getBooleanValue(PushAPI.SET_PUSH, false)) // on since the first-run registration
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Polls, because turning push off finishes asynchronously after the negative button is
        // clicked.
        TestDevice.waitUntil("push off") { !push.getBooleanValue(PushAPI.SET_PUSH, false) }
        // The server no longer holds a token for this DID.
        assertNull(server.app.token(did))
    }
}
