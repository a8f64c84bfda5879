/*
 * Shows the expiry reminder notification when a scheduled broadcast arrives. The intent carries an
 * item id and an AlarmBeforeDays stage. The receiver makes sure the alarm channel exists, resolves
 * the id to an item through the shared ServiceDataSet, and posts a notification whose title and
 * text come from the stage. An intent missing either extra, or whose id matches no item, produces
 * no notification.
 */
package com.prilavia.metapass.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.prilavia.metapass.R;
import com.prilavia.metapass.data.service.CommonItemBase;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.util.PrintLog;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Extra keys shared with VCExpireAlarm, which fills them when scheduling; if a key differed on
     * either side, both extras would read as null and every alarm would be dropped.
     */
    public final static String PARAM_ID = "id";
    public final static String PARAM_EXPIRY_REMAIN = "expiry_remain_date";
    @Override
    public void onReceive(Context context, Intent intent) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Creating a channel whose id already exists adds no second channel, so this may
                // repeat on every broadcast.
                NotificationChannel alarmChannel = new NotificationChannel(context.getString(R.string.notification_alarm_channel_id), context.getString(R.string.notification_alarm_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(alarmChannel);
            }
            String aid = intent.getStringExtra(PARAM_ID);
            AlarmBeforeDays remainDays = (AlarmBeforeDays) intent.getSerializableExtra(PARAM_EXPIRY_REMAIN);
            PrintLog.i("alarm receive " + aid + " " + remainDays);
            if (aid == null || remainDays == null) return;

            // The id is looked up as an AA first, then as an SP; if neither matches, nothing is
            // shown. The notification names the item and the stage, one per id.
            CommonItemBase item = ServiceDataSet.getInstance().getAa(aid);
            if (item != null) {
                // AA item
            } else {
                item = ServiceDataSet.getInstance().getSp(aid);
                if (item != null) {
                    // SP item
                } else {
                    return;
                }
            }
            // The id's hash is the notification id, so a later stage for the same item replaces
            // the earlier notification rather than stacking beside it.
            if (notificationManager != null) notificationManager.notify(aid.hashCode(), new NotificationCompat.Builder(context, context.getString(R.string.notification_alarm_channel_id))
                    .setSmallIcon(R.drawable.ic_metapass_symbol_gr).setContentTitle(remainDays.getTitle(context))
                    .setContentText(item.name() + " " + remainDays.getText(context)).setAutoCancel(true).build());
    }
    /**
     * Reminder stages measured back from the expiry date: the scheduler subtracts amount units of
     * field from it, so SEVEN fires seven days before expiry and EXPIRED at expiry itself.
     */
    public enum AlarmBeforeDays {
        EXPIRED(Calendar.DAY_OF_YEAR, 0),
        ONE(Calendar.DAY_OF_YEAR, 1),
        SEVEN(Calendar.DAY_OF_YEAR, 7),
        TEN(Calendar.DAY_OF_YEAR, 10),
        ONE_MONTH(Calendar.DAY_OF_YEAR, 30);
        private int field;
        private int amount;

        AlarmBeforeDays(int field, int amount) {
            this.field = field;
            this.amount = amount;
        }

        public int getField() { return field; }
        public int getAmount() { return amount; }

        public String getText(Context ctx) {
            // Only non-expired stages format amount into the text, e.g. TEN passes 10 to the
            // remaining-days string.
            return this == EXPIRED ? ctx.getString(R.string.alarm_expired_desc) : ctx.getString(R.string.alarm_remain_expiry_desc, amount);
        }
        public String getTitle(Context ctx) {
            return this == EXPIRED ? ctx.getString(R.string.alarm_expired_title) : ctx.getString(R.string.alarm_remain_expiry_title);
        }
    }
}
