/*
 * Builds an email-compose intent addressed to one recipient. It asks the package manager which
 * activities handle a mailto: link, wraps each in an explicit ACTION_SEND intent carrying the
 * address, subject and body, and returns a chooser over them. With no such activity it falls back
 * to a plain ACTION_SEND, and returns null if nothing can handle that either.
 */
package com.prilavia.metapass.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IntentUtil {

    public static Intent createIntentSendMail(Context context, String title, String mailTo, String subject, String content) {
        // This SENDTO intent only serves to find mail apps; it is never returned.
        Intent emailDummyIntent = new Intent(Intent.ACTION_SENDTO);
        emailDummyIntent.setData(Uri.parse("mailto:"+mailTo));

        List<ResolveInfo> candidates = context.getPackageManager().queryIntentActivities(emailDummyIntent, 0);
        List<Intent> targetedShareIntents = new ArrayList<>();
        for (ResolveInfo candidate : candidates) {
            if (candidate.activityInfo != null) {
                Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
                targetedShareIntent.setPackage(candidate.activityInfo.packageName);
                targetedShareIntent.setClassName(candidate.activityInfo.packageName, candidate.activityInfo.name);
                targetedShareIntent.setType("message/rfc822");
                targetedShareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
                targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, content);
                targetedShareIntents.add(targetedShareIntent);
            }
        }
        if (targetedShareIntents.size() > 0) {
            // The last intent becomes the chooser's main target and the rest go in as initial
            // intents, so each app appears once; e.g. three apps give one target plus two extras.
            Intent mailIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), title);
            mailIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
            return mailIntent;
        } else {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mailIntent.putExtra(Intent.EXTRA_TEXT, content);

            // Without a match the caller gets null, so it must check before starting the intent.
            if (mailIntent.resolveActivity(context.getPackageManager()) != null) {
                return mailIntent;
            }
        }
        return null;
    }
}
