/*
 * Drives CredentialVerifier through HTTP clients served by one loopback server. One route serves a
 * 16-entry token status list whose entry 3 the test credentials point at. Another is a trust
 * registry that answers 200 only for the issuer's DID. The status client pins the issuer's JWK for
 * the list URI. The handlers read statusList and unsigned on each request, so tests change them
 * between verify calls and the next fetch sees the change. Catalog and schema routes are mounted
 * only by the test that uses them.
 */
package com.qualator.platform.vc

import com.qualator.platform.BADGE
import com.qualator.platform.DidKey
import com.qualator.platform.Loopback
import com.qualator.platform.clients.CatalogPolicy
import com.qualator.platform.clients.HttpCredentialCatalogClient
import com.qualator.platform.clients.HttpStatusListClient
import com.qualator.platform.clients.HttpTrustRegistryClient
import com.qualator.platform.clients.StatusListToken
import com.qualator.platform.clients.TokenStatusList
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.core.model.StatusRef
import com.qualator.platform.reply
import com.qualator.platform.resolver
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CredentialVerifierTest {
    private val issuer = DidKey()
    private val statusList = TokenStatusList(16)
    /**
     * When true, the status route serves the list as plain JSON instead of a token signed by the
     * issuer.
     */
    private var unsigned = false
    private val server: Loopback = Loopback()
        .route("/status/1") { ex, _ -> ex.reply(200, if (unsigned) """{"size":16,"bits":"${statusList.toBase64Url()}"}""" else StatusListToken.sign(listUri(), statusList, issuer.signer)) }
        .route("/trust/accreditations/") { ex, did -> if (did == issuer.did) ex.reply(200, "{\"accreditation\":\"root-vc\"}") else ex.reply(404, "") }
    private fun listUri() = "${server.base}/status/1"

    // Base URL with a trailing slash: the client must not ask for "//accreditations".
    private val verifier = CredentialVerifier.builder(resolver)
        .formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier())
        .statusClient(HttpStatusListClient().authority(listUri(), issuer.jwk))
        .trustRegistry(HttpTrustRegistryClient("${server.base}/trust/"))
        .build()

    /**
     * Every credential refers to status index 3 of the list, and it has no expiry unless exp is
     * given.
     */
    private fun vc(signer: CredentialSigner = issuer.signer, iss: String = issuer.did, exp: Instant? = null) =
        SdJwtVcBuilder.of(BADGE).issuer(iss).sdClaim("name", "Kim Minji").status(StatusRef(listUri(), 3))
            .apply { if (exp != null) expiresAt(exp) }.sign(signer).serialized

    @After fun stop() = server.close()

    @Test fun verifiesSignatureStatusListAndAccreditation() {
        val result = verifier.verify(vc())
        assertTrue(result.reasons.toString(), result.valid)
        assertEquals("Kim Minji", result.credential!!.claim("name"))
    }

    @Test fun expiredRevokedAndUnaccreditedAreInvalid() {
        // The expiry is 60 s in the past, and that is the only reason reported.
        assertTrue(verifier.verify(vc(exp = Instant.now().minusSeconds(60))).reasons.single().startsWith("Credential expired"))
        val other = DidKey()
        // The credential is signed correctly by other as itself, so only the registry's 404 fails
        // it.
        assertEquals(listOf("Issuer not accredited: ${other.did}"), verifier.verify(vc(other.signer, other.did)).reasons)
        // This sets bit 3, the entry that every vc() refers to.
        statusList.set(3, true)
        assertEquals(listOf("Credential revoked"), verifier.verify(vc()).reasons)
        unsigned = true // the list's key is pinned, so its unsigned form is not read
        // With the key pinned, the unsigned JSON is reported as an IO/parse error for the list URI
        // rather than read as a status.
        assertEquals(listOf("Status list IO/parse error: ${listUri()}"), verifier.verify(vc()).reasons)
    }

    @Test fun badSignatureAndForeignDisclosureAreRejected() {
        val forged = verifier.verify(vc(issuer.forgedBy(DidKey())))
        assertFalse(forged.valid)
        // When the signature fails, no parsed credential is returned.
        assertNull(forged.credential)
        // This keeps the issuer JWT of one credential and attaches the disclosures of another. The
        // "Mallory" disclosure's digest is not among those the first JWT signed.
        val foreign = vc().substringBefore('~') + "~" + SdJwtVcBuilder.of(BADGE).issuer(issuer.did).sdClaim("name", "Mallory").sign(issuer.signer).serialized.substringAfter('~')
        assertFalse(verifier.verify(foreign).valid)
    }

    @Test fun catalogSchemaIsIntegrityCheckedAndApplied() {
        val schema = """{"required":["name","employeeNumber"],"properties":{"name":{"type":"string"}}}"""
        // It is a var because the catalog handler inserts pin on each request, and the later
        // reassignment changes what the catalog serves.
        var pin = CompactJws.sha256Base64Url(schema.toByteArray())
        server.route("/schema") { ex, _ -> ex.reply(200, schema) }
            .route("/cat/catalog/") { ex, _ ->
                ex.reply(200, """{"name":"Badge","metadata":{"claims":[{"path":["name"],"sd":"always"}]},"schema_uri":"${server.base}/schema","schema_uri#integrity":"$pin"}""")
            }
        val catalog = HttpCredentialCatalogClient("${server.base}/cat/")
        assertEquals(mapOf("name" to "always"), CatalogPolicy.sdPolicy(catalog.vct(BADGE)))
        val checked = CredentialVerifier.builder(resolver).formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier()).catalog(catalog).build()
        // The schema requires employeeNumber, which vc() never sets, so the schema was fetched and
        // applied.
        assertEquals(listOf("Missing required claim: employeeNumber"), checked.verify(vc()).reasons)
        // The pin now matches "{}" while the served schema is unchanged, so the integrity check
        // fails on the next verify.
        pin = CompactJws.sha256Base64Url("{}".toByteArray())
        assertTrue(checked.verify(vc()).reasons.single().startsWith("Schema validation failed"))
    }
}
