package com.qualator.platform.did

import java.time.Duration
import java.util.LinkedHashMap

/**
 * Resolves a DID to a DID document. Extensible per DID method; results may be cached.
 */
interface DidResolver {
    fun resolve(did: String): DidResolution

    fun supports(method: String): Boolean

    class Builder {
        private val resolvers = LinkedHashMap<String, MethodResolver>()
        private var cacheTtl: Duration = Duration.ZERO
        private var cacheMaxEntries: Int = 0

        fun register(
            method: String,
            resolver: MethodResolver,
        ): Builder {
            // Registering the same method again replaces the earlier resolver.
            resolvers[method] = resolver
            return this
        }

        /**
         * Enables caching of resolutions for [ttl], keeping at most [maxEntries] entries.
         */
        fun cache(
            ttl: Duration,
            maxEntries: Int,
        ): Builder {
            // A zero TTL, or maxEntries of zero or less, leaves caching off. The defaults keep it
            // off until cache is called.
            this.cacheTtl = ttl
            this.cacheMaxEntries = maxEntries
            return this
        }

        /**
         * The resolver copies the map, so later register calls on this Builder do not affect it.
         */
        fun build(): DidResolver = DefaultDidResolver(resolvers, cacheTtl, cacheMaxEntries)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
