/*
 * Creates and checks user-signed compact JWS proofs that authorize an allocate or revoke change to
 * a delegation. create signs the subject DID, action, delegation ID, jti and current issue time
 * with the user's signer. verify checks the signature against the user's public key, then the
 * action, the age and first use of the jti, and returns the claims in a Verdict. The replay guard
 * holds state across calls, so the same guard must be passed to every verify call for replays to
 * be caught.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.PublicJwk
import java.time.Instant
import kotlin.math.abs

/**
 * 위임 allocate/revoke 상태 변경 proof.
 *
 * 사용자 키로 서명하고, 사용자 공개 키로 검증한다.
 */
object DelegationStatusProof {

    /**
     * These values are the action passed to create and the expectedAction passed to verify.
     */
    const val ALLOCATE = "allocate"
    const val REVOKE = "revoke"

    fun create(
        userSigner: CredentialSigner,
        userDid: String,
        action: String,
        delegationId: String,
        jti: String,
    ): String {
        val header = mapOf(
            "alg" to CompactJws.algName(userSigner.algorithm),
            "typ" to "kb+jwt",
            "kid" to userSigner.keyId,
        )
        // iat is in epoch seconds, which verify compares against nowEpoch.
        val payload = mapOf(
            "iat" to Instant.now().epochSecond,
            "sub" to userDid,
            "action" to action,
            "delegation_id" to delegationId,
            "jti" to jti,
        )
        return CompactJws.sign(header, payload, userSigner)
    }

    /** in-memory replay guard. */
    fun memoryGuard(): ReplayGuard {
        val seen = HashSet<String>()
        // Set.add returns false for a jti already present, so the guard returns true only on first
        // sight; the lock guards the non-thread-safe HashSet.
        return ReplayGuard { jti -> synchronized(seen) { seen.add(jti) } }
    }

    /**
     * On failure only valid and reason are set.
     */
    data class Verdict(
        val valid: Boolean,
        val reason: String?,
        val userDid: String? = null,
        val action: String? = null,
        val delegationId: String? = null,
    )

    fun interface ReplayGuard {
        fun registerIfNew(jti: String): Boolean
    }

    fun verify(
        jwt: String,
        userKey: PublicJwk,
        expectedAction: String,
        nowEpoch: Long,
        maxAgeSeconds: Long,
        replay: ReplayGuard,
    ): Verdict {
        // Any exception from key conversion or verification is reported as "bad signature".
        val payload = try {
            CompactJws.verify(jwt, Jwks.toPublicKey(userKey), userKey.alg)
        } catch (e: Exception) {
            return Verdict(false, "bad signature")
        }
        // A missing action becomes "", which fails against any non-empty expected action.
        val action = payload["action"] as? String ?: ""
        if (action != expectedAction) return Verdict(false, "action mismatch: $action")
        val iat = (payload["iat"] as? Number)?.toLong()
            ?: return Verdict(false, "missing iat")
        // With nowEpoch 1000 and maxAgeSeconds 300, iat 750 passes and iat 650 is stale; because
        // of abs, an iat more than 300 seconds ahead is also rejected.
        if (abs(nowEpoch - iat) > maxAgeSeconds) return Verdict(false, "stale proof")
        val jti = payload["jti"] as? String
        if (jti.isNullOrBlank()) return Verdict(false, "missing jti")
        // Registration comes last, so a proof rejected by an earlier check does not use up its
        // jti.
        if (!replay.registerIfNew(jti)) return Verdict(false, "replayed jti")
        // userDid and delegationId are null when absent or not strings.
        return Verdict(
            valid = true,
            reason = null,
            userDid = payload["sub"] as? String,
            action = action,
            delegationId = payload["delegation_id"] as? String,
        )
    }
}
