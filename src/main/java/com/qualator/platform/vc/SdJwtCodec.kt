/*
 * Forwards algorithm naming, signing, verification and SHA-256 hashing to CompactJws, so the
 * builder and presentation code share one entry point for JWS work.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import java.security.PublicKey

/**
 * Thin indirection over platform-core's [CompactJws].
 */
internal object SdJwtCodec {
    fun algName(alg: Algorithm): String = CompactJws.algName(alg)

    fun signJwt(
        header: Map<String, Any>,
        payload: Map<String, Any?>,
        signer: CredentialSigner,
    ): String = CompactJws.sign(header, payload, signer)

    fun verifyJwt(
        jwt: String,
        publicKey: PublicKey,
        alg: Algorithm,
    ): Map<String, Any?> = CompactJws.verify(jwt, publicKey, alg)

    /**
     * Presentation hashes its tilde-joined core string with this to build the key binding JWT.
     */
    fun sha256Base64Url(input: ByteArray): String = CompactJws.sha256Base64Url(input)
}
