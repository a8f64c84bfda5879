package com.qualator.platform.clients

import java.io.UnsupportedEncodingException

/**
 * Either call may throw UnsupportedEncodingException, which callers must handle.
 */
interface TrustRegistryClient {
    /** Is [issuerDid] accredited? */
    @Throws(UnsupportedEncodingException::class)
    fun isAccredited(issuerDid: String): Boolean

    /** The issuer's serialized accreditation credential, if any. */
    @Throws(UnsupportedEncodingException::class)
    fun accreditation(issuerDid: String): String?
}
