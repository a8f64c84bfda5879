package com.prilavia.metapass.util;

/**
 * Connectivity changes reported by LiveNetworkUtil, on the main thread.
 */
public interface NetworkStatusCallback {
    void onAvailable();

    void onLost();

    void onUnAvailable();
}
