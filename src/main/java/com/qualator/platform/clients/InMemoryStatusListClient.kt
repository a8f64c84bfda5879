package com.qualator.platform.clients

import com.qualator.platform.core.model.StatusRef
import java.util.concurrent.atomic.AtomicLong

/** A single in-memory status list. */
class InMemoryStatusListClient(
    private val listUri: String,
    capacity: Int,
) : StatusListClient {

    private val list = TokenStatusList(capacity)
    private val seq = AtomicLong(0)

    /**
     * An index outside the list capacity throws ClientException from the list.
     */
    override fun isRevoked(ref: StatusRef): Boolean = list.get(ref.index)

    /**
     * Refs always carry this client's own list URI, with indexes counting up from 0.
     */
    override fun allocate(listUri: String): StatusRef = StatusRef(this.listUri, seq.getAndIncrement())

    @Synchronized
    override fun revoke(ref: StatusRef) = list.set(ref.index, true)

    /** Publish the in-memory list as an uncompressed base64url string. */
    fun publish(): String = list.toBase64Url()
}
