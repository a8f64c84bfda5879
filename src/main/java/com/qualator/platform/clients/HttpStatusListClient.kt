package com.qualator.platform.clients

import com.qualator.platform.core.crypto.PublicJwk
import com.qualator.platform.core.model.StatusRef
import com.nimbusds.jose.util.JSONObjectUtils
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request

/** Status list over its published token form (JSON) or the [StatusListToken] compact form (JWS). */
class HttpStatusListClient : StatusListClient {
    private val http = OkHttpClient.Builder().build()
    private val authorities = ConcurrentHashMap<String, PublicJwk>()

    /** Pin the authority key for a signed ([StatusListToken]) list URI. */
    fun authority(listUri: String, key: PublicJwk) = apply { authorities[listUri] = key }

    override fun isRevoked(ref: StatusRef): Boolean {
        val request = Request.Builder().url(ref.uri).build()
        return try {
            http.newCall(request).execute().use { r ->
                val body = r.body?.string()?.trim()
                if (!r.isSuccessful || body == null) throw ClientException("Status list fetch failed: ${r.code}")
                parse(body, ref.uri).get(ref.index)
            }
        } catch (e: ClientException) {
            throw e
        } catch (e: Exception) {
            throw ClientException("Status list IO/parse error: ${ref.uri}", e)
        }
    }

    /** Read-only: this client cannot allocate or revoke entries. */
    override fun allocate(listUri: String): StatusRef =
        throw ClientException("HttpStatusListClient is read-only (verifier side)")
    override fun revoke(ref: StatusRef): Unit =
        throw ClientException("HttpStatusListClient is read-only (verifier side)")

    private fun parse(body: String, listUri: String): TokenStatusList {
        // A list whose authority key is pinned is read only in its signed form.
        if (body.startsWith("{") && !authorities.containsKey(listUri)) {
            val json = JSONObjectUtils.parse(body)
            val size = (json["size"] as Number).toInt()
            return TokenStatusList.fromBase64Url((json["bits"] as String), size)
        }
        val key = authorities[listUri]
            ?: throw ClientException("Signed status list requires authority key (authority()): $listUri")
        return StatusListToken.verify(body, key)
    }
}
