/*
 * Converts between a PublicJwk and a did:jwk string. The key's JSON members are UTF-8 encoded,
 * base64url-encoded and appended to the prefix. parse reverses this, accepts only P-256 keys
 * mapped to ES256, and reports every failure as a DidException.
 */
package com.qualator.platform.did

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.PublicJwk
import com.nimbusds.jose.util.Base64URL
import com.nimbusds.jose.util.JSONObjectUtils
import java.nio.charset.StandardCharsets

/**
 * Utilities for `did:jwk`: the DID embeds the holder's public key. `did:jwk:<base64url(JWK)>`.
 */
object DidJwk {
    private const val PREFIX = "did:jwk:"

    /** Creates a `did:jwk` for [holderKey] (encoded from its public part). */
    @JvmStatic
    fun create(holderKey: PublicJwk): String {
        val json = JSONObjectUtils.toJSONString(jwkMap(holderKey))
        val enc = Base64URL.encode(json.toByteArray(StandardCharsets.UTF_8)).toString()
        return PREFIX + enc
    }

    /** Extracts the embedded public key from a `did:jwk` string. */
    @JvmStatic
    fun parse(didJwk: String): PublicJwk {
        if (!didJwk.startsWith(PREFIX)) throw DidException("Not a did:jwk: $didJwk")
        return try {
            // Decoding errors, JSON errors and a non-string member (ClassCastException) all fall
            // to the generic catch and are wrapped.
            val json = Base64URL(didJwk.substring(PREFIX.length)).decodeToString()
            val m: Map<String, Any?> = JSONObjectUtils.parse(json)
            val crv = m["crv"] as String?
            val kty = m["kty"] as String? ?: throw DidException("did:jwk missing kty")
            if (crv == null) throw DidException("did:jwk missing crv")
            val x = m["x"] as String? ?: throw DidException("did:jwk missing x")
            // kid is always the DID followed by "#0". JwkMethodResolver then uses that value as
            // the verification method id.
            PublicJwk(
                kty = kty,
                crv = crv,
                x = x,
                y = m["y"] as String?,
                kid = "$didJwk#0",
                alg = algorithmOf(crv),
            )
        } catch (e: DidException) {
            // This is rethrown unchanged so its specific message is not replaced by "Invalid
            // did:jwk".
            throw e
        } catch (e: Exception) {
            throw DidException("Invalid did:jwk", e)
        }
    }

    /**
     * Only crv, kty, x and, when present, y are encoded. kid and alg are left out of the DID.
     */
    private fun jwkMap(key: PublicJwk): Map<String, Any?> {
        return buildMap {
            put("crv", key.crv)
            put("kty", key.kty)
            put("x", key.x)
            if (key.y != null) put("y", key.y)
        }
    }

    private fun algorithmOf(crv: String): Algorithm {
        if (crv != "P-256") {
            throw DidException("Unsupported crv (ES256 only): $crv")
        }
        return Algorithm.ES256
    }
}
