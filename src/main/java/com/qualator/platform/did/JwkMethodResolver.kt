package com.qualator.platform.did

import com.qualator.platform.core.model.DidDocument
import com.qualator.platform.core.model.VerificationMethod

/**
 * `did:jwk` resolver. The DID encodes the public key itself (`did:jwk:<base64url(JWK)>`),
 * so resolution is entirely self-contained.
 */
class JwkMethodResolver : MethodResolver {
    override fun resolve(did: String): DidDocument {
        val key = DidJwk.parse(did) // throws DidException when invalid
        val kid = key.kid ?: "$did#0"
        val vm =
            VerificationMethod(
                id = kid,
                type = "JsonWebKey2020",
                controller = did,
                publicKey = key,
            )
        // The positional arguments are id, verification methods, authentication ids and
        // deactivated. Since deactivated is false, the result is cacheable.
        return DidDocument(did, listOf(vm), listOf(kid), false)
    }
}
