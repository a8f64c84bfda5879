/*
 * Signs every outgoing OkHttp request with HMAC-SHA256 under a fixed API secret. The signed
 * message joins a seconds-resolution nonce, the HTTP method, the encoded path with its query, and
 * the request body. The nonce, the hex signature, the API key, the content type and the language
 * are then added as headers before the request proceeds.
 */
package com.prilavia.metapass.api;

import com.prilavia.android.util.StringUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.web3j.utils.Numeric;

public class HMacInterceptor implements Interceptor {

    private String contentType;
    private String apiKey;
    private byte[] apiSecret;
    private String apiKeyHeaderName;
    private String apiNonceHeaderName;
    private String apiSignHeaderName;

    public HMacInterceptor(String contentType, String apiKey, byte[] apiSecret, String apiKeyHeaderName, String apiNonceHeaderName, String apiSignHeaderName) {
        this.contentType = contentType;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.apiKeyHeaderName = apiKeyHeaderName;
        this.apiNonceHeaderName = apiNonceHeaderName;
        this.apiSignHeaderName = apiSignHeaderName;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        // Seconds since the epoch; the same string is both signed and sent, so the server can
        // check it against the signature.
        String nonce = String.valueOf(System.currentTimeMillis()/1000L);

        String reqBody = "";
        if (originalRequest.body() != null) {
            Buffer buffer = new Buffer();
            originalRequest.body().writeTo(buffer);
            // The body is copied into a buffer only so it can be signed; a request without a body
            // signs an empty string in its place.
            reqBody = buffer.readUtf8();
        }

        String reqUrl = originalRequest.url().encodedPath();
        String query = originalRequest.url().query();
        if (! StringUtils.empty(query) ) {
            reqUrl = reqUrl.concat("?").concat(query);
        }

        // Joined with no separators, so the server must build the identical string, in UTF-8 as
        // the body is sent.
        byte[] msg = (nonce + originalRequest.method() + reqUrl + reqBody).getBytes(StandardCharsets.UTF_8);

        HMac hmac = new HMac(new SHA256Digest());
        hmac.init(new KeyParameter(apiSecret));
        byte[] sig = new byte[hmac.getMacSize()];
        hmac.update(msg, 0, msg.length);
        hmac.doFinal(sig, 0);

        Request newRequest = newRequestBuilder
                .addHeader("Content-Type", contentType)
                .addHeader(apiNonceHeaderName, nonce)
                .addHeader(apiSignHeaderName, Numeric.toHexStringNoPrefix(sig))
                .addHeader(apiKeyHeaderName, apiKey)
                .addHeader("Accept-Language", Locale.getDefault().getISO3Language())
                .build();
        return chain.proceed(newRequest);
    }

}
