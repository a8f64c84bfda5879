/*
 * Checks DID resolution. A did:jwk resolves from the identifier alone. A did:web is fetched from
 * the loopback server and is refused once a digest lookup pins a different value. An unregistered
 * method, or a DID with no method-specific part, fails with DidException.
 */
package com.qualator.platform.did

import com.qualator.platform.DidKey
import com.qualator.platform.Loopback
import com.qualator.platform.reply
import com.qualator.platform.resolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DidResolverTest {
    @Test fun resolvesDidJwkFromTheIdentifierItself() {
        val key = DidKey()
        val vm = resolver.resolve(key.did).document.findVerificationMethod("${key.did}#0")!!
        assertEquals(key.jwk.thumbprint(), vm.publicKey.thumbprint())
    }

    @Test fun resolvesDidWebOverHttpAndChecksItsPinnedDigest() {
        val key = DidKey()
        Loopback().use { server ->
            val did = "did:web:" + server.base.removePrefix("http://").replace(":", "%3A") + ":issuers:hr"
            val doc = """{"id":"$did","verificationMethod":[{"id":"$did#0","type":"JsonWebKey2020","publicKeyJwk":""" +
                """{"kty":"EC","crv":"P-256","x":"${key.jwk.x}","y":"${key.jwk.y}"}}],"authentication":["#0"]}"""
            server.route("/issuers/hr/did.json") { ex, _ -> ex.reply(200, doc) }

            val resolved = resolver.resolve(did).document
            assertEquals(key.jwk.thumbprint(), resolved.findVerificationMethod("$did#0")!!.publicKey.thumbprint())
            // The relative "#0" in authentication comes back expanded to the full DID URL.
            assertEquals(listOf("$did#0"), resolved.authentication)
            // This lookup returns a digest that can never match the served document, so resolving
            // the same DID must throw.
            val pinned = DidResolver.builder().register("web", WebMethodResolver(object : WebMethodResolver.DigestLookup {
                override fun expectedDigest(did: String) = "not-the-digest"
            })).build()
            assertThrows(DidException::class.java) { pinned.resolve(did) }
        }
    }

    @Test fun unknownMethodAndMalformedDidAreRefused() {
        assertThrows(DidException::class.java) { resolver.resolve("did:ion:EiA123") }
        assertThrows(DidException::class.java) { resolver.resolve("did:jwk") }
    }
}
