package com.qualator.platform.clients

/**
 * The verifier's read-only view of the Credential Catalog, looked up by `vct`.
 */
interface CredentialCatalogClient {
    /** The vct metadata document. @throws ClientException if it cannot be fetched. */
    fun vct(vct: String): VctMetadata
    /** The JSON Schema for a vct. */
    fun schema(vct: String): JsonSchema

    data class VctMetadata(val vct: String, val name: String?, val json: String) {
        override fun toString(): String = "$vct, name=$name, json=$json)"
    }
    data class JsonSchema(val uri: String?, val json: String)
}
