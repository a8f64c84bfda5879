package com.qualator.platform.did

import com.qualator.platform.core.model.DidDocument

/** A single-method resolver, pluggable into the [DidResolver]. */
fun interface MethodResolver {
    /**
     * Receives the full DID, "did:<method>:" prefix included. The result is cached unless it is
     * deactivated.
     */
    fun resolve(did: String): DidDocument
}
