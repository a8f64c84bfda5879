package com.qualator.platform.wallet

/**
 * 보유 인증서 원문(시리얼라이즈된 문자열)을 저장하는 경계.
 */
interface CredentialStore {
    fun loadAll(): List<String>
    /**
     * Takes the complete list. The file implementation replaces all earlier contents.
     */
    fun save(serialized: List<String>)
}
