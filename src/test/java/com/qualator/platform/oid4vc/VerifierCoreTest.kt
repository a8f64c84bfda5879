/*
 * Exercises VerifierCore end to end. The holder wallet gets a badge from the loopback issuer when
 * it is built, and the verifier signs request objects with its did:jwk key. Presentations are
 * checked against a DCQL query that requires only "name". Every test instance gets its own server,
 * which is closed after the test. The exact reason strings from VerifierCore are asserted, so
 * changing those messages changes these tests.
 */
package com.qualator.platform.oid4vc

import com.qualator.platform.BADGE
import com.qualator.platform.DidKey
import com.qualator.platform.Loopback
import com.qualator.platform.core.error.PlatformException
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.holderKeys
import com.qualator.platform.resolver
import com.qualator.platform.take
import com.qualator.platform.vc.CredentialVerifier
import com.qualator.platform.vc.SdJwtPresentation
import com.qualator.platform.vc.SdJwtVcVerifier
import com.qualator.platform.wallet
import com.qualator.platform.wallet.WalletSdk.PresentationRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class VerifierCoreTest {
    private val server = Loopback()
    private val keys = holderKeys()
    /**
     * take runs during field initialisation, so the wallet holds exactly one credential, which
     * credentials().single() below relies on.
     */
    private val holder = wallet(keys).apply { take(server.issuer()) }
    private val verifierKey = DidKey()
    private val core = VerifierCore(
        VerifierCore.VerifierConfig(verifierKey.did, "${server.base}/response"),
        CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).build(),
        verifierKey.signer,
    )
    /**
     * One query with id "badge" and format dc+sd-jwt, limited to the BADGE vct, with "name" as its
     * only claim.
     */
    private val dcql = VerifierCore.Dcql(listOf(VerifierCore.Dcql.CredentialQuery("badge", "dc+sd-jwt", listOf(BADGE), listOf("name"))))

    @After fun stop() = server.close()

    @Test fun signedRequestThenKeyBoundPresentationDisclosesOnlyTheAskedClaims() {
        val req = core.createRequest(dcql)
        val ro = VerifierCore.verifyRequestObject(req.requestObjectJwt!!, verifierKey.jwk)
        assertEquals(req.nonce, ro["nonce"])
        assertEquals(verifierKey.did, ro["client_id"])

        val vp = holder.present(PresentationRequest(BADGE, listOf("name"), verifierKey.did, req.nonce))
        val result = core.verify(vp)
        assertTrue(result.reasons.toString(), result.valid)
        assertEquals("Kim Minji", result.disclosedClaims["name"])
        assertFalse("employeeNumber" in result.disclosedClaims)
        // The first successful verify spent the nonce, so the same presentation fails the second
        // time.
        assertFalse("the nonce is single-use", core.verify(vp).valid)
    }

    @Test fun requestObjectSignedByAnotherKeyIsRefused() {
        val req = core.createRequest(dcql)
        assertThrows(PlatformException::class.java) { VerifierCore.verifyRequestObject(req.requestObjectJwt!!, DidKey().jwk) }
    }

    @Test fun presentationRulesNonceAudienceRequiredClaimAndHolderKey() {
        val nonce = core.createRequest(dcql).nonce
        // The core never issued the nonce "other". The audience "v" is also not the verifier's
        // DID, yet only the nonce reason is listed.
        assertEquals(listOf("nonce mismatch"), core.verify(holder.present(PresentationRequest(BADGE, listOf("name"), "v", "other"))).reasons)
        // This uses the real nonce, and the expected list is only the audience reason.
        assertEquals(listOf("aud mismatch"), core.verify(holder.present(PresentationRequest(BADGE, listOf("name"), "another verifier", nonce))).reasons)
        // The same nonce passes here after the failed check above, so that failure left it usable.
        // With no claims disclosed, only the required-claim reason remains.
        assertEquals(listOf("Required claim not disclosed: name"), core.verify(holder.present(PresentationRequest(BADGE, emptyList(), verifierKey.did, nonce))).reasons)

        val cred = holder.credentials().single()
        val stranger = wallet()
        // The stranger's wallet has a different holder key, so it does not match the credential's
        // key binding.
        assertFalse(stranger.isPresentable(cred))
        assertThrows(PlatformException::class.java) { stranger.present(cred, PresentationRequest(BADGE, listOf("name"), "v", nonce)) }
        // The disclosures come from the real credential, but the KB-JWT is signed by a fresh
        // backend's "holder" key using the holder key's algorithm. Only the key-binding reason is
        // reported, although the audience "v" is also wrong.
        val foreignKb = SdJwtPresentation.from(cred).disclose("name").present(holderKeys().signer("holder", keys.publicJwk("holder").alg), "v", nonce)
        assertEquals(listOf("KB-JWT verification failed"), core.verify(foreignKb).reasons)
    }
}
