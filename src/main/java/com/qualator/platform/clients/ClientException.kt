/*
 * Error the clients and CatalogPolicy raise when a fetch, parse or check fails.
 */
package com.qualator.platform.clients

import com.qualator.platform.core.error.PlatformException

class ClientException : PlatformException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
