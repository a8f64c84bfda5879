package com.prilavia.metapass.api.credential;

import com.prilavia.metapass.MetaMobileIdApplication;
import com.prilavia.metapass.api.authAPI.model.AttestationVo;
import com.prilavia.qualator.core.crypto.KeyManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks issuers about credentials. The listener gets the HTTP status (on an OkHttp thread), or -1
 * with the exception when no response came back.
 */
public class CredentialController {
    private static final OkHttpClient client = new OkHttpClient();

    public interface StatusListener {
        void onStatus(int status, Exception error);
    }

    /**
     * Whether the AA has issued its credential to this DID before: GET on the AA's "issued" URL
     * with ?did=. 200 means issued before, 404 never.
     */
    public static void isHaveBeenIssuedVC(AttestationVo aa, StatusListener listener) {
        String did = KeyManager.getInstance().getDid(MetaMobileIdApplication.getInstance());
        HttpUrl url = aa.getIssued() == null || aa.getIssued().getUrl() == null ? null : HttpUrl.parse(aa.getIssued().getUrl());
        request(url == null || did == null ? null : url.newBuilder().addQueryParameter("did", did).build(), listener);
    }

    /**
     * Status of an issued credential: GET on its id URL. 200 is valid, 404 or 410 deleted or
     * revoked.
     */
    public static void getCredentialStatus(String vcId, StatusListener listener) {
        request(HttpUrl.parse(vcId), listener);
    }

    private static void request(HttpUrl url, StatusListener listener) {
        if (url == null) {
            listener.onStatus(-1, new IllegalArgumentException("no status URL"));
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onStatus(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                listener.onStatus(response.code(), null);
            }
        });
    }
}
