/*
 * Builds and checks compact JWS strings of the form header.payload.signature. `sign` serializes
 * the header and payload maps to JSON and base64url-encodes them. It then passes the ASCII signing
 * input to a `CredentialSigner`, which returns raw r||s bytes. `verify` reverses this, transcoding
 * r||s to DER for `java.security`, and returns the payload only after the signature checks out.
 * `parseHeader` and `parsePayload` decode segments without checking any signature. Failures
 * surface as `PlatformException`.
 */
package com.qualator.platform.core.crypto

import com.qualator.platform.core.error.PlatformException
import com.nimbusds.jose.crypto.impl.ECDSA
import com.nimbusds.jose.util.Base64URL
import com.nimbusds.jose.util.JSONObjectUtils
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature

/**
 * Compact JWS (JOSE) signing/verification using nimbus-jose-jwt.
 */
object CompactJws {

    fun algName(alg: Algorithm): String = when (alg) {
        Algorithm.ES256 -> "ES256"
    }

    /**
     * This is the inverse of `algName`; any name other than "ES256" is rejected.
     */
    fun algorithmOf(alg: String): Algorithm = when (alg) {
        "ES256" -> Algorithm.ES256
        else -> throw PlatformException("Unsupported alg: $alg")
    }

    /**
     * Builds a compact JWS from a header map and payload map, signed with
     * [signer].
     */
    fun sign(
        header: Map<String, Any?>,
        payload: Map<String, Any?>,
        signer: CredentialSigner
    ): String {
        val encodedHeader = Base64URL.encode(JSONObjectUtils.toJSONString(header))
        val encodedPayload = Base64URL.encode(JSONObjectUtils.toJSONString(payload))
        val signingInput = "$encodedHeader.$encodedPayload"
        // The bytes signed are exactly the string placed in the output, so `verify` can rebuild
        // them from the first two segments.
        val rawSignature = signer.sign(signingInput.toByteArray(StandardCharsets.US_ASCII))
        return "$signingInput.${Base64URL.encode(rawSignature)}"
    }

    @JvmStatic
    fun parseHeader(jws: String): Map<String, Any?> = parseSegment(jws.substringBefore("."))

    @JvmStatic
    fun parsePayload(jws: String): Map<String, Any?> =
        parseSegment(jws.split(".")[1])

    /** Parses compact JWS, verifies against [publicKey], and returns the payload claim map. */
    fun verify(jws: String, publicKey: PublicKey, alg: Algorithm): Map<String, Any?> {
        try {
            val parts = jws.split(".")
            // For example, "a.b" or "a.b.c.d" fails here before any decoding.
            if (parts.size != 3) throw PlatformException("Malformed JWS")
            val signingInput = "${parts[0]}.${parts[1]}".toByteArray(StandardCharsets.US_ASCII)
            val rawSignature = Base64URL(parts[2]).decode()
            // The digest and curve are fixed to SHA-256 ECDSA whatever the `alg` argument is.
            val verifier = Signature.getInstance("SHA256withECDSA")
            // A JWS ES256 signature is the 64-byte r||s concatenation, but `Signature` expects
            // DER, so it is transcoded first.
            val derSignature = ECDSA.transcodeSignatureToDER(rawSignature)
            verifier.initVerify(publicKey)
            verifier.update(signingInput)
            if (!verifier.verify(derSignature)) {
                throw PlatformException("JWS signature verification failed")
            }
            return parseSegment(parts[1])
        } catch (e: PlatformException) {
            throw e
        } catch (e: Exception) {
            throw PlatformException("JWS verification error", e)
        }
    }

    /** Base64url(SHA-256(input)) — used by [PublicJwk.thumbprint]. */
    fun sha256Base64Url(input: ByteArray): String = try {
        val digest = MessageDigest.getInstance("SHA-256").digest(input)
        Base64URL.encode(digest).toString()
    } catch (e: Exception) {
        throw PlatformException("SHA-256 unavailable", e)
    }

    private fun parseSegment(base64url: String): Map<String, Any?> = try {
        val json = Base64URL(base64url).decodeToString()
        JSONObjectUtils.parse(json)
    } catch (e: Exception) {
        throw PlatformException("Invalid JWS segment", e)
    }
}
