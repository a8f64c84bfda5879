// Stands in for Firebase Dynamic Links: resolves a long dynamic link locally from its "link" query parameter (the service is gone).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {}

    public static FirebaseDynamicLinks getInstance() { return INSTANCE; }

    /** The intent's data, resolved as below; null result when there is no data. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    /** A link with a "link" query parameter yields that deep link; any other link is no dynamic link (null result). */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri link) {
        String deep = link == null || link.isOpaque() ? null : link.getQueryParameter("link");
        return Task.forResult(deep == null ? null : new PendingDynamicLinkData(Uri.parse(deep)));
    }
}
