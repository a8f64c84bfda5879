package com.qualator.platform.wallet

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.AndroidKeyStoreKeyBackend
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.error.PlatformException
import com.nimbusds.jose.util.JSONObjectUtils
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client for the wallet provider's attestation endpoints: it asks for a challenge, generates a
 * hardware key bound to it, and exchanges the key's attestation chain for a Wallet Instance
 * Attestation (WIA). It also signs the short-lived Proof of Possession that accompanies the WIA.
 */
class WalletAttestationClient(
    baseUrl: String,
    private val keys: AndroidKeyStoreKeyBackend,
) {
    private val base = baseUrl.trimEnd('/')
    private val http = OkHttpClient.Builder().build()
    private val json = "application/json; charset=utf-8".toMediaType()
    private val random = SecureRandom()

    /**
     * Generate a fresh hardware key under [keyId], attest it to the provider, and receive its first
     * WIA. Refuses to run if [keyId] already exists. The token returned by [integrityTokenProvider]
     * for the challenge is sent as `integrity_token` when present.
     */
    @JvmOverloads
    fun attestNewKey(
        keyId: String,
        integrityTokenProvider: ((challengeB64: String) -> String?)? = null,
    ): String {
        if (keys.hasKey(keyId)) {
            throw PlatformException("attestation requires a new key — alias already exists: $keyId")
        }
        // 1. Ask the provider for a fresh challenge.
        val challenge = postJson("$base/wallet/attest/challenge", "{}")["challenge"] as? String
            ?: throw PlatformException("wallet provider did not return a challenge")

        // 2. Generate the key with that challenge so its attestation chain carries it.
        keys.generate(keyId, Algorithm.ES256, Base64.getUrlDecoder().decode(challenge))

        // 3. Present the attestation chain and receive the WIA for this key.
        val chainJson = keys.certificateChain(keyId).joinToString(",") {
            "\"${Base64.getEncoder().encodeToString(it)}\""
        }
        val integrityField = integrityTokenProvider
            ?.invoke(challenge)
            ?.let { ",\"integrity_token\":\"$it\"" } ?: ""
        val body = "{\"platform\":\"android\",\"chain\":[$chainJson]$integrityField}"
        return postJson("$base/wallet/attest", body)["wallet_attestation"] as? String
            ?: throw PlatformException("wallet provider did not return a WIA")
    }

    /**
     * Renew the WIA for the existing hardware key under [keyId], proving possession with an
     * `oauth-client-attestation-pop+jwt` signed by that key.
     */
    @JvmOverloads
    fun renewWia(
        keyId: String,
        integrityTokenProvider: ((jti: String) -> String?)? = null,
    ): String {
        val chainJson = keys.certificateChain(keyId).joinToString(",") {
            "\"${Base64.getEncoder().encodeToString(it)}\""
        }
        val jti = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(ByteArray(16).also(random::nextBytes))
        val now = Instant.now().epochSecond
        val pop = CompactJws.sign(
            mapOf("alg" to CompactJws.algName(Algorithm.ES256), "typ" to "oauth-client-attestation-pop+jwt"),
            mapOf("aud" to base, "iat" to now, "exp" to now + 300, "jti" to jti),
            keys.signer(keyId, Algorithm.ES256),
        )
        val integrityField = integrityTokenProvider?.invoke(jti)?.let { ",\"integrity_token\":\"$it\"" } ?: ""
        val body = "{\"platform\":\"android\",\"chain\":[$chainJson],\"pop\":\"$pop\"$integrityField}"
        return postJson("$base/wallet/attest/renew", body)["wallet_attestation"] as? String
            ?: throw PlatformException("wallet provider did not return a WIA (renew)")
    }

    /**
     * Produce the OAuth headers for one request: the stored [wia] and a freshly signed PoP JWT
     * bound to [issuerUrl] with a random `jti`.
     */
    fun attestationHeaders(wia: String, keyId: String, issuerUrl: String): Map<String, String> {
        val jti = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(ByteArray(16).also(random::nextBytes))
        val now = Instant.now().epochSecond
        val pop = CompactJws.sign(
            mapOf("alg" to CompactJws.algName(Algorithm.ES256), "typ" to "oauth-client-attestation-pop+jwt"),
            mapOf(
                "iss" to keys.publicJwk(keyId).thumbprint(),
                "aud" to issuerUrl.trimEnd('/'),
                "iat" to now,
                "exp" to now + 300,
                "jti" to jti,
            ),
            keys.signer(keyId, Algorithm.ES256),
        )
        return mapOf("OAuth-Client-Attestation" to wia, "OAuth-Client-Attestation-PoP" to pop)
    }

    private fun postJson(url: String, body: String): Map<String, Any> {
        val request = Request.Builder().url(url).post(body.toRequestBody(json)).build()
        http.newCall(request).execute().use { response ->
            val text = response.body?.string()
            if (!response.isSuccessful || text == null) {
                throw PlatformException("wallet provider call failed: ${response.code} $url ${text.orEmpty()}")
            }
            return JSONObjectUtils.parse(text)
        }
    }
}
