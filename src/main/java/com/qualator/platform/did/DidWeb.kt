package com.qualator.platform.did

import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.core.model.DidDocument
import com.qualator.platform.core.model.VerificationMethod

/**
 * Minimal `did:web` support. `did:web:<domain>` resolves to the document hosted at
 * `https://<domain>/.well-known/did.json`.
 *
 * This utility produces the identifier and the document an issuer should publish.
 */
object DidWeb {
    /** Builds the `did:web` identifier for a domain. */
    fun didFor(domain: String): String = "did:web:$domain"

    /** Builds a [DidDocument] an issuer publishes at .well-known/did.json. */
    fun issuerDocument(
        domain: String,
        signingKey: PublicJwk,
    ): DidDocument {
        val did = didFor(domain)
        // A kid already set on the key is kept; otherwise the DID plus "#0" is used. The same
        // value is both the method id and the only assertionMethod entry, so the two stay equal.
        val kid = signingKey.kid ?: "$did#0"
        val vm =
            VerificationMethod(
                id = kid,
                type = "JsonWebKey2020",
                controller = did,
                publicKey = signingKey,
            )
        // The document is never marked deactivated, so DefaultDidResolver may cache it.
        return DidDocument(
            id = did,
            verificationMethods = listOf(vm),
            authentication = listOf(kid),
            deactivated = false,
        )
    }

    /** Describes where an issuer's document is hosted. */
    fun wellKnownPath(domain: String): String = "https://$domain/.well-known/did.json"
}
