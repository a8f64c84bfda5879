/*
 * Turns the JSON text of a fetched vct metadata document or JSON Schema into plain maps and lists,
 * with no state kept between calls. Each function parses the text itself and rethrows any parse
 * failure as a ClientException naming the vct or schema URI.
 */
package com.qualator.platform.clients

import com.nimbusds.jose.util.JSONObjectUtils

/**
 * What a fetched [CredentialCatalogClient.VctMetadata] / [CredentialCatalogClient.JsonSchema]
 * declares, as plain facts. Holds no policy, only the extraction.
 */
object CatalogPolicy {

    /** Claim name → declared SD policy, `allowed` when none is declared. */
    fun sdPolicy(metadata: CredentialCatalogClient.VctMetadata): Map<String, String> {
        val out = mutableMapOf<String, String>()
        try {
            val doc = JSONObjectUtils.parse(metadata.json)
            // A missing or non-array claims member gives an empty map, not an error.
            val claims = doc["claims"] as? List<*> ?: return out
            for (element in claims) {
                val claim = element as? Map<*, *> ?: continue
                val path = claim["path"] as? List<*> ?: continue
                if (path.isEmpty()) continue
                // Only the first path segment is kept, so claims with paths [address, street] and
                // [address, city] share the key address, and the later one wins.
                val name = path[0].toString()
                out[name] = (claim["sd"] ?: "allowed").toString()
            }
        } catch (e: Exception) {
            throw ClientException("Invalid vct metadata: ${metadata.vct}", e)
        }
        return out
    }

    /** Top-level claim name → declared JSON type. */
    fun propertyTypes(schema: CredentialCatalogClient.JsonSchema): Map<String, String> {
        val out = mutableMapOf<String, String>()
        try {
            val doc = JSONObjectUtils.parse(schema.json)
            val properties = doc["properties"] as? Map<*, *> ?: return out
            for ((name, value) in properties) {
                val decl = value as? Map<*, *> ?: continue
                // A type that is not a single string, such as an array of types, leaves the
                // property out.
                val type = decl["type"] as? String ?: continue
                out[name.toString()] = type
            }
        } catch (e: Exception) {
            throw ClientException("Invalid JSON schema: ${schema.uri}", e)
        }
        return out
    }

    fun requiredClaims(schema: CredentialCatalogClient.JsonSchema): List<String> = try {
        (JSONObjectUtils.parse(schema.json)["required"] as? List<*>)?.map { it.toString() } ?: emptyList()
    } catch (e: Exception) {
        throw ClientException("Invalid JSON schema: ${schema.uri}", e)
    }
}
