/*
 * Turns a DID-related URI string into the start of one activity and reports whether it did. The
 * tests run in a fixed order, and the first match wins. First come credential offers, matched by
 * prefix or by "credential_offer" anywhere in the string. Next, an openid4vp request JWT whose
 * header typ is delegation-request+jwt goes to delegation. Last, an openid4vp request_uri or any
 * URI containing "/authorize" goes to presentation.
 */
package com.prilavia.metapass.did;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prilavia.metapass.activity.did.CredentialOfferActivity;
import com.prilavia.metapass.activity.did.DidDelegationActivity;
import com.prilavia.metapass.activity.did.PresentationActivity;
import com.qualator.platform.core.crypto.CompactJws;

/** DID 관련 URI 를 접두사/내용에 따라 해당 화면으로 디스패치. */
public final class DidUriRouter {

    private DidUriRouter() {
    }

    public static boolean route(Context context, String uri) {
        if (uri == null) {
            return false;
        }
        // Because this test runs first, an openid4vp URI that also contains "credential_offer"
        // opens the offer screen.
        if (uri.startsWith("openid-credential-offer:") || uri.contains("credential_offer")) {
            Intent intent = new Intent(context, CredentialOfferActivity.class);
            intent.putExtra("offer_uri", uri);
            context.startActivity(intent);
            return true;
        }
        // request JWT 헤더의 typ 이 delegation-request+jwt 이면 위임 화면으로
        if (uri.startsWith("openid4vp:")) {
            String requestJwt = Uri.parse(uri).getQueryParameter("request");
            if (requestJwt != null) {
                String typ = null;
                // A header that cannot be parsed, or a typ that is not a String, throws a
                // RuntimeException that is caught here, so typ stays null and routing falls
                // through to the presentation check.
                try { typ = (String) CompactJws.parseHeader(requestJwt).get("typ"); } catch (RuntimeException ignored) { }
                if ("delegation-request+jwt".equals(typ)) {
                    Intent intent = new Intent(context, DidDelegationActivity.class);
                    intent.putExtra("request_jwt", requestJwt);
                    context.startActivity(intent);
                    return true;
                }
            }
        }
        String authorizeUrl = null;
        if (uri.startsWith("openid4vp:")) {
            // For "openid4vp:?request_uri=X" the presentation screen receives X; an openid4vp URI
            // with no request_uri leaves this null, so route returns false.
            authorizeUrl = Uri.parse(uri).getQueryParameter("request_uri");
        } else if (uri.contains("/authorize")) {
            // Here the whole URI, not a parameter taken from it, becomes the authorize URL.
            authorizeUrl = uri;
        }
        if (authorizeUrl != null) {
            Intent intent = new Intent(context, PresentationActivity.class);
            intent.putExtra("authorize_url", authorizeUrl);
            context.startActivity(intent);
            return true;
        }
        // False means no activity was started and the caller has to handle the URI itself.
        return false;
    }
}
