/*
 * Serves credential-type metadata and JSON schemas from two concurrent maps keyed by vct. register
 * fills both maps, and a lookup for an unregistered vct throws ClientException.
 */
package com.qualator.platform.clients

import java.util.concurrent.ConcurrentHashMap

class InMemoryCredentialCatalogClient : CredentialCatalogClient {
    private val metadata = ConcurrentHashMap<String, CredentialCatalogClient.VctMetadata>()
    private val schemas = ConcurrentHashMap<String, CredentialCatalogClient.JsonSchema>()

    fun register(vctMetadata: CredentialCatalogClient.VctMetadata,
                 schema: CredentialCatalogClient.JsonSchema): InMemoryCredentialCatalogClient {
        // Registering a vct again overwrites both entries. The two writes are separate, so a
        // concurrent reader may briefly see one map updated and not the other.
        metadata[vctMetadata.vct] = vctMetadata
        schemas[vctMetadata.vct] = schema
        return this
    }

    override fun vct(vct: String): CredentialCatalogClient.VctMetadata =
        metadata[vct] ?: throw ClientException("Unknown vct: $vct")

    override fun schema(vct: String): CredentialCatalogClient.JsonSchema =
        schemas[vct] ?: throw ClientException("No schema for vct: $vct")
}
