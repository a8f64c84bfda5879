/*
 * Handles Firebase Cloud Messaging pushes and token refreshes for the app. For each received
 * message it logs the data payload, posts a short summary to PushLiveData, enqueues a one-off
 * MyWorker job and sends a local broadcast to MainActivity. If the message also has a notification
 * payload with a body, it posts a system notification whose tap opens MainActivity, with the
 * payload's data fields copied in as extras. A refreshed token resubscribes to the notice topic
 * and, when push is switched on in preferences, is registered with the push server through
 * PushAPI.
 */
package com.prilavia.metapass.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prilavia.metapass.R
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.util.KeepinPreference
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.util.PushLiveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging
import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    /**
     * Topic name passed to subscribeToTopic each time onNewToken runs.
     */
    private val TOPIC_NOTICE = "notice"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("From: ${remoteMessage.from}")

        Timber.d("received message: ${remoteMessage.messageId}")
        Timber.d("Message data payload keys: " + remoteMessage.data.keys)
        // Each lookup yields null when its key is missing from the data map; these nulls are
        // passed on to sendNotification, which then leaves that extra out.
        val seq = remoteMessage.data["common_seq"]
        val noticeID = remoteMessage.data["notice_id"]
        val clickAction = remoteMessage.data["click_action"]
        val purpose = remoteMessage.data["purpose"]
        val state = remoteMessage.data["state"]
        val organization = remoteMessage.data["organization"]

        val login_token = remoteMessage.data["login_token"]

        val token_id   = remoteMessage.data["token_id"]
        val offer_uri = remoteMessage.data["offer_uri"]

        Timber.d("incomed data... seq: $seq, noticeID: $noticeID, clickAction: ${clickAction} tokenID: $token_id")

        // Only click_action and token_id go into this summary, not the full payload.
        PushLiveData.getInstance().set("incomeData.. clickAction: ${clickAction} tokenID: $token_id")

        // A job is enqueued for every message, whatever it contains.
        scheduleJob()

        // Both keys must exist: a message with aa_id but no click_action takes the else branch,
        // which still broadcasts but with both values null, so MainActivity is signalled for every
        // message.
        if(remoteMessage.data.containsKey("aa_id") && remoteMessage.data.containsKey("click_action")) {
            val aaId: String? = remoteMessage.data["aa_id"]
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(  //Broadcast intent 보내기
                MainActivity.newLocalBroadcastIntent(aaId, clickAction)
            )
        } else {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(  //Broadcast intent 보내기
                MainActivity.newLocalBroadcastIntent(null, null)
            )
        }

        // 이 메시지에 알림 페이로드가 포함된 경우 알림을 표시합니다.
        remoteMessage.notification?.let {
            Timber.d("clickAction: ${it.clickAction}")
            // This is the notification payload's click action, not the data field read above; only
            // this one becomes the tap intent's action, while the data click_action goes only into
            // the broadcast.
            val click_action: String? = it.clickAction
            Timber.d("Message Notification Body: ${it.body}")
            // No notification is shown when the body is null; a null title falls back to
            // "MetaPass".
            it.body?.let { body ->
                val title = it.title ?: "MetaPass"
                sendNotification(title, body, click_action, seq, noticeID, purpose, state, organization, login_token, token_id, offer_uri)
            }

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: $token")
        // Each refreshed token subscribes to the notice topic again, so topic pushes keep
        // arriving; while push is on, the push server gets the new token too.
        subscribeNotice()
        // Defaults to false, so registration is skipped until SET_PUSH has been stored as true;
        // the MutableLiveData handed over is new and nothing here observes it.
        if (KeepinPreference.getInstance(this).getBooleanValue(PushAPI.SET_PUSH, false))
            PushAPI.getInstance(this).registerToken(MutableLiveData())
    }

    /**
     * Builds a request with no constraints or input data; each call enqueues a separate job, so
     * five messages in a row queue five jobs.
     */
    private fun scheduleJob() {
        val work = OneTimeWorkRequest.Builder(MyWorker::class.java)
            .build()
        WorkManager.getInstance(this)
            .beginWith(work)
            .enqueue()
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(
        title: String,
        messageBody: String,
        action: String? = null,
        seq: String? = null,
        noticeID: String? = null,
        purpose: String? = null,
        state: String? = null,
        organization: String? = null,
        login_token: String? = null,
        token_id: String? = null,
        offer_uri: String? = null
    ) {

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes activities above an existing MainActivity instead of stacking a new
        // one; NEW_TASK lets the activity start from this service's non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // With request code fixed at 0, the action is what tells PendingIntents apart: two
        // messages with the same action share one PendingIntent, while different actions get
        // separate ones.
        if(action != null)
            intent.action = action

        // Extras are added only when present, so MainActivity finds the key absent rather than
        // mapped to null.
        if(seq != null)
            intent.putExtra("common_seq", seq)

        if(noticeID != null)
            intent.putExtra("notice_id", noticeID)

        if(purpose != null)
            intent.putExtra("purpose", purpose)

        if(state != null)
            intent.putExtra("state", state)

        if(organization != null)
            intent.putExtra("organization", organization)

        if(login_token != null)
            intent.putExtra("login_token", login_token)

        if(token_id != null) {
            intent.putExtra("token_id", token_id)
        }

        if(offer_uri != null)
            intent.putExtra("offer_uri", offer_uri)

        // FLAG_IMMUTABLE is required when targeting Android 12 or later; the receiver cannot
        // change this intent. FLAG_UPDATE_CURRENT puts this message's extras into the shared
        // PendingIntent, so tapping opens this message, not an earlier one with the same action.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The same ID is used for the builder and for the channel created below, so the
        // notification is posted to that channel.
        val NOTI_CHANNEL_ID = getString(R.string.notification_notice_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, NOTI_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_metapass_symbol_gr)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)



        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(NOTI_CHANNEL_ID, "공지사항 알림", NotificationManager.IMPORTANCE_DEFAULT)
        // Creating a channel that already exists does not reset its importance or other user
        // settings, so this runs on every notification without overriding the user's choices.
        notificationManager.createNotificationChannel(channel)

        // The notify ID is a fixed resource constant, so each new push replaces the notification
        // currently shown instead of adding another.
        notificationManager.notify(R.string.notification_notice_channel_id, notificationBuilder.build())
    }

    private fun subscribeNotice() {
        // The subscription completes asynchronously; a failure is not logged or retried, and the
        // next attempt happens only on the next token refresh.
        Firebase.messaging.subscribeToTopic(TOPIC_NOTICE)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("Notice Topic Subscribe")
                }
            }
    }
}
