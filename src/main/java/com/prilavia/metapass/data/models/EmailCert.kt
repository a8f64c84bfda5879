/*
 * Holds a named email certification; its type defaults to EMAIL, and its dates and title start
 * null.
 */
package com.prilavia.metapass.data.models

data class EmailCert(
    val name: String,
    val email: String,

    override var createdAt: String? = null,
    override var expiredAt: String? = null,

    override val certType: CertType = CertType.EMAIL,
    override var aaTitle: String? = null
): Certification()
