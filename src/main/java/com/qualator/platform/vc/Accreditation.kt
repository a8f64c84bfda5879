package com.qualator.platform.vc

import com.qualator.platform.core.crypto.CredentialSigner
import com.qualator.platform.core.model.Credential

/** Root가 “이 DID는 이 VCT들을 발급해도 좋다”를 선언하는 accreditation VC. */
object Accreditation {
    /**
     * Every accreditation credential built by issue carries this vct, so changing it changes the
     * type of all new accreditations.
     */
    const val VCT = "https://creds.issuer.example/accreditation/v1"

    /**
     * 이 accreditation VC는
     * 발급자(issuer): rootDid(검증 루트)가, rootSigner로 서명해서 만듭니다.
     * 피발급자(claims accreditedSubject): issuerDid = accreditedFor에 나열된 VC 타입을 발급해도 되는 상태가 됩니다.
     */
    fun issue(
        rootSigner: CredentialSigner,
        rootDid: String,
        issuerDid: String,
        accreditedForVcts: List<String>,
    ): Credential = SdJwtVcBuilder.of(VCT)
        .issuer(rootDid)
        .claim("accreditedSubject", issuerDid)
        .claim("accreditedFor", accreditedForVcts)
        .sign(rootSigner)
}
