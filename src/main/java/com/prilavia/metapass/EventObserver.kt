/*
 * Unwraps LiveData events and calls the callback only when getContentIfNotHandled returns non-null
 * content.
 */
package com.prilavia.metapass

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
