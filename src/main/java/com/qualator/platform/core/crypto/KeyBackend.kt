package com.qualator.platform.core.crypto

/** Resolves key material by alias. Implementations back [CredentialSigner]s. */
interface KeyBackend {
    /** Returns the public JWK for [keyId]. */
    fun publicJwk(keyId: String): PublicJwk

    /** Returns a [CredentialSigner] for [keyId] using [alg]. */
    fun signer(keyId: String, alg: Algorithm): CredentialSigner
}
