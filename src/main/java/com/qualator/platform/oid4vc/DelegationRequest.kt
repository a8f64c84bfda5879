/*
 * Builds and checks a signed JWS in which a requester DID asks an agent, identified by its public
 * key, to obtain a credential. sign assembles header and payload maps and hands them to
 * CompactJws.sign with the requester's signer. verify first reads the header and the
 * still-unverified payload to learn the kid and issuer DID, then resolves that DID to find the
 * verification key, and only then checks the signature and maps the claims into a
 * DelegationRequest. The private helpers convert the agent key between PublicJwk and its cnf.jwk
 * map form.
 */
package com.qualator.platform.oid4vc

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.did.DidResolver
import java.time.Instant

/**
 * Delegation Request JWS. The user asks the Agent to obtain a credential:
 *
 *   header:  { alg, typ: "delegation-request+jwt", kid = requesterVerificationMethod }
 *   payload: { iss = requesterDid, delegatee = agentDid,
 *              cnf: { jwk = agentPublicKey },
 *              request: { vct, scope, constraints, purpose },
 *              nonce?, callback?, iat, exp? }
 */
data class DelegationRequest(
    val requester: String,
    val delegatee: String,
    val agentKey: PublicJwk,
    val vct: String,
    val scope: List<String>,
    val constraints: Map<String, Any?>,
    val purpose: String?,
    val nonce: String?,
    val callback: String?,
    val issuedAt: Instant?,
    val expiresAt: Instant?,
    val verified: Boolean,
) {
    companion object {
        const val TYP = "delegation-request+jwt"

        /**
         * Optional claims are left out of the payload rather than written as null, and iat always
         * comes from the clock at signing time rather than from the caller.
         */
        fun sign(
            requesterSigner: CredentialSigner,
            requesterDid: String,
            delegatee: String,
            agentKey: PublicJwk,
            vct: String,
            scope: List<String>,
            constraints: Map<String, Any?>,
            purpose: String?,
            nonce: String?,
            callback: String?,
            expiresAt: Instant?,
        ): String {
            val header = mapOf("alg" to CompactJws.algName(requesterSigner.algorithm), "typ" to TYP, "kid" to requesterSigner.keyId)
            val request = buildMap<String, Any?> {
                put("vct", vct); put("scope", scope)
                // An empty constraints map is omitted; verify restores a missing constraints entry
                // as an empty map, so both forms read back the same.
                if (constraints.isNotEmpty()) put("constraints", constraints)
                if (purpose != null) put("purpose", purpose)
            }
            val payload = buildMap<String, Any?> {
                put("iss", requesterDid); put("delegatee", delegatee)
                put("cnf", mapOf("jwk" to jwkMap(agentKey)))
                put("request", request)
                if (nonce != null) put("nonce", nonce)
                if (callback != null) put("callback", callback)
                put("iat", Instant.now().epochSecond)
                if (expiresAt != null) put("exp", expiresAt.epochSecond)
            }
            return CompactJws.sign(header, payload, requesterSigner)
        }

        /**
         * Checks must run in this order because the key that verifies the signature comes from the
         * DID document of the iss claim, so iss has to be read before the signature is trusted.
         */
        fun verify(requestJwt: String, resolver: DidResolver): DelegationRequest {
            val header = CompactJws.parseHeader(requestJwt)
            val typ = header["typ"] as? String
            if (typ != TYP) throw Oid4vcException("Unexpected typ: $typ (expected $TYP)")
            val kid = (header["kid"] as? String) ?: ""
            val iss = CompactJws.parsePayload(requestJwt)["iss"] as? String
                ?: throw Oid4vcException("delegation request missing iss")
            val vm = resolver.resolve(iss).document.findVerificationMethod(kid)
                ?: throw Oid4vcException("kid not found in requester DID document: $kid")
            // The algorithm passed to verification is the one on the resolved verification
            // method's key.
            val payload = CompactJws.verify(requestJwt, Jwks.toPublicKey(vm.publicKey), vm.publicKey.alg)

            val exp = (payload["exp"] as? Number)?.toLong()?.let(Instant::ofEpochSecond)
            // Expiry is enforced only when exp is present; a request without exp never expires
            // here, and iat is read but not checked.
            if (exp != null && exp.isBefore(Instant.now())) throw Oid4vcException("delegation request expired")
            val iat = (payload["iat"] as? Number)?.toLong()?.let(Instant::ofEpochSecond)

            @Suppress("UNCHECKED_CAST")
            val request = payload["request"] as? Map<String, Any?> ?: emptyMap()
            @Suppress("UNCHECKED_CAST")
            val cnf = payload["cnf"] as? Map<String, Any?> ?: emptyMap()
            @Suppress("UNCHECKED_CAST")
            val jwk = cnf["jwk"] as? Map<String, Any?> ?: throw Oid4vcException("delegation request missing cnf.jwk (agent key)")

            // Each scope element is converted with toString, so non-string entries are accepted
            // rather than rejected.
            val scope = (request["scope"] as? List<*>)?.map { it.toString() } ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            val constraints = request["constraints"] as? Map<String, Any?> ?: emptyMap()
            return DelegationRequest(
                requester = iss,
                delegatee = payload["delegatee"] as? String ?: "",
                agentKey = fromJwkMap(jwk),
                vct = request["vct"] as? String ?: "",
                scope = scope,
                constraints = constraints,
                purpose = request["purpose"] as? String,
                nonce = payload["nonce"] as? String,
                callback = payload["callback"] as? String,
                issuedAt = iat,
                expiresAt = exp,
                verified = true,
            )
        }

        /**
         * y is written only when present, and kid and alg are never written into the map.
         */
        private fun jwkMap(key: PublicJwk): Map<String, Any?> = buildMap {
            put("kty", key.kty); put("crv", key.crv); put("x", key.x)
            if (key.y != null) put("y", key.y)
        }

        /**
         * Missing kty and crv default to EC and P-256, and alg is always set to ES256 whatever the
         * map contains.
         */
        private fun fromJwkMap(j: Map<String, Any?>): PublicJwk = PublicJwk(
            kty = j["kty"] as? String ?: "EC", crv = j["crv"] as? String ?: "P-256",
            x = j["x"] as? String ?: "", y = j["y"] as? String,
            kid = j["kid"] as? String, alg = Algorithm.ES256,
        )
    }
}
