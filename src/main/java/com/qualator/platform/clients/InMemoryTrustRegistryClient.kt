/*
 * Answers trust-registry queries from a concurrent set of accredited issuer DIDs and a concurrent
 * map from DID to serialized accreditation credential. Both are filled by chained accredit calls.
 */
package com.qualator.platform.clients

import com.qualator.platform.core.model.Credential
import java.util.concurrent.ConcurrentHashMap

/**
 * An in-memory [TrustRegistryClient].
 */
class InMemoryTrustRegistryClient : TrustRegistryClient {
    private val accreditations = ConcurrentHashMap<String, String>()
    private val accredited: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /**
     * Accredits without storing a credential, so accreditation returns null for this DID unless
     * the two-argument overload is also called for it.
     */
    fun accredit(issuerDid: String): InMemoryTrustRegistryClient {
        accredited.add(issuerDid)
        return this
    }

    fun accredit(issuerDid: String, accreditation: Credential): InMemoryTrustRegistryClient {
        accredited.add(issuerDid)
        accreditations[issuerDid] = accreditation.serialized
        return this
    }

    override fun isAccredited(issuerDid: String): Boolean = issuerDid in accredited

    override fun accreditation(issuerDid: String): String? = accreditations[issuerDid]
}
