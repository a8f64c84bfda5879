/*
 * Calls HTTP endpoints to allocate and revoke delegation status-list slots. Both operations send a
 * JSON body through the shared post helper. That helper joins the trimmed base URL with the path
 * and parses the response text as a JSON object. Each caller then judges success from response
 * fields and puts the error field in its exception message otherwise.
 */
package com.qualator.platform.wallet

import com.qualator.platform.core.error.PlatformException
import com.qualator.platform.core.model.StatusRef
import com.nimbusds.jose.util.JSONObjectUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [DelegationStatusClient]의 HTTP 구현. BE의 상태 리스트 할당/회수 엔드포인트를 호출한다.
 */
class HttpDelegationStatusClient(baseUrl: String) : DelegationStatusClient {

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * A base of "api/" becomes "api", so joining it with a path that starts with "/" gives a
     * single slash.
     */
    private val baseUrl = baseUrl.trimEnd('/')
    private val http = OkHttpClient.Builder().build()

    override fun allocate(delegationId: String, proofJwt: String): StatusRef {
        val res = post("/delegation/status/allocate", mapOf(
            "delegation_id" to delegationId,
            "proof" to proofJwt,
        ))
        val uri = res["list_uri"] as? String
        val index = (res["index"] as? Number)?.toLong()
        // Success needs both a string list_uri and a numeric index; otherwise the response's error
        // field, possibly null, is reported.
        if (uri == null || index == null) throw PlatformException("allocate failed: ${res["error"]}")
        return StatusRef(uri, index)
    }

    override fun revoke(ref: StatusRef, delegationId: String, proofJwt: String) {
        val res = post("/delegation/status/revoke", mapOf(
            "list_uri" to ref.uri,
            "index" to ref.index,
            "delegation_id" to delegationId,
            "proof" to proofJwt,
        ))
        // Only a JSON boolean true counts as success; a missing field or the string "true" throws.
        if (res["revoked"] != true) throw PlatformException("revoke failed: ${res["error"]}")
    }

    private fun post(path: String, body: Map<String, Any?>): Map<String, Any?> {
        val req = Request.Builder()
            .url("$baseUrl$path")
            .post(JSONObjectUtils.toJSONString(body).toRequestBody(JSON))
            .build()
        // use closes the response. Success is judged only from the parsed body, never from the
        // HTTP status code.
        http.newCall(req).execute().use { res ->
            val text = res.body?.string() ?: throw PlatformException("Empty response: $path")
            return JSONObjectUtils.parse(text)
        }
    }
}
