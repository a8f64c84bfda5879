package com.qualator.platform.core.model

import java.time.Instant

/**
 * 형식 중립 자격증명 추상화.
 */
interface Credential {
    /** 경로 기반 클레임 조회. */
    fun claim(path: String): Any?

    /** 클레임 이름 목록. */
    val claimNames: Set<String>

    /** 서명 토큰의 원문. */
    val serialized: String

    /** 자격증명 형식. */
    val format: CredentialFormat

    val vct: String

    /** 유형 목록. */
    val types: List<String>

    /** 발급자 식별자. */
    val issuer: String

    /**
     * Non-null, so every implementation must supply an issue time.
     */
    val issuedAt: Instant

    /**
     * Null for a credential without an expiry.
     */
    val expiresAt: Instant?

    /** 보유자 키 바인딩. */
    val holderBinding: HolderBinding?

    /** 상태 핸들. */
    val status: StatusRef?

    /** 주체 식별자. */
    val subject: String?
}
