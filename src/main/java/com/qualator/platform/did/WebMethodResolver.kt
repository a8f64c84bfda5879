/*
 * Resolves a did:web identifier into a DidDocument. resolve maps the DID to a URL with didToUrl,
 * fetches the body over OkHttp, and optionally compares its SHA-256 digest with a registered
 * value. It then parses the JSON through parseDocument, which calls toPublicJwk once per usable
 * verification method. Fetch, integrity and parse failures all surface as DidException.
 */
package com.qualator.platform.did

import com.qualator.platform.core.crypto.Algorithm
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.core.model.DidDocument
import com.qualator.platform.core.model.VerificationMethod
import com.nimbusds.jose.util.JSONObjectUtils
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * did:web 해석.
 * did:web:<domain>[:<path…>] → HTTPS GET
 *   - 도메인만: https://<domain>/.well-known/did.json
 *   - 경로 있음: https://<domain>/<path…>/did.json (콜론→슬래시)
 * localhost/127.0.0.1 포트는 http://. 무결성은 등록된 digest(선택)로 확인.
 *
 * ES256 P-256 키만 해석한다.
 */
class WebMethodResolver(
    private val digestLookup: DigestLookup? = null,
) : MethodResolver {

    /**
     * The digest is computed over the raw fetched text, so any whitespace or formatting change on
     * the server alters it.
     */
    interface DigestLookup {
        /** did:web 문서의 기대 sha256 digest(base64url)를 반환. 미등록 시 null(미검증). */
        fun expectedDigest(did: String): String?
    }

    private val http = OkHttpClient.Builder().build()

    override fun resolve(did: String): DidDocument {
        val url = didToUrl(did)
        val body = fetch(url)
        // 무결성(선택): 등록된 digest와 대조
        digestLookup?.let { lookup ->
            val actual = CompactJws.sha256Base64Url(body.toByteArray(Charsets.UTF_8))
            val expected = lookup.expectedDigest(did)
            // Only a registered digest can fail the check: when lookup returns null, any body is
            // accepted.
            if (expected != null && expected != actual) {
                throw DidException("did:web document integrity mismatch (anchor): $did")
            }
        }
        return try {
            val doc = JSONObjectUtils.parse(body)
            parseDocument(doc, did)
        } catch (e: DidException) {
            throw e
        } catch (e: Exception) {
            throw DidException("Failed to parse did:web document: $did", e)
        }
    }

    private fun fetch(url: String): String {
        val req = Request.Builder().url(url).build()
        return try {
            http.newCall(req).execute().use { resp ->
                val b = resp.body?.string()
                // Both a non-2xx status and a missing body are treated as fetch failures.
                if (!resp.isSuccessful || b == null) {
                    throw DidException("did:web fetch returned ${resp.code} for $url")
                }
                b
            }
        } catch (e: DidException) {
            throw e
        } catch (e: Exception) {
            throw DidException("did:web IO error: $url", e)
        }
    }

    companion object {
        private const val PREFIX = "did:web:"

        /** did:web:<domain>[:<path…>] → HTTPS URL. */
        fun didToUrl(did: String): String {
            if (!did.startsWith(PREFIX)) throw DidException("Not a did:web: $did")
            val parts = did.substring(PREFIX.length).split(":")
            // A percent-encoded port is decoded here, so localhost%3A8080 becomes localhost:8080
            // before the scheme is chosen.
            val domain = java.net.URLDecoder.decode(parts[0], "UTF-8")
            val scheme = if (isLocalhost(domain)) "http://" else "https://"
            return if (parts.size == 1) {
                "$scheme$domain/.well-known/did.json"
            } else {
                val path = parts.drop(1).joinToString("/") { seg ->
                    java.net.URLDecoder.decode(seg, "UTF-8")
                }
                "$scheme$domain/$path/did.json"
            }
        }

        private fun isLocalhost(domain: String): Boolean {
            // Strips any port, so localhost:8080 is compared as localhost.
            val host = if (domain.contains(":")) domain.substringBefore(':') else domain
            return host == "localhost" || host == "127.0.0.1"
        }

        fun parseDocument(doc: Map<String, Any?>, did: String): DidDocument {
            val vms = mutableListOf<VerificationMethod>()
            (doc["verificationMethod"] as? List<*>)?.forEach { v ->
                @Suppress("UNCHECKED_CAST")
                val vm = v as? Map<String, Any?> ?: return@forEach
                // Entries that are not maps, or that lack publicKeyJwk or id, are skipped
                // silently. A key with a non-P-256 curve instead throws and fails the whole
                // document.
                val jwkMap = vm["publicKeyJwk"] as? Map<*, *> ?: return@forEach
                val id = vm["id"] as String? ?: return@forEach
                val type = vm["type"] as String? ?: "JsonWebKey2020"
                @Suppress("UNCHECKED_CAST")
                vms.add(
                    VerificationMethod(
                        id = id,
                        type = type,
                        controller = did,
                        publicKey = toPublicJwk(jwkMap as Map<String, Any?>, id),
                    ),
                )
            }
            // Only string references are kept. A relative one such as #key-1 is prefixed with the
            // DID, while embedded objects are ignored.
            val authentication = mutableListOf<String>()
            (doc["authentication"] as? List<*>)?.forEach { a ->
                when (a) {
                    is String -> authentication.add(if (a.startsWith("#")) "$did$a" else a)
                    else -> Unit
                }
            }
            // The fetched JSON is never consulted for deactivation; the flag is always false.
            return DidDocument(
                id = did,
                verificationMethods = vms,
                authentication = authentication,
                deactivated = false,
            )
        }

        /** ES256 P-256 키만 지원하며, 그 외 crv는 거절한다. */
        private fun toPublicJwk(jwk: Map<String, Any?>, kid: String): PublicJwk {
            // The curve is checked before kty or x. y may be absent, and alg is fixed to ES256
            // whatever the JWK declares.
            val crv = jwk["crv"] as String?
            if (crv != "P-256") {
                throw DidException(
                    "Unsupported did:web key crv (ES256 only): $crv",
                )
            }
            return PublicJwk(
                kty = jwk["kty"] as String? ?: throw DidException("did:web jwk missing kty"),
                crv = crv,
                x = jwk["x"] as String? ?: throw DidException("did:web jwk missing x"),
                y = jwk["y"] as String?,
                kid = kid,
                alg = Algorithm.ES256,
            )
        }
    }
}
