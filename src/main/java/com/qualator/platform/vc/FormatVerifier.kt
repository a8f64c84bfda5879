package com.qualator.platform.vc

import com.qualator.platform.core.model.Credential
import com.qualator.platform.core.model.DidDocument

/** 포맷별 검증기가 공통으로 따르는 계약. 성공 시 [com.qualator.platform.core.model.Credential]을 반환한다. */
interface FormatVerifier {
    fun verify(serialized: String, issuerDocument: DidDocument): Credential
}
