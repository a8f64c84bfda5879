/*
 * Unchecked exception used across the platform, carrying a message and an optional cause.
 */
package com.qualator.platform.core.error

/** 공용 예외. */
open class PlatformException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
