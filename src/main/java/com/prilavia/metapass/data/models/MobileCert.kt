/*
 * Holds a mobile phone certification whose type defaults to MOBILE, with a formatted number
 * derived on each read.
 */
package com.prilavia.metapass.data.models

import android.telephony.PhoneNumberUtils
import java.util.Locale

data class MobileCert(
    val name: String,
    val mobileNumber: String,

    override var createdAt: String? = null,
    override var expiredAt: String? = null,

    override val certType: CertType = CertType.MOBILE,
    override var aaTitle: String? = null,
): Certification() {
    /**
     * Formats mobileNumber for the country code of Locale.KOREA through PhoneNumberUtils,
     * recomputing it on every access.
     */
    val convertedNumber: String
        get() = PhoneNumberUtils.formatNumber(mobileNumber, Locale.KOREA.country)
}
