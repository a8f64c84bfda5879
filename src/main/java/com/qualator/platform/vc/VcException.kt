/*
 * Error type for credential-format verification failures, with an optional underlying cause.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.error.PlatformException

class VcException : PlatformException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
