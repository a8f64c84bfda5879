/*
 * Runs WalletAttestationClient under Robolectric, with a keystore provider installed in the host,
 * against StandInServer's wallet provider. attestNewKey returns a WIA signed by the provider whose
 * sub is the wallet key's thumbprint. renewWia returns one that binds that key in cnf.
 * attestationHeaders pairs the WIA with a proof-of-possession JWT signed by the bound key. The
 * second test checks that a replayed attestation, a key the provider never attested, and an
 * attested chain paired with another private key are each refused.
 */
package com.qualator.platform.wallet

import android.app.Application
import com.nimbusds.jose.jwk.ECKey
import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.AndroidKeyStoreKeyBackend
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.error.PlatformException
import java.security.KeyStore
import java.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** The client on the emulated device's keystore against the wallet provider stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletAttestationClientTest {
    private val server = StandInServer.start()
    /**
     * Initialisers run in declaration order, so the provider is installed before
     * AndroidKeyStoreKeyBackend is created.
     */
    init { AndroidKeyStoreProvider.install() }
    private val keys = AndroidKeyStoreKeyBackend()
    private val client = WalletAttestationClient(server.url("provider"), keys)

    @Test fun attestedKeyGetsAWiaThatRenewsAndSignsRequestHeaders() {
        val provider = Jwks.toPublicKey(server.provider.key())
        val wia = CompactJws.verify(client.attestNewKey("wallet"), provider, Algorithm.ES256)
        val thumbprint = keys.publicJwk("wallet").thumbprint()
        assertEquals(thumbprint, wia["sub"])
        val renewed = client.renewWia("wallet")
        @Suppress("UNCHECKED_CAST")
        val bound = ECKey.parse((CompactJws.verify(renewed, provider, Algorithm.ES256)["cnf"] as Map<*, *>)["jwk"] as Map<String, Any>).toECPublicKey()
        val headers = client.attestationHeaders(renewed, "wallet", server.url("issuer"))
        assertEquals(renewed, headers["OAuth-Client-Attestation"])
        val pop = CompactJws.verify(headers.getValue("OAuth-Client-Attestation-PoP"), bound, Algorithm.ES256)
        // The PoP's iss is the key thumbprint, and its aud is the issuer URL with any trailing
        // slash removed.
        assertEquals(listOf(thumbprint, server.url("issuer").trimEnd('/')), listOf(pop["iss"], pop["aud"]))
    }

    @Test fun reusedChallengeAndRenewalForAnotherKeyAreRefused() {
        client.attestNewKey("wallet")
        // The attested chain presented again: its challenge is spent.
        val chain = keys.certificateChain("wallet").joinToString(",") { "\"${Base64.getEncoder().encodeToString(it)}\"" }
        // This posts the already attested chain straight to the provider without a new challenge,
        // expecting 400.
        val request = Request.Builder().url(server.url("provider") + "wallet/attest").post("""{"platform":"android","chain":[$chain]}""".toRequestBody()).build()
        OkHttpClient().newCall(request).execute().use { assertEquals(400, it.code); assertTrue(it.body!!.string().contains("unknown or used challenge")) }
        // A key the provider never attested, and the attested chain with a PoP by that other key.
        keys.generate("other")
        assertTrue(assertThrows(PlatformException::class.java) { client.renewWia("other") }.message!!.contains("not attested"))
        val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // The alias "mixed" pairs other's private key with the wallet key's attested chain, so the
        // PoP signature fails against the chain's key.
        store.setKeyEntry("mixed", store.getKey("other", null), null, store.getCertificateChain("wallet"))
        assertTrue(assertThrows(PlatformException::class.java) { client.renewWia("mixed") }.message!!.contains("signature verification failed"))
    }
}
