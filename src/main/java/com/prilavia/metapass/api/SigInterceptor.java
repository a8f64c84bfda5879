/*
 * Authenticates each outgoing request with the wallet's DID signature rather than a shared secret.
 * It builds a colon-joined message of DID, nonce, method, and path with query, then signs it
 * through DidWalletService. The DID, nonce and hex signature are sent as headers, together with
 * the content type and the language.
 */
package com.prilavia.metapass.api;

import android.content.Context;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.did.DidWalletService;
import com.prilavia.metapass.util.PrintLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.web3j.utils.Numeric;

public class SigInterceptor  implements Interceptor {

    private String contentType;
    private String apiNonceHeaderName;
    private String apiSignHeaderName;
    private String apiDIDHeaderName;
    private Context context;

    public SigInterceptor(Context c, String contentType, String apiNonceHeaderName, String apiSignHeaderName, String apiDIDHeaderName) {
        this.contentType = contentType;
        this.apiNonceHeaderName = apiNonceHeaderName;
        this.apiSignHeaderName = apiSignHeaderName;
        this.apiDIDHeaderName = apiDIDHeaderName;
        this.context = c;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();

        // Seconds since the epoch, sent and signed as the same string.
        String nonce = String.valueOf(System.currentTimeMillis()/1000L);
        DidWalletService didWalletService = DidWalletService.getInstance(context);
        String did = didWalletService.getDid();

        // With no DID, the empty string is used both in the signed message and in the DID header.
        did = (did != null) ? did : "";
        String method = originalRequest.method();
        String reqUrl = originalRequest.url().encodedPath();
        String query = originalRequest.url().query();
        if (! StringUtils.empty(query) ) {
            reqUrl = reqUrl.concat("?").concat(query);
        }

        // Unlike the HMAC interceptor, the body is not signed; e.g. DID d, nonce 1234 and GET
        // /v1/x give d:1234:GET:/v1/x.
        final String message = did + ":" + nonce + ":" + method + ":" + reqUrl;
        PrintLog.e("did-auth message = " + message);
        String signhex = "";
        try {
            byte[] signature = didWalletService.signRaw(message.getBytes(StandardCharsets.UTF_8));
            // If signing throws, the exception is swallowed and the signature header is sent
            // empty.
            signhex = Numeric.toHexStringNoPrefix(signature);
        } catch (Exception e) {
        }

        Request newRequest = newRequestBuilder
                .addHeader("Content-Type", contentType)
                .addHeader(apiDIDHeaderName, did)
                .addHeader(apiNonceHeaderName, nonce)
                .addHeader(apiSignHeaderName, signhex)
                .addHeader("Accept-Language", Locale.getDefault().getISO3Language())
                .build();
        return chain.proceed(newRequest);
    }
}
