/*
 * Builds and reads the nested payload objects that an SD-JWT VC uses for a status-list reference
 * and a holder key. The builder's sign calls statusObject and cnfObject to write them, and
 * parseStatus and parseCnf turn a decoded payload back into a StatusRef and a HolderBinding. Both
 * parsers return null when a claim is absent or has the wrong shape, but parseCnf throws
 * VcException once a jwk is present yet unusable.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.core.model.HolderBinding
import com.qualator.platform.core.model.StatusRef

/** SD-JWT VC claim layout (IETF SD-JWT VC draft) — internal. */
internal object SdJwtClaims {
    /** Payload claims reserved by SD-JWT VC. */
    val REGISTERED: Set<String> = setOf(
        "vct", "iss", "iat", "exp", "nbf", "sub",
        "_sd", "_sd_alg", "status", "cnf",
    )

    /** IETF Token Status List reference object. */
    fun statusObject(ref: StatusRef): Map<String, Any> = linkedMapOf<String, Any>(
        "status_list" to linkedMapOf<String, Any>("uri" to ref.uri, "idx" to ref.index),
    )

    /** `cnf` holder binding embedding the holder's public JWK (confirmation method `jwk`). */
    fun cnfObject(key: PublicJwk): Map<String, Any> {
        val jwk = linkedMapOf<String, Any>(
            "kty" to key.kty,
            "crv" to key.crv,
            "x" to key.x,
        )
        // y is written only when present, so a key without y yields just kty, crv and x.
        key.y?.let { jwk["y"] = it }
        return linkedMapOf("jwk" to jwk)
    }

    @Suppress("UNCHECKED_CAST")
    fun parseStatus(payload: Map<String, Any?>): StatusRef? {
        val status = payload["status"] as? Map<String, Any?> ?: return null
        val list = status["status_list"] as? Map<String, Any?> ?: return null
        val uri = list["uri"] as? String ?: return null
        // Any JSON number is accepted for idx and widened to Long, so a fractional 3.7 becomes 3.
        val idx = (list["idx"] as? Number)?.toLong() ?: return null
        return StatusRef(uri, idx)
    }

    @Suppress("UNCHECKED_CAST")
    fun parseCnf(payload: Map<String, Any?>): HolderBinding? {
        val cnf = payload["cnf"] as? Map<String, Any?> ?: return null
        val jwk = cnf["jwk"] as? Map<String, Any?> ?: return null
        val crv = jwk["crv"] as? String
        // A missing crv reads as null and fails this check too, so every cnf key must be P-256
        // before kty or x are read.
        if (crv != "P-256") throw VcException("Unsupported cnf crv (ES256 only): $crv")
        val kty = jwk["kty"] as? String ?: throw VcException("cnf jwk missing kty")
        val x = jwk["x"] as? String ?: throw VcException("cnf jwk missing x")
        // y stays optional, and the key is tagged ES256 whatever alg the jwk carries.
        val y = jwk["y"] as? String
        return HolderBinding(
            PublicJwk(kty = kty, crv = crv, x = x, y = y, kid = jwk["kid"] as? String, alg = Algorithm.ES256),
        )
    }
}
