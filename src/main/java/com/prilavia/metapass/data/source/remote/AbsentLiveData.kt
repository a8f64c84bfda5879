package com.prilavia.metapass.data.source.remote

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null, for switchMap branches with nothing to load.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
