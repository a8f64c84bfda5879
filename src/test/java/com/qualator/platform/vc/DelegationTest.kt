/*
 * Builds a two-link delegation chain. The user's wallet approves the agent's signed request,
 * giving a root credential for "purchase" with maxAmount 100 until a day from now. leaf() has the
 * agent issue the bot a credential bound to the bot's key, with maxAmount 50, maxPerTxn 30,
 * maxTotal 50, KRW and category office. DelegationChain.verify checks the root against the trusted
 * DIDs and each link against its parent. DelegationPolicy.evaluate checks a transaction against
 * the leaf's claims and adds allowed amounts to a ledger keyed by delegationId "bot-1".
 */
package com.qualator.platform.vc

import com.qualator.platform.DidKey
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.did.DidJwk
import com.qualator.platform.holderKeys
import com.qualator.platform.oid4vc.DelegationRequest
import com.qualator.platform.resolver
import com.qualator.platform.vc.DelegationPolicy.Txn
import com.qualator.platform.wallet
import com.qualator.platform.wallet.InMemoryDelegationStatusClient
import com.qualator.platform.wallet.WalletSdk
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A user's wallet delegates purchases to an agent, which passes a part on to a bot: the chain and the bot's spending. */
class DelegationTest {
    private val userKeys = holderKeys()
    private val user = DidJwk.create(userKeys.publicJwk("holder"))
    private val agent = DidKey()
    private val bot = DidKey()
    private val until = Instant.now().plusSeconds(86_400)
    /**
     * The root is issued by the user's wallet under the user's DID, and the agent's DID and JWK
     * are named in the request the user approves.
     */
    private val rootVc = wallet(userKeys).withDelegationStatusClient(InMemoryDelegationStatusClient("https://status.example/delegations")).let { w ->
        val request = DelegationRequest.sign(agent.signer, agent.did, agent.did, agent.jwk, PURCHASE, listOf("purchase"),
            mapOf("maxAmount" to 100, "validUntil" to until.epochSecond), null, null, null, null)
        w.approveDelegation(w.reviewDelegationRequest(request), WalletSdk.UserAuth.biometric())
    }
    private val verifier = CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).build()

    /** The agent's delegation to the bot. */
    private fun leaf(by: DidKey = agent, signer: CredentialSigner = by.signer, scope: List<String> = listOf("purchase"), exp: Instant = until,
                     constraints: Map<String, Any> = mapOf("maxAmount" to 50, "maxPerTxn" to 30, "maxTotal" to 50, "currency" to "KRW", "categories" to listOf("office"))) =
        SdJwtVcBuilder.of(PURCHASE).issuer(by.did).claim("delegator", by.did).claim("delegatee", bot.did).claim("delegationId", "bot-1")
            .sdClaim("scope", scope).sdClaim("constraints", constraints).cnf(bot.jwk).expiresAt(exp).sign(signer).serialized

    /**
     * This verifies first, then maps every claim name to its value. The !! throws if verification
     * returned no credential.
     */
    private fun claims(vc: String) = verifier.verify(vc).credential!!.let { c -> c.claimNames.associateWith { c.claim(it) } }

    @Test fun narrowedChainVerifiesAndItsLeafAllowsAPurchaseOnTheLedger() {
        val leaf = leaf()
        // The chain passes because the root issuer is the user and the leaf's defaults all stay
        // within the root's limits.
        assertEquals(DelegationChain.Result(true, emptyList()), DelegationChain.verify(listOf(rootVc, leaf), setOf(user), verifier))
        val ledger = DelegationPolicy.memoryLedger()
        // 30 equals maxPerTxn and stays within maxTotal 50, so it is allowed and recorded.
        assertEquals(DelegationPolicy.Decision(true, null), DelegationPolicy.evaluate(claims(leaf), Txn("purchase", 30, "KRW", "office"), ledger))
        assertEquals(30, ledger.spent("bot-1"))
    }

    @Test fun widenedBrokenOrForgedChainIsRefusedWithItsReasons() {
        // The leaf widens the root three ways: an extra scope, an expiry 60 s past the parent, and
        // maxAmount 150 over 100. All three reasons are listed, so the link checks go on after the
        // first failure.
        val widened = leaf(scope = listOf("purchase", "refund"), exp = until.plusSeconds(60), constraints = mapOf("maxAmount" to 150))
        assertEquals(listOf("scope not subset at [1]: [purchase, refund] ⊄ [purchase]", "exp exceeds parent at [1]", "maxAmount exceeds parent at [1]: 150 > 100"),
            DelegationChain.verify(listOf(rootVc, widened), setOf(user), verifier).reasons)
        val other = DidKey()
        // Only other.did is trusted, so the user's root is refused, and the leaf's issuer other is
        // not the agent named as the root's delegatee.
        assertEquals(listOf("root not trusted: $user", "broken link at [1]: issuer(${other.did}) != parent.delegatee"),
            DelegationChain.verify(listOf(rootVc, leaf(by = other)), setOf(other.did), verifier).reasons)
        val forged = DelegationChain.verify(listOf(rootVc, leaf(signer = agent.forgedBy(other))), setOf(user), verifier)
        // A bad leaf signature gives a single "VC[1] invalid" reason and no link reasons.
        assertTrue(forged.reasons.single().startsWith("VC[1] invalid"))
    }

    @Test fun eachPolicyLimitRefusesItsTransaction() {
        val claims = claims(leaf())
        val ledger = DelegationPolicy.memoryLedger()
        // Every call shares one ledger, so the order of the assertions below matters.
        fun refusal(amount: Long = 20, action: String = "purchase", currency: String = "KRW", category: String = "office") =
            DelegationPolicy.evaluate(claims, Txn(action, amount, currency, category), ledger).reason
        // The refusals up to here record nothing, which is why the later 30 is still allowed.
        assertEquals("action not in scope: refund", refusal(action = "refund"))
        assertEquals("currency mismatch: USD != KRW", refusal(currency = "USD"))
        assertEquals("exceeds maxPerTxn: 31 > 30", refusal(31))
        assertEquals("category not allowed: travel", refusal(category = "travel"))
        assertNull(refusal(30))
        // The 30 recorded earlier plus 21 makes 51, over maxTotal 50.
        assertEquals("exceeds cumulative maxTotal: 51 > 50", refusal(21))
        // 30 + 20 = 50 reaches the cap exactly and is allowed, leaving 50 spent.
        assertNull(refusal(20))
        assertEquals(50, ledger.spent("bot-1"))
    }

    private companion object {
        /**
         * The vct of both the root and the leaf credentials.
         */
        const val PURCHASE = "https://agent.example/creds/purchase/v1"
    }
}
