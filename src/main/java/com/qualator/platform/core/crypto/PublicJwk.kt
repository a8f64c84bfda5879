package com.qualator.platform.core.crypto

import java.nio.charset.StandardCharsets

/**
 * An EC public JWK.
 *
 * [thumbprint] hashes the canonical JSON of the required EC members (crv, kty, x, y).
 */
data class PublicJwk(
    val kty: String,
    val crv: String,
    val x: String,
    val y: String?,
    val kid: String?,
    val alg: Algorithm
) {
    /**
     * Members in lexicographic order with no whitespace; when y is null it is left out, hashing
     * three members.
     */
    fun thumbprint(): String {
        val canonical = buildString {
            append("{")
            append("\"crv\":\"").append(crv).append("\",")
            append("\"kty\":\"").append(kty).append("\",")
            append("\"x\":\"").append(x).append("\"")
                .also { if (y != null) append(",\"y\":\"").append(y).append("\"") }
            append("}")
        }
        // ASCII suffices because every member is a base64url string or a curve or key type name.
        return CompactJws.sha256Base64Url(canonical.toByteArray(StandardCharsets.US_ASCII))
    }
}
