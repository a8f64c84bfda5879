/*
 * Looks up an issuer's accreditation at /accreditations/ plus the URL-encoded DID, and
 * isAccredited just tests that result for null.
 */
package com.qualator.platform.clients

import com.nimbusds.jose.util.JSONObjectUtils
import java.net.URLEncoder
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads the trust registry. An unknown issuer (404) has no accreditation; a network/parse error throws. */
class HttpTrustRegistryClient(baseUrl: String) : TrustRegistryClient {
    private val baseUrl = baseUrl.trimEnd('/')
    private val http = OkHttpClient.Builder().build()

    override fun isAccredited(issuerDid: String): Boolean = accreditation(issuerDid) != null

    override fun accreditation(issuerDid: String): String? {
        val url = "$baseUrl/accreditations/" + URLEncoder.encode(issuerDid, "UTF-8")
        val request = Request.Builder().url(url).build()
        return try {
            http.newCall(request).execute().use { r ->
                if (r.code == 404) return null
                val body = r.body?.string()
                if (!r.isSuccessful || body == null) throw ClientException("Trust registry fetch failed: ${r.code}")
                // A 200 body lacking accreditation also yields null; a non-string value fails the
                // cast and is wrapped below.
                JSONObjectUtils.parse(body)["accreditation"] as String?
            }
        } catch (e: ClientException) {
            throw e
        } catch (e: Exception) {
            throw ClientException("Trust registry IO/parse error: $url", e)
        }
    }
}
