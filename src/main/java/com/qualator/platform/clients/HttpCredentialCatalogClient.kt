/*
 * Fetches catalog entries over HTTP. Both vct() and schema() go through fetch, which builds the
 * address with url(), checks the status and any pinned digest, then parses the body as JSON. The
 * wellKnown flag and the integrity pins are set through chained calls and are held in a volatile
 * field and a concurrent map. Nothing is cached, so every lookup issues a new request, and
 * schema() may issue a second one for schema_uri.
 */
package com.qualator.platform.clients

import com.qualator.platform.core.crypto.CompactJws
import com.nimbusds.jose.util.JSONObjectUtils
import java.net.URI
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Catalog client over HTTP. Entries are fetched at `/catalog/{vct}`, or at
 * `/.well-known/vct/{path}` after [wellKnown]. An entry pinned via [integrity] must match the
 * sha256 of the returned body.
 */
class HttpCredentialCatalogClient(baseUrl: String) : CredentialCatalogClient {
    private val baseUrl = baseUrl.trimEnd('/')
    /**
     * Keyed by the vct string exactly as it is later passed to vct() or schema(); the value is
     * compared with the digest of the raw response bytes, before parsing.
     */
    private val integrity = ConcurrentHashMap<String, String>()
    @Volatile private var wellKnown = false
    private val http = OkHttpClient.Builder().build()

    /** Resolve a `vct` at `/.well-known/vct` + its URI path instead of `/catalog/{vct}`. */
    fun wellKnown() = apply { wellKnown = true }

    /** Pin the sha256 (base64url) of a `vct`'s catalog entry. */
    fun integrity(vct: String, sha256Base64Url: String) = apply { integrity[vct] = sha256Base64Url }

    override fun vct(vct: String): CredentialCatalogClient.VctMetadata {
        val body = fetch(vct)
        // A nested metadata object is used when present; otherwise the whole entry body is the
        // metadata.
        val metadata = (body["metadata"] as? Map<*, *>)?.let { asObject(it, vct) } ?: body
        val name = body["name"] as String?
        return CredentialCatalogClient.VctMetadata(vct, name, JSONObjectUtils.toJSONString(metadata))
    }

    override fun schema(vct: String): CredentialCatalogClient.JsonSchema {
        val body = fetch(vct)
        val uri = body["schema_uri"] as String?
        (body["schema"] as? Map<*, *>)?.let {
            return CredentialCatalogClient.JsonSchema(uri, JSONObjectUtils.toJSONString(asObject(it, vct)))
        }
        if (uri == null) throw ClientException("No schema for vct: $vct")
        val schemaBytes = fetchRaw(uri)
        // This digest covers the separately fetched schema bytes; the entry itself was already
        // checked against any pin in fetch.
        val expected = body["schema_uri#integrity"] as String?
        if (expected != null && expected != CompactJws.sha256Base64Url(schemaBytes))
            throw ClientException("Schema integrity mismatch: $vct")
        return CredentialCatalogClient.JsonSchema(uri, String(schemaBytes, StandardCharsets.UTF_8))
    }

    private fun url(vct: String): String {
        if (!wellKnown) return "$baseUrl/catalog/" + URLEncoder.encode(vct, "UTF-8")
        val path = URI.create(vct).path
        return "$baseUrl/.well-known/vct$path"
    }

    private fun fetch(vct: String): Map<String, Any?> {
        val requestUrl = url(vct)
        val request = Request.Builder().url(requestUrl).build()
        return try {
            http.newCall(request).execute().use { r ->
                if (r.code == 404) throw ClientException("Unknown vct: $vct")
                val bytes = r.body?.bytes()
                if (!r.isSuccessful || bytes == null) throw ClientException("Catalog fetch failed: ${r.code}")
                val expected = integrity[vct]
                if (expected != null && expected != CompactJws.sha256Base64Url(bytes))
                    throw ClientException("Catalog integrity mismatch: $vct")
                JSONObjectUtils.parse(String(bytes, StandardCharsets.UTF_8))
            }
        } catch (e: ClientException) {
            throw e
        } catch (e: Exception) {
            throw ClientException("Catalog IO/parse error: $requestUrl", e)
        }
    }

    private fun fetchRaw(url: String): ByteArray {
        val request = Request.Builder().url(url).build()
        return try {
            http.newCall(request).execute().use { r ->
                r.body?.bytes()?.takeIf { r.isSuccessful }
                    ?: throw ClientException("Schema fetch failed: ${r.code}")
            }
        } catch (e: ClientException) {
            throw e
        } catch (e: Exception) {
            throw ClientException("Schema IO error: $url", e)
        }
    }

    private fun asObject(value: Any?, vct: String): Map<String, Any?> {
        if (value !is Map<*, *>) throw ClientException("Malformed catalog entry: $vct")
        return value as Map<String, Any?>
    }
}
