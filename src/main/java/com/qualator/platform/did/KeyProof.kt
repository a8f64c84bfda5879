/*
 * Creates and checks OID4VCI proof-of-possession JWTs. create puts the holder's public key in the
 * JWS header and aud, iat and nonce in the payload, all signed by the holder's CredentialSigner.
 * verify reads that header key back, checks the signature against it, and compares the nonce. Only
 * P-256 keys are accepted when verifying.
 */
package com.qualator.platform.did

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.PublicJwk
import java.time.Instant

/**
 * Key proof-of-possession for the OID4VCI `jwt` proof type. The holder signs a JWS binding its
 * key (in the header) to the issuer's `aud` and a `nonce`.
 */
object KeyProof {
    /** Builds a `{alg, typ:"openid4vci-proof+jwt", jwk}` proof-of-possession JWT. */
    fun create(
        holder: CredentialSigner,
        holderJwk: PublicJwk,
        audience: String,
        nonce: String,
    ): String {
        val header =
            mapOf(
                "alg" to CompactJws.algName(holder.algorithm),
                "typ" to "openid4vci-proof+jwt",
                "jwk" to jwkMap(holderJwk),
            )
        val payload =
            mapOf(
                "aud" to audience,
                "iat" to Instant.now().epochSecond,
                "nonce" to nonce,
            )
        return CompactJws.sign(header, payload, holder)
    }

    /** Verifies the proof (signature vs header jwk, and nonce). Returns the holder key. */
    fun verify(
        proofJwt: String,
        expectedNonce: String,
    ): PublicJwk {
        // The safe cast turns a missing or non-object jwk into this DidException instead of a cast
        // error.
        val jwk =
            CompactJws.parseHeader(proofJwt)["jwk"] as? Map<*, *>
                ?: throw DidException("key proof missing header jwk")
        val holderKey = fromJwkMap(jwk as Map<String, Any?>)
        // holderKey.alg is always ES256 here, because fromJwkMap sets it.
        val claims = CompactJws.verify(proofJwt, Jwks.toPublicKey(holderKey), holderKey.alg)
        // A missing nonce claim reads as null, which never equals expectedNonce, so it fails as a
        // mismatch.
        if (expectedNonce != claims["nonce"]) {
            throw DidException("key proof nonce mismatch")
        }
        return holderKey
    }

    private fun jwkMap(key: PublicJwk): Map<String, Any?> =
        buildMap {
            put("kty", key.kty)
            put("crv", key.crv)
            put("x", key.x)
            if (key.y != null) put("y", key.y)
        }

    private fun fromJwkMap(j: Map<String, Any?>): PublicJwk {
        // The curve is checked first, so a null or unsupported crv is reported before any missing
        // kty or x.
        val crv = j["crv"] as String?
        if (crv != "P-256") {
            throw DidException("Unsupported crv (ES256 only): $crv")
        }
        return PublicJwk(
            kty = j["kty"] as String? ?: throw DidException("key proof jwk missing kty"),
            crv = crv,
            x = j["x"] as String? ?: throw DidException("key proof jwk missing x"),
            y = j["y"] as String?,
            kid = null,
            alg = Algorithm.ES256,
        )
    }
}
