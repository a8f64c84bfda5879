/*
 * Schedules and cancels exact wake-up alarms that deliver AlarmReceiver broadcasts as an AA's
 * credential nears expiry. For each AlarmBeforeDays stage, register computes a fire time from the
 * expiry date of the AA's first credential and sets one alarm. Unregister rebuilds the same
 * PendingIntents to cancel them. The bulk variants apply either one to every AA id that
 * ServiceDataSet reports as issued.
 */
package com.prilavia.metapass.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.util.KeepinPreference;
import com.prilavia.metapass.util.PrintLog;
import com.qualator.vc.VerifiableCredential;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class VCExpireAlarm {
    /**
     * Uses only the first credential in the AA's list; it returns null when the AA has none, and
     * register then does nothing.
     */
    private static Date getExpiryDate(String aid) {
        ServiceDataSet serviceDataSet = ServiceDataSet.getInstance();
        List<VerifiableCredential> vcs = serviceDataSet.getVcByAa(serviceDataSet.getAa(aid));
        return (vcs == null || vcs.size() == 0) ? null : vcs.get(0).getExpriationDate();
    }

    public static void register(Context context, String aid /* aa id */) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        // register alarm
        Date date = getExpiryDate(aid);
        if (date == null) return;

        KeepinPreference pref = KeepinPreference.getInstance(context);
        String token = pref.getStringValue(KeepinPreference.TOKEN_SET, null);
        // No alarms are set unless a token set is stored in preferences.
        if (token == null) return;

        Intent intent;
        PendingIntent pending;
        int requestCode;
        Calendar calendar;
        for (AlarmReceiver.AlarmBeforeDays stage : AlarmReceiver.AlarmBeforeDays.values()) {
            // Each stage gets its own request code from the id and the stage name, so the five
            // alarms of one AA do not replace each other.
            requestCode = (aid + "_" + stage.name()).hashCode();
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(stage.getField(), -stage.getAmount());
            // Stages already in the past are skipped: with expiry on day 100 and today day 95,
            // EXPIRED (100) and ONE (99) are set, while SEVEN (93), TEN and ONE_MONTH are not.
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                intent = new Intent(context, AlarmReceiver.class);
                intent.putExtra(AlarmReceiver.PARAM_ID, aid);
                intent.putExtra(AlarmReceiver.PARAM_EXPIRY_REMAIN, stage);
                pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);

                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
                PrintLog.i("alarm set " + aid + " " + stage.name() + " expireDate=" + calendar.getTimeInMillis());
            }
        }
    }

    public static void unregister(Context context, String aid /* aa id */) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        Intent intent;
        PendingIntent pending;
        int requestCode;
        for (AlarmReceiver.AlarmBeforeDays stage : AlarmReceiver.AlarmBeforeDays.values()) {
            requestCode = (aid + "_" + stage.name()).hashCode();
            intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra(AlarmReceiver.PARAM_ID, aid);
            intent.putExtra(AlarmReceiver.PARAM_EXPIRY_REMAIN, stage);
            // The Intent is rebuilt with the same component and request code as in register.
            // PendingIntent matching ignores extras, so these match the scheduled alarms and
            // cancel them; cancelling a stage that was never set has no effect.
            pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pending);
            PrintLog.i("alarm cancel " + aid + " " + stage.name());
        }
    }

    public static void registerAll(Context context) {
        Set<String> idlist = ServiceDataSet.getInstance().getAllIssuedAA();
        for (String aid : idlist) register(context, aid);
    }
    public static void unregisterAll(Context context) {
        Set<String> idlist = ServiceDataSet.getInstance().getAllIssuedAA();
        for (String aid : idlist) unregister(context, aid);
    }
}
