/*
 * A PlatformException raised for DID failures, optionally carrying the underlying cause.
 */
package com.qualator.platform.did

import com.qualator.platform.core.error.PlatformException

class DidException : PlatformException {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable?) : super(message, cause)
}
