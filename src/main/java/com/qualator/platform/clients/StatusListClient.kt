package com.qualator.platform.clients

import com.qualator.platform.core.model.StatusRef

/**
 * Access to issuer status lists and their allocation state.
 *
 * `isRevoked` resolves `VC.credentialStatus`; `allocate`/`revoke` manage entries on the
 * issuing side.
 */
interface StatusListClient {
    /** Whether the entry referenced by [ref] is revoked. */
    fun isRevoked(ref: StatusRef): Boolean

    /** Allocate a new status entry for [listUri]. */
    fun allocate(listUri: String): StatusRef

    /**
     * Mark the entry referenced by [ref] as revoked on the issuing side.
     */
    fun revoke(ref: StatusRef)
}
