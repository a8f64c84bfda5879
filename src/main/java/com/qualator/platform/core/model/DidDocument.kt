/*
 * Holds a DID document; findVerificationMethod returns the first method whose id equals keyId
 * exactly, or null.
 */
package com.qualator.platform.core.model

/** DID 문서. */
data class DidDocument(
    val id: String,
    val verificationMethods: List<VerificationMethod>,
    val authentication: List<String>,
    /** 비활성화된 경우 true. */
    val deactivated: Boolean,
) {
    fun findVerificationMethod(keyId: String): VerificationMethod? =
        verificationMethods.firstOrNull { it.id == keyId }
}
