package com.prilavia.metapass;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.prilavia.metapass.util.FirebaseEvent;

import java.util.Locale;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application. Its Hilt base builds the singleton component; the statics serve code that has
 * no context or component at hand.
 */
@HiltAndroidApp
public class MetaMobileIdApplication extends Hilt_MetaMobileIdApplication {

    private static MetaMobileIdApplication instance;
    private static FirebaseAnalytics firebaseAnalytics;

    public static Gson gson = new Gson();

    /** Language of the registry lists requested from the server, e.g. "ko". */
    public static String lang = Locale.getDefault().getLanguage();

    public static MetaMobileIdApplication getInstance() {
        return instance;
    }

    public static FirebaseAnalytics getFireBaseAnalytics() {
        return firebaseAnalytics;
    }

    /** Logs a failed server call: the API name, the error body or message (may be null) and the HTTP code (-1 = no response). */
    public static void networkErrorEvent(String api, String message, int code) {
        FirebaseEvent.eventHttpRequest("network_error", api, code, message);
    }

    @Override
    public void onCreate() {
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onCreate();
    }
}
