/*
 * Resolves a DID by reading its method name, handing it to the MethodResolver registered for that
 * method, and wrapping the document with metadata. When the TTL is non-zero and maxEntries is
 * positive, documents that are not deactivated go into an access-ordered LinkedHashMap keyed by
 * the full DID. Every access to that map synchronizes on the map. The cache is checked before the
 * DID is parsed, so a hit skips both the method lookup and the resolver.
 */
package com.qualator.platform.did

import com.qualator.platform.core.model.DidDocument
import java.time.Duration
import java.time.Instant
import java.util.LinkedHashMap

/**
 * Default DID resolver. When a TTL and a maximum entry count are configured, resolved documents
 * that are not deactivated are kept in an LRU cache until their TTL expires.
 */
internal class DefaultDidResolver(
    resolvers: Map<String, MethodResolver>,
    ttl: Duration?,
    maxEntries: Int,
) : DidResolver {
    private val resolvers: Map<String, MethodResolver> = LinkedHashMap(resolvers)
    /**
     * A null TTL becomes zero, which turns caching off.
     */
    private val ttl: Duration = ttl ?: Duration.ZERO
    private val cache: MutableMap<String, CacheEntry>? =
        if (this.ttl.isZero || maxEntries <= 0) null else lruCache(maxEntries)

    override fun resolve(did: String): DidResolution {
        // A hit reports cached = true, but retrieved is still the current time.
        fromCache(did)?.let { return resolution(it, cached = true) }

        val method = methodOf(did)
        val resolver =
            resolvers[method]
                ?: throw DidException("No resolver registered for method: $method ($did)")

        val document = resolver.resolve(did)

        // Deactivated documents are never stored, so each lookup of one reaches the method
        // resolver again.
        if (cache != null && !document.deactivated) {
            synchronized(cache) {
                // The expiry is the insertion time plus the TTL, so a 5-second TTL expires
                // 5,000,000,000 ns after the put.
                cache[did] = CacheEntry(document, System.nanoTime() + ttl.toNanos())
            }
        }
        return resolution(document, cached = false)
    }

    override fun supports(method: String): Boolean = resolvers.containsKey(method)

    private fun fromCache(did: String): DidDocument? {
        val c = cache ?: return null
        synchronized(c) {
            val e = c[did] ?: return null
            // Expired entries are removed lazily, only when they are read.
            if (System.nanoTime() > e.expiryNanos) {
                c.remove(did)
                return null
            }
            return e.document
        }
    }

    private fun lruCache(maxEntries: Int): MutableMap<String, CacheEntry> =
        object : LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry>): Boolean =
                size > maxEntries
        }

    private fun resolution(document: DidDocument, cached: Boolean): DidResolution =
        DidResolution(
            document = document,
            metadata =
                ResolutionMetadata(
                    contentType = "application/did+json",
                    retrieved = Instant.now(),
                    cached = cached,
                ),
        )

    private fun methodOf(did: String): String {
        // With limit 3, colons stay in the last part, so "did:web:a:b" gives method "web".
        // "did:web" has only two parts and is rejected.
        val parts = did.split(":", limit = 3)
        if (parts.size < 3 || parts[0] != "did") throw DidException("Malformed DID: $did")
        return parts[1]
    }

    private data class CacheEntry(val document: DidDocument, val expiryNanos: Long)
}
