/*
 * Keeps status slots in memory. allocate hands out indexes 0, 1, 2 and so on from an atomic
 * counter, all under one list URI.
 */
package com.qualator.platform.wallet

import com.qualator.platform.core.model.StatusRef
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** 인메모리 구현. 할당 번호를 하나씩 올려 돌려주고, 회수한 번호를 기억한다. */
class InMemoryDelegationStatusClient(private val listUri: String) : DelegationStatusClient {

    private val seq = AtomicLong()
    private val revoked = ConcurrentHashMap.newKeySet<Long>()

    override fun allocate(delegationId: String, proofJwt: String): StatusRef =
        StatusRef(listUri, seq.getAndIncrement())

    override fun revoke(ref: StatusRef, delegationId: String, proofJwt: String) {
        // Only the index is stored, so isRevoked ignores the URI of the ref it is given.
        revoked.add(ref.index)
    }

    /** 회수된 자리인지 확인한다. */
    fun isRevoked(ref: StatusRef): Boolean = ref.index in revoked
}
