/*
 * Decides whether a transaction is allowed under a delegation's disclosed claims. It checks, in
 * order, the scope, that constraints are present, the currency, the per-transaction cap, the
 * category and finally the cumulative cap, and the first failing check returns a denial with its
 * reason. When a cumulative cap and a ledger are both supplied, an allowed transaction's amount is
 * added to that ledger.
 */
package com.qualator.platform.vc

import java.util.concurrent.ConcurrentHashMap

object DelegationPolicy {

    /**
     * A null currency or category skips the matching constraint check.
     */
    data class Txn(
        val action: String,
        val amount: Long,
        val currency: String?,
        val category: String?,
    )

    /**
     * Every denial carries a reason; only an allowed decision has a null reason.
     */
    data class Decision(val allow: Boolean, val reason: String?)

    /** 누적 소비 원장. 위임 ID별 소비 합계를 기록한다. */
    interface SpendLedger {
        /**
         * The memory ledger returns 0 for an ID it has never seen.
         */
        fun spent(delegationId: String): Long
        fun add(delegationId: String, amount: Long)
    }

    /** in-memory ledger. */
    fun memoryLedger(): SpendLedger = object : SpendLedger {
        private val spent = ConcurrentHashMap<String, Long>()
        override fun spent(delegationId: String): Long = spent.getOrDefault(delegationId, 0L)
        override fun add(delegationId: String, amount: Long) {
            // The first add stores the amount; later adds sum, so add("d", 30) then add("d", 20)
            // leaves 50.
            spent.merge(delegationId, amount) { a, b -> a + b }
        }
    }

    /**
     * 공개된 위임 claim으로 거래를 평가한다. 정책은 maxPerTxn(거래당), maxTotal(누적 한도)를 지원한다.
     * maxTotal은 ledger가 주어질 때만 강제하며, 허용된 거래 시 ledger에 소비를 기록한다.
     */
    fun evaluate(
        disclosedClaims: Map<String, Any?>,
        txn: Txn,
        ledger: SpendLedger?,
    ): Decision {
        // Scope may be a list or a single string; any other value gives an empty set, which denies
        // every action.
        val scope = asStringSet(disclosedClaims["scope"])
        if (txn.action !in scope) return Decision(false, "action not in scope: ${txn.action}")
        // Without a constraints map the transaction is denied even if it has no limits.
        val cons = disclosedClaims["constraints"] as? Map<*, *>
            ?: return Decision(false, "missing constraints")
        val currency = cons["currency"]
        // The claim is compared by equality with a string, so a non-string currency claim never
        // matches a set transaction currency.
        if (currency != null && txn.currency != null && currency != txn.currency) {
            return Decision(false, "currency mismatch: ${txn.currency} != $currency")
        }
        // Only Number values count; for example the string "100" yields null, and then no
        // per-transaction cap applies. With a cap of 100, an amount of 100 passes and 101 is
        // denied.
        val maxPerTxn = cons["maxPerTxn"].asLong()
        if (maxPerTxn != null && txn.amount > maxPerTxn) {
            return Decision(false, "exceeds maxPerTxn: ${txn.amount} > $maxPerTxn")
        }
        val categories = asStringSet(cons["categories"])
        // An empty or absent category list means no category restriction.
        if (categories.isNotEmpty() && txn.category != null && txn.category !in categories) {
            return Decision(false, "category not allowed: ${txn.category}")
        }
        val maxTotal = cons["maxTotal"].asLong()
        // Without a ledger, maxTotal is not enforced.
        if (maxTotal != null && ledger != null) {
            val delegationId = disclosedClaims["delegationId"]?.toString()
                ?: return Decision(false, "missing delegationId")
            // Locking the ledger makes read, check and add one step for calls sharing it. Example:
            // spent 80 with maxTotal 100 allows 20 (projected 100) but denies 21 (projected 101).
            synchronized(ledger) {
                val projected = ledger.spent(delegationId) + txn.amount
                if (projected > maxTotal) {
                    return Decision(false, "exceeds cumulative maxTotal: $projected > $maxTotal")
                }
                // Only allowed transactions are recorded.
                ledger.add(delegationId, txn.amount)
            }
        }
        return Decision(true, null)
    }

    /**
     * List elements become strings through toString, so numbers are compared by their text.
     */
    private fun asStringSet(v: Any?): Set<String> = when (v) {
        is List<*> -> v.map { it.toString() }.toSet()
        is String -> setOf(v)
        else -> emptySet()
    }

    /**
     * Fractional numbers are truncated, so 99.9 becomes 99.
     */
    private fun Any?.asLong(): Long? = (this as? Number)?.toLong()
}
