package com.qualator.platform

import android.app.Application
import com.qualator.platform.clients.InMemoryTrustRegistryClient
import com.qualator.platform.core.crypto.AndroidKeyStoreKeyBackend
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.did.DidJwk
import com.qualator.platform.oid4vc.DelegationRequest
import com.qualator.platform.vc.Accreditation
import com.qualator.platform.vc.AccreditationTrustRegistry
import com.qualator.platform.vc.CredentialVerifier
import com.qualator.platform.vc.DelegationChain
import com.qualator.platform.vc.DelegationPolicy
import com.qualator.platform.vc.SdJwtVcBuilder
import com.qualator.platform.vc.SdJwtVcVerifier
import com.qualator.platform.wallet.InMemoryDelegationStatusClient
import com.qualator.platform.wallet.WalletAttestationClient
import com.qualator.platform.wallet.WalletSdk
import java.time.Instant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/**
 * The library calls the app makes nowhere, as their caller makes them (README: `mvn -q test -Dtest=PlatformExample`,
 * not part of the normal test run): a credential verified through transitive trust, a delegation chain checked and
 * transactions evaluated against its claims, and a WIA from the wallet provider stand-in on the emulated device's
 * keystore. It prints what each call returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformExample {
    @Test fun run() {
        // Transitive trust: the base registry holds the root's accreditation of the issuer; the verifier trusts the root.
        val root = DidKey(); val issuer = DidKey()
        val registry = InMemoryTrustRegistryClient().accredit(issuer.did, Accreditation.issue(root.signer, root.did, issuer.did, listOf(BADGE)))
        val verifier = CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier())
            .trustRegistry(AccreditationTrustRegistry(registry, setOf(root.did), resolver)).build()
        val badge = verifier.verify(SdJwtVcBuilder.of(BADGE).issuer(issuer.did).sdClaim("name", "Kim Minji").sign(issuer.signer).serialized)
        println("badge: valid=${badge.valid} name=${badge.credential?.claim("name")} reasons=${badge.reasons}")

        // Delegation: the user's wallet delegates purchases to an agent, which passes a narrower part on to a shop bot.
        val userKeys = holderKeys()
        val user = wallet(userKeys).withDelegationStatusClient(InMemoryDelegationStatusClient("https://status.example/delegations"))
        val agent = DidKey(); val bot = DidKey()
        val until = Instant.now().plusSeconds(86_400)
        val rootVc = user.approveDelegation(user.reviewDelegationRequest(DelegationRequest.sign(agent.signer, agent.did, agent.did, agent.jwk,
            PURCHASE, listOf("purchase"), mapOf("maxAmount" to 100_000, "validUntil" to until.epochSecond), "Office supplies", "n-1", null, null)),
            WalletSdk.UserAuth.biometric())
        val leaf = SdJwtVcBuilder.of(PURCHASE).issuer(agent.did).claim("delegator", agent.did).claim("delegatee", bot.did).claim("delegationId", "bot-1")
            .sdClaim("scope", listOf("purchase"))
            .sdClaim("constraints", mapOf("maxAmount" to 50_000, "maxPerTxn" to 30_000, "maxTotal" to 50_000, "currency" to "KRW", "categories" to listOf("office")))
            .cnf(bot.jwk).expiresAt(until).sign(agent.signer).serialized
        val format = CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).build()
        println("chain user -> agent -> bot: ${DelegationChain.verify(listOf(rootVc, leaf), setOf(DidJwk.create(userKeys.publicJwk("holder"))), format)}")
        val claims = format.verify(leaf).credential!!.let { c -> c.claimNames.associateWith { c.claim(it) } }
        val ledger = DelegationPolicy.memoryLedger()
        for (txn in listOf(DelegationPolicy.Txn("purchase", 25_000, "KRW", "office"), DelegationPolicy.Txn("purchase", 40_000, "KRW", "office"),
                DelegationPolicy.Txn("purchase", 20_000, "KRW", "office"), DelegationPolicy.Txn("purchase", 10_000, "KRW", "office"),
                DelegationPolicy.Txn("purchase", 5_000, "USD", "office"), DelegationPolicy.Txn("refund", 1_000, "KRW", "office"))) {
            println("  $txn: ${DelegationPolicy.evaluate(claims, txn, ledger)}")
        }

        // Wallet instance attestation: the host's stand-in provider and keystore, then the client's three calls.
        val provider = StandInServer.start().url("provider")
        AndroidKeyStoreProvider.install()
        val client = WalletAttestationClient(provider, AndroidKeyStoreKeyBackend())
        val wia = client.attestNewKey("wallet-instance")
        println("WIA from $provider: ${CompactJws.parseHeader(wia)} ${CompactJws.parsePayload(wia)}")
        val renewed = client.renewWia("wallet-instance")
        println("renewed: ${CompactJws.parsePayload(renewed)}")
        val headers = client.attestationHeaders(renewed, "wallet-instance", "https://issuer.example")
        println("headers: ${headers.keys}; PoP ${CompactJws.parseHeader(headers.getValue("OAuth-Client-Attestation-PoP"))} ${CompactJws.parsePayload(headers.getValue("OAuth-Client-Attestation-PoP"))}")
    }

    private companion object {
        const val PURCHASE = "https://agent.example/creds/purchase/v1"
    }
}
