// Stands in for the core SDK's chain access: JSON over HTTP to the identity-registry stand-in at ${metapass.server}chain/.
package com.prilavia.qualator.core.protocol;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ChainApi {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();

    private ChainApi() {}

    /** The chain back end's base URL: the setting plus "chain/". */
    public static String baseUrl() {
        String server = System.getProperty("metapass.server");
        if (server == null || server.isEmpty()) throw new IllegalStateException("metapass.server is not set");
        return (server.endsWith("/") ? server : server + "/") + "chain/";
    }

    /** GET chain/{path} with the query given as name, value pairs. */
    public static JsonObject get(String path, String... query) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder();
        for (int i = 0; i + 1 < query.length; i += 2) url.addQueryParameter(query[i], query[i + 1]);
        return call(new Request.Builder().url(url.build()).get().build());
    }

    /** POST chain/{path} with a JSON body. */
    public static JsonObject post(String path, JsonObject body) throws IOException {
        RequestBody rb = RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"));
        return call(new Request.Builder().url(baseUrl() + path).post(rb).build());
    }

    private static JsonObject call(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                String error = text;
                try { error = JsonParser.parseString(text).getAsJsonObject().get("error").getAsString(); } catch (RuntimeException ignored) {}
                throw new IOException("chain " + request.url().encodedPath() + ": HTTP " + response.code() + " " + error);
            }
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
