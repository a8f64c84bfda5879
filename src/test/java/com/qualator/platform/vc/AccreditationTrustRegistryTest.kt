/*
 * Checks that AccreditationTrustRegistry counts an issuer as accredited only when its base client
 * holds an accreditation issued by a trusted root DID, signed with that root's key, and naming
 * that issuer as its subject. Each failing case stores one flawed accreditation and then asks
 * again.
 */
package com.qualator.platform.vc

import com.qualator.platform.BADGE
import com.qualator.platform.DidKey
import com.qualator.platform.clients.InMemoryTrustRegistryClient
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.resolver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccreditationTrustRegistryTest {
    private val root = DidKey()
    private val issuer = DidKey()
    private val base = InMemoryTrustRegistryClient()
    private val trust = AccreditationTrustRegistry(base, setOf(root.did), resolver)

    @Test fun credentialOfAnIssuerTheTrustedRootAccreditedVerifies() {
        // The trusted root signs, as itself, an accreditation for the issuer that covers BADGE.
        base.accredit(issuer.did, Accreditation.issue(root.signer, root.did, issuer.did, listOf(BADGE)))
        val verifier = CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).trustRegistry(trust).build()
        val result = verifier.verify(SdJwtVcBuilder.of(BADGE).issuer(issuer.did).sdClaim("name", "Kim Minji").sign(issuer.signer).serialized)
        assertTrue(result.reasons.toString(), result.valid)
    }

    @Test fun untrustedRootWrongSubjectForgedOrMissingAccreditationIsNotAccredited() {
        val other = DidKey()
        // The signature is valid, but the signer is not among the trusted roots.
        base.accredit(issuer.did, Accreditation.issue(other.signer, other.did, issuer.did, listOf(BADGE)))
        assertFalse(trust.isAccredited(issuer.did))
        // The root is trusted, but the subject is other rather than issuer.
        base.accredit(issuer.did, Accreditation.issue(root.signer, root.did, other.did, listOf(BADGE)))
        assertFalse(trust.isAccredited(issuer.did))
        // This claims to be from root.did but is signed with other's private key, so it fails
        // against the root's resolved key.
        base.accredit(issuer.did, Accreditation.issue(root.forgedBy(other), root.did, issuer.did, listOf(BADGE)))
        assertFalse(trust.isAccredited(issuer.did))
        // Nothing was ever stored for other.
        assertFalse(trust.isAccredited(other.did))
    }
}
