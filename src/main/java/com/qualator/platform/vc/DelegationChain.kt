/*
 * Checks a chain of serialized delegation VCs ordered from root to leaf. Every element first goes
 * through the given CredentialVerifier, and the first one that fails ends the check with that
 * element's reasons. The root issuer is then compared against trustedRoots. Each parent/child pair
 * is checked for link, scope, expiry and spending-limit narrowing, and all violations are
 * collected instead of stopping at the first one.
 */
package com.qualator.platform.vc

import com.qualator.platform.core.model.Credential

object DelegationChain {
    data class Result(val valid: Boolean, val reasons: List<String>)

    /** serializedRootToLeaf[0]=Root의 delegatee VC, 마지막=leaf. 링크·권한축소·기간·한도 검사. */
    fun verify(
        serializedRootToLeaf: List<String>,
        trustedRoots: Set<String>,
        cv: CredentialVerifier,
    ): Result {
        val reasons = mutableListOf<String>()
        if (serializedRootToLeaf.isEmpty()) return Result(false, listOf("empty delegation chain"))

        val chain = mutableListOf<Credential>()
        for ((i, s) in serializedRootToLeaf.withIndex()) {
            val r = cv.verify(s) // 서명+상태+카탈로그 등 기본 검증
            val cred = r.credential
            if (!r.valid || cred == null) return Result(false, reasons.apply { add("VC[$i] invalid: ${r.reasons}") })
            chain.add(cred)
        }

        val root = chain[0]
        /**
         * An empty trustedRoots set skips the root check entirely.
         */
        if (trustedRoots.isNotEmpty() && root.issuer !in trustedRoots) reasons.add("root not trusted: ${root.issuer}")

        for (i in chain.indices) {
            val c = chain[i]
            // delegator 클레임이 있으면 issuer와 일치해야 함(서명된 주장)
            c.claim("delegator")?.let { if (it != c.issuer) reasons.add("delegator != issuer at [$i]") }
            if (i == 0) continue
            val parent = chain[i - 1]
            // (1) 링크 무결성: 자식 issuer == 부모 delegatee
            val parentDelegatee = parent.claim("delegatee")
            // For example, if the parent has delegatee "did:a", the child must have issuer
            // "did:a"; a parent with no delegatee breaks every link below it.
            if (parentDelegatee == null || parentDelegatee != c.issuer) reasons.add("broken link at [$i]: issuer(${c.issuer}) != parent.delegatee")
            // (2) 권한 축소: 자식 scope ⊆ 부모 scope
            val ps = scopeOf(parent)
            val cs = scopeOf(c)
            // A child with no scope claim gets an empty set, which passes against any parent.
            if (!ps.containsAll(cs)) reasons.add("scope not subset at [$i]: $cs ⊄ $ps")
            // (3) 기간 단조 축소
            val pe = parent.expiresAt
            val ce = c.expiresAt
            // A parent without exp puts no limit on the child. A parent with exp requires the
            // child to have an exp that is no later.
            if (pe != null && (ce == null || ce.isAfter(pe))) reasons.add("exp exceeds parent at [$i]")
            // (4) 한도 축소(지출)
            val pMax = maxAmount(parent)
            val cMax = maxAmount(c)
            // With a parent limit of 1000, a child limit of 1500 fails, and so does a child with
            // no limit, which is reported as "unbounded".
            if (pMax != null && (cMax == null || cMax > pMax)) reasons.add("maxAmount exceeds parent at [$i]: ${cMax ?: "unbounded"} > $pMax")
        }
        return Result(reasons.isEmpty(), reasons)
    }

    private fun scopeOf(c: Credential): Set<String> =
        when (val s = c.claim("scope")) {
            is List<*> -> s.map { it.toString() }.toSet()
            is String -> setOf(s)
            else -> emptySet()
        }

    private fun maxAmount(c: Credential): Long? {
        // A missing or non-Number maxAmount counts as unbounded, and fractional amounts are
        // truncated by toLong.
        val cons = c.claim("constraints") as? Map<*, *> ?: return null
        return (cons["maxAmount"] as? Number)?.toLong()
    }
}
