/*
 * Holds one pass certificate request as a Certification subtype. It is keyed by requestId, all
 * other fields are optional, and certType defaults to PASS.
 */
package com.prilavia.metapass.data.models

import android.telephony.PhoneNumberUtils

data class PassCert(
    val requestId: String,
    var status: PassCertStatus? = null,
    var name: String? = null,
    var mobileNumber: String? = null,
    var passNumber: String? = null,
    var secretKey: String? = null,
    var visitDept: String? = null,
    var visitName: String? = null,
    override var createdAt: String? = null,
    override var expiredAt: String? = null,
    override val certType: CertType = CertType.PASS,
    override var aaTitle: String? = null
): Certification() {

    /**
     * A null mobileNumber falls back to a fixed all-zero number, so formatNumber always gets input
     * and formats it for region KR.
     */
    val convertedNumber: String
        get() = PhoneNumberUtils.formatNumber(this.mobileNumber ?: "00000000000", "KR")
}
