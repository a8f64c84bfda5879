package com.qualator.platform.oid4vc

import com.qualator.platform.core.error.PlatformException

/** Errors raised by OID4VC client/server operations. */
class Oid4vcException : PlatformException {
    /**
     * Used when a check in this code fails with no underlying exception.
     */
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
