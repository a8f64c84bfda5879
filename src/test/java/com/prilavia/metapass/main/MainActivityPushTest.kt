package com.prilavia.metapass.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.authVerify.RequestAuthSignActivity
import com.prilavia.metapass.activity.did.CredentialOfferActivity
import com.prilavia.metapass.certification.CertificationFragment
import com.prilavia.metapass.fcm.FCMService
import com.prilavia.metapass.setting.notice.NoticeActivity
import com.prilavia.metapass.setting.notification.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** The push actions MainActivity routes from the intent that opens it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityPushTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before fun device() {
        StandInServer.start()
        AndroidKeyStoreProvider.install()
    }

    private fun open(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun next(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    @Test fun aTappedNoticePushOpensTheNotice() {
        val message = Bundle().apply {
            putString("gcm.notification.title", "공지사항")
            putString("gcm.notification.body", "새 공지사항이 있습니다.")
            putString("gcm.notification.click_action", "METAPASS_NEW_NOTICE")
            putString("notice_id", "2")
        }
        // The host's part: WorkManager, which the push service enqueues its worker on, as androidx.startup starts it.
        runCatching { WorkManager.getInstance(context) }.onFailure { WorkManager.initialize(context, Configuration.Builder().build()) }
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(message))
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()

        val notice = next(open(shadowOf(notification.contentIntent).savedIntent))
        assertEquals(NoticeActivity::class.java.name, notice.component?.className)
        assertEquals("2", notice.getStringExtra("notice_id"))
    }

    @Test fun eachPushActionOpensItsScreen() {
        fun launch(action: String, vararg extras: Pair<String, String>) =
            Intent(context, MainActivity::class.java).setAction(action).apply { extras.forEach { putExtra(it.first, it.second) } }

        // An expiring certificate shows the certification tab, and the tab bar marks it.
        val main = open(launch("METAPASS_MOBILE_EXP"))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is CertificationFragment)
        assertEquals(NavTabItem.CERTIFICATION, ViewModelProvider(main)[MainViewModel::class.java].currentTab.value)

        next(open(launch("METAPASS_CERTIFICATION", "login_token" to "lt", "state" to "st"))).run {
            assertEquals(RequestAuthSignActivity::class.java.name, component?.className)
            assertEquals("lt", getStringExtra("login_token"))
        }
        next(open(launch("METAPASS_EMPLOYEE_REINST", "offer_uri" to "openid-credential-offer://?credential_offer_uri=x"))).run {
            assertEquals(CredentialOfferActivity::class.java.name, component?.className)
            assertEquals("openid-credential-offer://?credential_offer_uri=x", getStringExtra("offer_uri"))
        }
        next(open(launch("METAPASS_EMPLOYEE_REINST", "common_seq" to "7"))).run {
            assertEquals(NotificationActivity::class.java.name, component?.className)
            assertEquals("7", getStringExtra("common_seq"))
        }
        next(open(launch("METAPASS_EMPLOYEE_REVOKE"))).run {
            assertEquals(MainActivity::class.java.name, component?.className)
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
