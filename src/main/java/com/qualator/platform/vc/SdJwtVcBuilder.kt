/*
 * Collects issuance settings through chained setters, then sign turns them into a signed SD-JWT
 * VC. Plain claims go straight into the payload, each selectively disclosable claim puts only its
 * digest into _sd, and the encoded disclosures follow the JWT, each ending in a tilde. The
 * returned credential keeps every claim in plaintext. Setters may be called in any order. A
 * repeated call to issuer, status, cnf or expiresAt replaces the earlier value, while sdClaim
 * appends.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.core.model.Credential
import com.qualator.platform.core.model.HolderBinding
import com.qualator.platform.core.model.StatusRef
import java.time.Instant

/**
 * Fluent issuance of SD-JWT VCs (IETF SD-JWT VC draft): issuer JWT with `typ: dc+sd-jwt`
 * and `vct`, `_sd` digests for selectively-disclosable claims, optional `status` reference
 * and `cnf` holder binding, signed by a `CredentialSigner`.
 */
class SdJwtVcBuilder private constructor(private val vct: String) {
    private var issuerDid: String? = null
    private var status: StatusRef? = null
    private var holderKey: PublicJwk? = null
    private var expiresAt: Instant? = null
    private val alwaysClaims = LinkedHashMap<String, Any?>()
    private val disclosures = ArrayList<Disclosure>()

    fun issuer(issuerDid: String) = apply { this.issuerDid = issuerDid }

    fun claim(name: String, value: Any?) = apply { alwaysClaims[name] = value }

    fun sdClaim(name: String, value: Any?) = apply { disclosures += Disclosure.of(name, value) }

    fun status(ref: StatusRef) = apply { status = ref }

    fun cnf(holderKey: PublicJwk) = apply { this.holderKey = holderKey }

    fun expiresAt(exp: Instant) = apply { expiresAt = exp }

    fun sign(signer: CredentialSigner): Credential {
        // issuer is the only required setting, and sign fails before reading the clock if it is
        // missing.
        val iss = issuerDid ?: throw VcException("issuer is required")
        val now = Instant.now()
        val payload = LinkedHashMap<String, Any?>()
        payload["vct"] = vct
        payload["iss"] = iss
        payload["iat"] = now.epochSecond
        expiresAt?.let { payload["exp"] = it.epochSecond }
        // Plain claims are added after vct, iss, iat and exp, so a claim with one of those names
        // replaces the computed value.
        payload.putAll(alwaysClaims)

        val digests = disclosures.map(Disclosure::digest)
        // _sd and _sd_alg are written only when at least one sdClaim was added. They, status and
        // cnf overwrite any plain claim of the same name.
        if (digests.isNotEmpty()) {
            payload["_sd"] = digests
            payload["_sd_alg"] = "sha-256"
        }
        status?.let { payload["status"] = SdJwtClaims.statusObject(it) }
        holderKey?.let { payload["cnf"] = SdJwtClaims.cnfObject(it) }

        val jwt = SdJwtCodec.signJwt(
            header = linkedMapOf<String, Any>(
                "alg" to SdJwtCodec.algName(signer.algorithm),
                "typ" to "dc+sd-jwt",
                "kid" to signer.keyId,
            ),
            payload = payload,
            signer = signer,
        )

        // Two sdClaims give jwt~d1~d2~, and none gives jwt~.
        val sb = StringBuilder(jwt).append('~')
        disclosures.forEach { sb.append(it.encoded).append('~') }

        // Full holder-side view: always-claims plus every selectively-disclosable claim.
        val claims = LinkedHashMap<String, Any?>(alwaysClaims).apply {
            // A disclosure named like a plain claim replaces it in this view.
            disclosures.forEach { put(it.name, it.value) }
        }
        return SdJwtVcCredential(
            serialized = sb.toString(),
            vctValue = vct,
            issuer = iss,
            subject = null,
            issuedAt = now,
            expiresAt = expiresAt?.let { Instant.ofEpochSecond(it.epochSecond) },
            status = status,
            holderBinding = holderKey?.let(::HolderBinding),
            claims = claims,
        )
    }

    companion object {
        fun of(vct: String) = SdJwtVcBuilder(vct)
    }
}
