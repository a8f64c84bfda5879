/*
 * Creates and checks key-binding JWTs in which the holder signs the audience, nonce, issue time
 * and sd_hash. verify turns any exception into false, so a bad signature and a malformed token
 * look the same to callers.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.PublicJwk
import java.time.Instant

/** SD-JWT Key Binding JWT (KB-JWT) 생성/검증. */
object KeyBindingJwt {

    fun create(holder: CredentialSigner, sdHash: String, aud: String, nonce: String): String {
        // LinkedHashMap keeps header and payload fields in insertion order.
        val header: MutableMap<String, Any> = LinkedHashMap()
        header["alg"] = SdJwtCodec.algName(holder.algorithm)
        header["typ"] = "kb+jwt"
        val payload: MutableMap<String, Any> = LinkedHashMap()
        payload["iat"] = Instant.now().epochSecond
        payload["aud"] = aud
        payload["nonce"] = nonce
        payload["sd_hash"] = sdHash
        return SdJwtCodec.signJwt(header, payload, holder)
    }

    fun verify(kbJwt: String, holderKey: PublicJwk, expectedSdHash: String): Boolean {
        return try {
            val payload = SdJwtCodec.verifyJwt(kbJwt, Jwks.toPublicKey(holderKey), holderKey.alg)
            // Apart from the signature, only sd_hash is compared; a missing or non-string value is
            // unequal and gives false.
            expectedSdHash == payload["sd_hash"]
        } catch (e: Exception) {
            false
        }
    }
}
