package com.prilavia.metapass

/**
 * Wraps a value sent through LiveData as a one-time event: the first reader gets the content,
 * later readers (e.g. after a configuration change) get null.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
