package com.qualator.platform.core.model

import com.qualator.platform.core.crypto.PublicJwk

/** DID 문서의 검증 메서드. */
data class VerificationMethod(
    val id: String,
    val type: String,
    val controller: String,
    val publicKey: PublicJwk,
)
