package com.qualator.platform.clients

import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.crypto.PublicJwk
import java.time.Instant

/**
 * A status list signed and distributed as a JWT (draft-ietf-oauth-status-list),
 * signed with an authority key.
 */
object StatusListToken {

    /** Issue a status list as a compact-JWS token signed by [signer] (the authority key). */
    fun sign(listUri: String, list: TokenStatusList, signer: CredentialSigner): String {
        // typ marks the JWS as a status list token, and kid names the authority key.
        val header = linkedMapOf<String, Any?>(
            "alg" to CompactJws.algName(signer.algorithm),
            "typ" to "statuslist+jwt",
            "kid" to signer.keyId,
        )
        // bits gives the entry width verify needs to read lst, the zlib-compressed list. iat is
        // the signing time.
        val payload = linkedMapOf<String, Any?>(
            "sub" to listUri,
            "iat" to Instant.now().epochSecond,
            "status_list" to linkedMapOf<String, Any?>(
                "bits" to list.bitsPerEntry,
                "lst" to list.toCompressedBase64Url(),
            ),
        )
        return CompactJws.sign(header, payload, signer)
    }

    /** Verify a status list token and decode it. The `bits` field selects the entry width. */
    fun verify(jwt: String, authorityKey: PublicJwk): TokenStatusList {
        // The signature is checked against the authority key, using the algorithm that key
        // declares.
        val payload = CompactJws.verify(jwt, Jwks.toPublicKey(authorityKey), authorityKey.alg)
        val sl = payload["status_list"] as? Map<*, *>
            ?: throw ClientException("status_list claim missing")
        val lst = sl["lst"]
        // A string lst is read as a compressed list. Otherwise bits holds an uncompressed 1-bit
        // list sized by size. A missing or non-numeric field fails the cast.
        return if (lst is String) {
            val bits = (sl["bits"] as Number).toInt()
            TokenStatusList.fromCompressedBase64Url(lst, bits)
        } else {
            val size = (sl["size"] as Number).toInt()
            TokenStatusList.fromBase64Url(sl["bits"] as String, size)
        }
    }
}
