/*
 * Forwards an incoming deep link or Firebase Dynamic Link to the screen that handles it, and
 * reports the outcome through activity result codes. The only state shared across calls is the
 * "requested_auth" preference flag: processLink sets it before sending the user to SplashActivity
 * to finish setup, the next onResume reads it, and onDestroy clears it. When setup is complete,
 * the link is resolved asynchronously. A "/sign" path is handed to RequestAuthActivity, and any
 * other path restarts SplashActivity.
 */
package com.prilavia.metapass.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prilavia.android.util.StringUtils;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.metapass.activity.authVerify.RequestAuthActivity;
import com.prilavia.metapass.activity.pincode.AppLockBase;
import com.prilavia.metapass.activity.verification.AuthMobileActivity;
import com.prilavia.metapass.activity.verification.StoreVcData;
import com.prilavia.metapass.did.MobileCertCredential;
import com.prilavia.metapass.util.KeepinPreference;
import com.prilavia.metapass.util.PrintLog;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.Set;

public class DynamicLinkBridgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrintLog.e("DynamicLinkBridgeActivity");
        // An intent without a data URI has no link to route, so the activity closes at once.
        if( getIntent().getData() == null){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first one, so coming back from SplashActivity
        // re-enters processLink and hits the flag check.
        processLink();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here means the next link starts with a fresh check instead of
        // finishing at once with result 1.
        KeepinPreference.getInstance(this).removeKey("requested_auth");
    }

    private void processLink(){

        // The flag is true only after an earlier pass sent the user to SplashActivity to finish
        // setup, so returning here ends the bridge with result 1 and does not route the link.
        if(KeepinPreference.getInstance(this).getBooleanValue("requested_auth", false) == true){
            setResult(1);
            finish();
            return;
        }

        if(!isDidSetupComplete()){
            // The activity stays open on purpose so that onResume runs again when the user comes
            // back. That second run is what sees the flag.
            KeepinPreference.getInstance(this).setValue("requested_auth", true);
            Intent intentSplash = new Intent(DynamicLinkBridgeActivity.this, SplashActivity.class);
            startActivity(intentSplash);
            return;
        }

        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(getIntent())
            .addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    PendingDynamicLinkData pendingDynamicLinkData = task.getResult();

                    Uri uri = null;
                    if (pendingDynamicLinkData != null) {
                        uri = pendingDynamicLinkData.getLink();
                    } else {
                        // If Firebase resolves no dynamic link, the raw intent URI is used, so
                        // plain deep links take the same routing.
                        uri = getIntent().getData();
                    }
                    if (uri != null) {
                        // Writes the resolved link back into the intent so that later reads of
                        // getIntent().getData() see the dynamic-link target instead of the wrapper
                        // URI.
                        getIntent().setData(uri);

                        String path = uri.getPath();
                        String serviceId = uri.getQueryParameter("service_id");
                        PrintLog.e("path = " + path);
                        PrintLog.e("uri = " + uri.toString());
                        PrintLog.e("query = " + uri.getQuery());
                        PrintLog.e("serviceId = " + serviceId);

                        PrintLog.e("state = " + uri.getQueryParameter("state"));
                        PrintLog.e("code = " + uri.getQueryParameter("code"));
                        PrintLog.e("nonce = " + uri.getQueryParameter("nonce"));
                        PrintLog.e("type = " + uri.getQueryParameter("type"));
                        PrintLog.e("did = " + uri.getQueryParameter("did"));

                        if(StringUtils.equals(path, "/sign")){
                            PrintLog.e("sing----------------------");
                            // The third argument is true only when the URI came from a resolved
                            // dynamic link. It is false when it came from the raw intent data.
                            Intent requestAuthIntent = RequestAuthActivity.create(DynamicLinkBridgeActivity.this, uri, false == (pendingDynamicLinkData == null), false);
                            // FLAG_ACTIVITY_FORWARD_RESULT passes RequestAuthActivity's result
                            // straight to whoever started this bridge, which is why the bridge can
                            // finish right away.
                            requestAuthIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(requestAuthIntent);
                            finish();
                            return;
                        }else{
                            Intent intentSplash = new Intent(DynamicLinkBridgeActivity.this, SplashActivity.class);
                            intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentSplash);
                            finish();
                            return;
                        }
                    }
                    // Result 4 means the lookup succeeded but produced no URI. Result 6 below
                    // means the dynamic-link task itself failed.
                    setResult(4);
                    finish();
                    return;
                }
                setResult(6);
                finish();
            });
    }

    private boolean isDidSetupComplete(){
        // The mobile check passes if any stored mobile VC set exists, even an empty one. Otherwise
        // it passes only if a MobileCertCredential is found.
        Set<String> mobiles = StoreVcData.getInstance().getVCData(DynamicLinkBridgeActivity.this, AuthMobileActivity.MOBILE);
        boolean isMobileVerified = true;
        if (mobiles == null) {
            com.qualator.platform.core.model.Credential mobileCredential = MobileCertCredential.find(DynamicLinkBridgeActivity.this);
            if (mobileCredential == null) {
                isMobileVerified = false;
            }
        }
        String did = KeyManager.getInstance().getDid(DynamicLinkBridgeActivity.this);

        // Setup counts as complete only when a DID exists, the mobile check passed and a PIN code
        // is set. If any one is missing, the user is sent to SplashActivity.
        return null != did && isMobileVerified && AppLockBase.isSetPincode(DynamicLinkBridgeActivity.this);
    }
}
