package com.qualator.platform.vc

import com.qualator.platform.clients.TrustRegistryClient
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.did.DidResolver
import java.io.UnsupportedEncodingException

/**
 * 전이적(transitive) 신뢰: base registry가 돌려주는 accreditation VC를 검증하는 TrustRegistry.
 *
 * isAccredited 는 accreditation VC 존재만으로 판단하지 않고,
 * (a) accreditation VC의 서명 검증이 통과하고,
 * (b) 그 iss가 **trustedRoots** 중 하나와 **일치**하고,
 * (c) **accreditedSubject** 클레임이 조회 인자 `issuerDid`와 **일치**해야만 true.
 */
class AccreditationTrustRegistry(
    private val base: TrustRegistryClient,
    trustedRoots: Set<String>,
    resolver: DidResolver,
) : TrustRegistryClient {
    /**
     * Copied, so later changes to the caller's set cannot change which roots are trusted here.
     */
    private val trustedRoots = trustedRoots.toSet()

    // 상태리스트 없이 accreditation 검증
    private val accreditationVerifier =
        CredentialVerifier.builder(resolver)
            .formatVerifier(CredentialFormat.SD_JWT_VC, SdJwtVcVerifier())
            .build()

    @Throws(UnsupportedEncodingException::class)
    override fun isAccredited(issuerDid: String): Boolean {
        // With no accreditation from the base registry, the issuer is not accredited, and
        // base.isAccredited is never consulted.
        val acc = base.accreditation(issuerDid) ?: return false
        val result = accreditationVerifier.verify(acc)
        if (!result.valid) return false
        val vc = result.credential ?: return false
        // A valid signature is not enough: an accreditation signed by an untrusted DID, or one
        // naming another subject, still yields false.
        val rootTrusted = vc.issuer in trustedRoots
        val subjectMatch = issuerDid == vc.claim("accreditedSubject")
        return rootTrusted && subjectMatch
    }

    /**
     * Returns the base registry's accreditation unchanged and unverified.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun accreditation(issuerDid: String): String? = base.accreditation(issuerDid)
}
