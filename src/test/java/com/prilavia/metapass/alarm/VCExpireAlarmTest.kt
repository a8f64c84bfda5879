/*
 * Checks that storing an e-mail credential while push is registered schedules that credential's
 * expiry alarms at 30, 10, 7, 1 and 0 days before its expiry date. It then fires the 1-day and
 * 0-day alarms by hand and reads the notification each one posts.
 */
package com.prilavia.metapass.alarm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import androidx.lifecycle.MutableLiveData
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.verification.AuthEmailActivity
import com.prilavia.metapass.activity.verification.LegacyVerificationTest
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.util.KeepinPreference
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VCExpireAlarmTest {
    /**
     * boot() returns the server that verifyEmail is given below.
     */
    private val server = TestDevice.boot()

    @Test fun aCredentialGetsItsExpiryAlarmsWhilePushIsOnAndAFiredAlarmIsShown() {
        // Push on: the push server holds this device's token.
        DidWalletService.getInstance(app).createIdentity()
        PushAPI.getInstance(app).registerToken(MutableLiveData())
        // registerToken reports through a LiveData the test never observes, so the test polls the
        // TOKEN_SET preference until registration has written it.
        waitUntil { KeepinPreference.getInstance(app).getStringValue(KeepinPreference.TOKEN_SET, null) != null }
        TestDevice.legacyIdentity()

        LegacyVerificationTest.verifyEmail(server, "younghee@prilavia.example")
        val aa = ServiceDataSet.getInstance().getAa(AuthEmailActivity.EMAIL)
        // This is the expiry of the first VC held for the e-mail aa, in epoch milliseconds, and
        // every alarm time is measured against it.
        val expiry = ServiceDataSet.getInstance().getVcByAa(aa)[0].expriationDate.time
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val day = 86_400_000L
        // There is one alarm per entry in the list below. Each is matched within 3_600_000 ms (one
        // hour); e.g. days = 30 expects about expiry − 2_592_000_000 ms.
        assertEquals(5, alarms.size)
        for (days in listOf(30, 10, 7, 1, 0)) assertTrue(alarms.any { abs(it.triggerAtTime - (expiry - days * day)) <= 3_600_000 })

        val tray = shadowOf(app.getSystemService(NotificationManager::class.java))
        for ((days, title, text) in listOf(Triple(1, R.string.alarm_remain_expiry_title, app.getString(R.string.alarm_remain_expiry_desc, 1)),
                Triple(0, R.string.alarm_expired_title, app.getString(R.string.alarm_expired_desc)))) {
            // single() also asserts that exactly one alarm falls within that hour, and send()
            // fires its PendingIntent as AlarmManager would.
            alarms.single { abs(it.triggerAtTime - (expiry - days * day)) <= 3_600_000 }.operation!!.send()
            waitUntil { tray.getNotification(AuthEmailActivity.EMAIL.hashCode()) != null }
            val n = tray.getNotification(AuthEmailActivity.EMAIL.hashCode())
            assertEquals(app.getString(R.string.notification_alarm_channel_id), n.channelId)
            assertEquals(app.getString(title), n.extras.getString(Notification.EXTRA_TITLE))
            // The text is the aa's name, a space, then the description; for the 1-day alarm the
            // description is formatted with 1.
            assertEquals(aa.name() + " " + text, n.extras.getString(Notification.EXTRA_TEXT))
            // Clearing the tray keeps the next pass's wait from matching this notification, since
            // both passes use the same id.
            app.getSystemService(NotificationManager::class.java).cancelAll()
        }
    }
}
