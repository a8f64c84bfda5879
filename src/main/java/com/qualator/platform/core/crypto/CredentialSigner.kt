package com.qualator.platform.core.crypto

/**
 * Platform signing facade. Signs JWS signing-input bytes with the key
 * identified by [keyId].
 */
interface CredentialSigner {
    val keyId: String
    /**
     * Should match the alg written into the JWS header.
     */
    val algorithm: Algorithm

    /** Signs [signingInput] and returns the raw JWS signature bytes (r||s for ES256). */
    fun sign(signingInput: ByteArray): ByteArray
}
