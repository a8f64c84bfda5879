package com.qualator.platform.vc

import com.qualator.platform.core.model.Credential
import com.qualator.platform.core.model.CredentialFormat
import com.qualator.platform.core.model.HolderBinding
import com.qualator.platform.core.model.StatusRef
import java.time.Instant

/**
 * An issued SD-JWT VC (IETF SD-JWT VC): issuer-signed JWT refined
 * by disclosures. The all-disclosures serialization held here is the *issued*
 * form — every selectively-disclosable claim travels with its plaintext and
 * its salted digest sits in the signed payload.
 */
internal class SdJwtVcCredential(
    override val serialized: String,
    private val vctValue: String,
    override val issuer: String,
    override val subject: String?,
    override val issuedAt: Instant,
    override val expiresAt: Instant?,
    override val status: StatusRef?,
    override val holderBinding: HolderBinding?,
    /** Full holder-side view: always-claims plus all disclosed claims. */
    private val claims: Map<String, Any?>,
) : Credential {
    override val format: CredentialFormat = CredentialFormat.SD_JWT_VC
    override val vct: String get() = vctValue
    /**
     * Always a single-element list holding vct.
     */
    override val types: List<String> get() = listOf(vctValue)

    /**
     * Exact top-level name lookup with no path navigation. An absent claim and a null-valued claim
     * both return null.
     */
    override fun claim(path: String): Any? = claims[path]

    /**
     * Lists selectively-disclosable claims too, whatever a presentation later reveals.
     */
    override val claimNames: Set<String> get() = claims.keys
}
