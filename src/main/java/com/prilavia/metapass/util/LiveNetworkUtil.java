/*
 * ConnectivityManager calls these methods on its own thread. Each one posts to a main-looper
 * Handler, so the callback runs on the UI thread in arrival order and receives no Network object.
 * No callback arrives until register is called.
 */
package com.prilavia.metapass.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the default network and passes its changes to the callback on the main thread.
 */
public class LiveNetworkUtil extends ConnectivityManager.NetworkCallback {
    private final Context context;
    private final NetworkStatusCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveNetworkUtil(Context context, NetworkStatusCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void register() {
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        handler.post(callback::onAvailable);
    }

    @Override
    public void onLost(Network network) {
        handler.post(callback::onLost);
    }

    @Override
    public void onUnavailable() {
        handler.post(callback::onUnAvailable);
    }
}
