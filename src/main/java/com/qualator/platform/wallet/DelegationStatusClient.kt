package com.qualator.platform.wallet

import com.qualator.platform.core.model.StatusRef

/**
 * 대리 위임 인증서의 폐기 상태 자리를 할당/회수하는 클라이언트.
 */
interface DelegationStatusClient {

    /** 위임 관계에 대한 상태 리스트 자리를 할당한다. [proofJwt]는 위임 소유 증명. */
    fun allocate(delegationId: String, proofJwt: String): StatusRef

    /** 할당된 자리를 폐기 처리한다. [proofJwt]는 위임 소유 증명. */
    fun revoke(ref: StatusRef, delegationId: String, proofJwt: String)
}
