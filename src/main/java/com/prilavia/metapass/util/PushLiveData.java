package com.prilavia.metapass.util;

import androidx.lifecycle.LiveData;

import com.prilavia.metapass.Event;

/**
 * Process-wide channel from the FCM service to the open screen: each pushed message is one Event.
 */
public class PushLiveData extends LiveData<Event<String>> {
    private static PushLiveData instance;

    public static synchronized PushLiveData getInstance() {
        if (instance == null) {
            instance = new PushLiveData();
        }
        return instance;
    }

    /**
     * Callable from any thread (FCM delivers on a worker thread).
     */
    public void set(String message) {
        postValue(new Event<>(message));
    }
}
