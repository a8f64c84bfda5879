/*
 * Covers WalletSdk against the loopback issuer: pre-authorized issuance with a transaction code,
 * persistence through the encrypted store, and backup export and import. It also covers the
 * delegation lifecycle of review, approval, listing, revocation and removal with status and record
 * stores. Each test gets a fresh server and issuer. Persistence is checked by building a new
 * wallet from the same keys and store and reading the earlier state.
 */
package com.qualator.platform.wallet

import com.qualator.platform.BADGE
import com.qualator.platform.DidKey
import com.qualator.platform.Loopback
import com.qualator.platform.core.error.PlatformException
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.holderKeys
import com.qualator.platform.oid4vc.DelegationRequest
import com.qualator.platform.oid4vc.Oid4vcException
import com.qualator.platform.resolver
import com.qualator.platform.store
import com.qualator.platform.take
import com.qualator.platform.vc.CredentialVerifier
import com.qualator.platform.vc.SdJwtVcVerifier
import com.qualator.platform.wallet
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletSdkTest {
    private val server = Loopback()
    private val issuer = server.issuer()

    @After fun stop() = server.close()

    @Test fun preAuthorizedOfferIssuesHolderBoundCredentialAndPersistsIt() {
        val keys = holderKeys(); val store = store()
        val w = wallet(keys, store)
        // The offer carries the transaction code "4821", so its spec reports length 4.
        val offer = w.handleOffer(issuer.offer(BADGE, mapOf("name" to "Kim Minji"), "4821"))
        assertEquals(listOf(BADGE), offer.credentialConfigurationIds)
        assertEquals(4, offer.txCodeSpec!!.length)

        val cred = w.acceptOffer(offer, BADGE, "4821")
        assertEquals(issuer.did(), cred.issuer)
        assertEquals("Kim Minji", cred.claim("name"))
        assertTrue(w.isPresentable(cred))
        // A second wallet on the same store reads back the identical serialized credential.
        assertEquals(listOf(cred.serialized), wallet(keys, store).credentials().map { it.serialized })
    }

    @Test fun issuanceRefusesWrongTxCodeAndRedeemedCode() {
        val w = wallet()
        val offer = w.handleOffer(issuer.offer(BADGE, mapOf("name" to "Kim"), "4821"))
        // A wrong code does not use up the offer, since the right code succeeds on the next line.
        assertEquals("invalid_grant", assertThrows(IssuanceException::class.java) { w.acceptOffer(offer, BADGE, "0000") }.code)
        w.acceptOffer(offer, BADGE, "4821")
        // The code has now been redeemed, so even the right code gets invalid_grant.
        assertEquals("invalid_grant", assertThrows(IssuanceException::class.java) { w.acceptOffer(offer, BADGE, "4821") }.code)
    }

    @Test fun backupRestoresCredentialsPresentableOnlyWithTheSameHolderKey() {
        val keys = holderKeys()
        val key = ByteArray(32) { 7 }
        // The backup is encrypted under key, and importing it with another key below must fail.
        val blob = wallet(keys).apply { take(issuer) }.exportBackup(key)

        val restored = wallet(keys).apply { importBackup(blob, key) }
        assertEquals(BADGE, restored.credentials().single().vct)
        assertTrue(restored.isPresentable(restored.credentials().single()))
        // Import works with a fresh holder key, but the credential stays bound to the original key
        // and cannot be presented.
        val otherKey = wallet().apply { importBackup(blob, key) }
        assertFalse(otherKey.isPresentable(otherKey.credentials().single()))
        assertThrows(PlatformException::class.java) { wallet(keys).importBackup(blob, ByteArray(32) { 8 }) }
    }

    private val agent = DidKey()
    /**
     * A purchase delegation request from the agent with maxAmount 100, a purpose, and nonce "n-1".
     * exp stays null unless given.
     */
    private fun request(exp: Instant? = null) = DelegationRequest.sign(agent.signer, agent.did, agent.did, agent.jwk, "https://agent.example/creds/purchase/v1",
        listOf("purchase"), mapOf("maxAmount" to 100), "Buy office supplies", "n-1", null, exp)

    @Test fun approveListRevokeAndRemoveDelegation() {
        val keys = holderKeys(); val status = InMemoryDelegationStatusClient("https://status.example/delegations"); val records = store()
        val w = wallet(keys).withDelegationStatusClient(status).withDelegationStore(records)

        val vc = w.approveDelegation(w.reviewDelegationRequest(request()), WalletSdk.UserAuth.biometric())
        val checked = CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).build().verify(vc)
        assertTrue(checked.reasons.toString(), checked.valid)
        // The issued delegation is bound to the agent's key.
        assertEquals(agent.jwk.thumbprint(), checked.credential!!.holderBinding!!.holderKey.thumbprint())
        assertEquals(listOf("purchase"), checked.credential!!.claim("scope"))
        val summary = w.myDelegations().single()
        assertEquals(agent.did, summary.delegatee)
        assertFalse(summary.revoked)

        w.revokeDelegation(summary.delegationId)
        // Revocation is written to the status client at the credential's status reference.
        assertTrue(status.isRevoked(checked.credential!!.status!!))
        val reloaded = wallet(keys).withDelegationStatusClient(status).withDelegationStore(records)
        // A wallet rebuilt on the same records reports the delegation as revoked.
        assertTrue(reloaded.myDelegations().single().revoked)
        // Removal is allowed once revoked. While the delegation is still active it is refused, as
        // the next test shows.
        reloaded.removeDelegation(summary.delegationId)
        // Listing needs only the record store, and after removal it is empty.
        assertTrue(wallet(keys).withDelegationStore(records).myDelegations().isEmpty())
    }

    @Test fun delegationRulesRefuseUnauthenticatedApprovalActiveRemovalAndExpiredRequest() {
        val w = wallet().withDelegationStatusClient(InMemoryDelegationStatusClient("https://status.example/delegations"))
        val req = w.reviewDelegationRequest(request())
        // Approval is refused when UserAuth's second argument is false. The same request is then
        // approved with biometric auth.
        assertThrows(PlatformException::class.java) { w.approveDelegation(req, WalletSdk.UserAuth("pin", false)) }
        w.approveDelegation(req, WalletSdk.UserAuth.biometric())
        assertThrows(PlatformException::class.java) { w.removeDelegation(w.myDelegations().single().delegationId) }
        // A request whose exp is 5 s in the past is refused at review time with Oid4vcException.
        assertThrows(Oid4vcException::class.java) { w.reviewDelegationRequest(request(Instant.now().minusSeconds(5))) }
    }
}
