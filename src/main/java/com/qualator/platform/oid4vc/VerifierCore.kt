/*
 * Creates OID4VP authorization requests and checks the presentations that answer them.
 * createRequest stores a fresh nonce and the DCQL query in shared volatile fields, and signs a
 * request object when a signer is supplied. verify hands the token to CredentialVerifier, then
 * checks the KB-JWT holder binding, then the nonce and audience, and finally that every requested
 * claim was disclosed. Only the latest request's nonce and query are kept, so createRequest must
 * run before verify. A nonce is consumed only by a presentation that passes every check.
 */
package com.qualator.platform.oid4vc

import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.vc.CredentialVerifier
import com.qualator.platform.vc.KeyBindingJwt
import java.math.BigInteger
import java.security.SecureRandom
import java.time.Instant

/**
 * OID4VP VerifierCore
 * - nonce 발급 + Authorization Request(선택적으로 Signed Request Object) 생성
 * - VPToken(presentation) 수신 시 중앙 [CredentialVerifier]로 위임
 * - holder binding(KB-JWT) 검증
 * - DCQL 충족 여부(선언된 claim이 Disclosure로 노출됐는지) 확인
 */
class VerifierCore(
    private val config: VerifierConfig,
    private val credentialVerifier: CredentialVerifier,
    private val requestSigner: CredentialSigner? = null
) {

    data class VerifierConfig(val verifierId: String, val responseUri: String)
    data class AuthorizationRequest(val nonce: String, val requestObjectJwt: String?, val requestUri: String)
    data class PresentationResult(val valid: Boolean, val disclosedClaims: Map<String, Any>, val reasons: List<String>)

    private val random = SecureRandom()
    /**
     * Holds a single outstanding nonce, and each createRequest overwrites it, so a presentation
     * answering an earlier request fails with "nonce mismatch".
     */
    @Volatile private var currentNonce: String? = null
    @Volatile private var currentDcql: Dcql? = null

    fun createRequest(query: Dcql): AuthorizationRequest {
        // 130 random bits written in base 32 give at most 26 characters, since 130 / 5 = 26.
        val nonce = BigInteger(130, random).toString(32)
        currentNonce = nonce
        currentDcql = query
        val requestObjectJwt: String? = if (requestSigner != null) {
            val header = linkedMapOf<String, Any>(
                "alg" to CompactJws.algName(requestSigner.algorithm),
                "typ" to "oauth-authz-req+jwt",
                "kid" to requestSigner.keyId,
            )
            val payload = linkedMapOf<String, Any>(
                "client_id" to config.verifierId,
                "nonce" to nonce,
                "response_uri" to config.responseUri,
                "iat" to Instant.now().epochSecond,
                "dcql_query" to mapOf("credentials" to query.credentials.map {
                    mapOf("id" to it.id, "format" to it.format, "vct_values" to it.vctValues, "claims" to it.claimPaths)
                }),
            )
            // The signed JWS goes into requestObjectJwt, which stays null when no requestSigner
            // was given.
            CompactJws.sign(header, payload, requestSigner)
        } else null
        return AuthorizationRequest(nonce, requestObjectJwt, config.responseUri)
    }

    /** vpToken = [SD-JWT VC '~' Disclosure... '~'] [KB-JWT]. */
    fun verify(vpToken: String): PresentationResult {
        val reasons = mutableListOf<String>()
        try {
            // 중앙 CredentialVerifier로 위임
            val vr = credentialVerifier.verify(vpToken)
            if (!vr.valid) return PresentationResult(false, emptyMap(), vr.reasons)
            val credential = vr.credential!!

            // holder binding: KB-JWT는 SD-JWT(core) 다음에 붙음.
            // covered = presentation with empty KB-JWT (= 마지막 '~' 포함 prefix)
            val lastTilde = vpToken.lastIndexOf('~')
            val kbJwt = vpToken.substring(lastTilde + 1)
            val coveredPresentation = vpToken.substring(0, lastTilde + 1)
            val bindingOk = if (kbJwt.isEmpty()) { reasons.add("Missing KB-JWT (holder binding)"); false }
            else credential.holderBinding?.let { hb ->
                val sdHash = CompactJws.sha256Base64Url(coveredPresentation.toByteArray(Charsets.US_ASCII))
                KeyBindingJwt.verify(kbJwt, hb.holderKey, sdHash).also { if (!it) reasons.add("KB-JWT verification failed") }
            } ?: run { reasons.add("Credential has no cnf to bind"); false }
            var matchedNonce: String? = null
            // The nonce and aud are compared only after the KB-JWT signature passes, so an
            // unverified payload never decides them.
            if (bindingOk) {
                // KB-JWT의 nonce가 발급한 nonce와, aud가 이 verifier와 일치하는지 검사
                val expected = currentNonce
                // These payload claims are trusted only because KeyBindingJwt.verify has already
                // accepted the signature.
                val kbClaims = CompactJws.parsePayload(kbJwt)
                if (expected == null) reasons.add("No nonce issued")
                else if (expected != kbClaims["nonce"]) reasons.add("nonce mismatch")
                else if (config.verifierId != kbClaims["aud"]) reasons.add("aud mismatch")
                else matchedNonce = expected
            }

            // Claims whose value resolves to null are dropped, so they count as not disclosed in
            // the DCQL check below.
            val disclosed = credential.claimNames.associateWith { credential.claim(it) }.filterValues { it != null } as Map<String, Any>
            // DCQL 충족 여부: 요청된 claim이 Disclosure로 노출됐는지
            val required = requiredClaims()
            required.forEach { if (it !in disclosed) reasons.add("Required claim not disclosed: $it") }

            // 검증에 성공한 nonce는 한 번만 사용
            if (reasons.isEmpty() && matchedNonce != null) synchronized(this) {
                if (currentNonce == matchedNonce) currentNonce = null else reasons.add("nonce already used")
            }

            return PresentationResult(reasons.isEmpty(), disclosed, reasons)
        } catch (e: Exception) {
            // An exception's message is appended to the reasons gathered so far. Disclosed claims
            // are discarded.
            reasons.add(e.message ?: e.toString()); return PresentationResult(false, emptyMap(), reasons)
        }
    }

    private fun requiredClaims(): List<String> = buildList {
        currentDcql?.credentials?.forEach { c -> c.claimPaths?.forEach { add(it) } }
    }

    data class Dcql(val credentials: List<CredentialQuery>) {
        data class CredentialQuery(val id: String, val format: String, val vctValues: List<String>?, val claimPaths: List<String>?)
    }

    companion object {
        /** 지갑/홀더 측: 서명된 request object 검증. */
        @JvmStatic
        fun verifyRequestObject(requestObjectJwt: String, verifierKey: PublicJwk): Map<String, Any?> =
            CompactJws.verify(requestObjectJwt, Jwks.toPublicKey(verifierKey), verifierKey.alg)
    }
}
