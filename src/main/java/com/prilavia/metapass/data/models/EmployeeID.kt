/*
 * Holds an employee ID certification with names, number, profile image and email; its type
 * defaults to EMPLOYEE_ID and revoked starts false.
 */
package com.prilavia.metapass.data.models

data class EmployeeID(
    val name: String,
    val englishName: String,
    val number: String,
    val profileImage: String,
    val email: String,
    val revoked: Boolean = false,

    override var createdAt: String? = null,
    override var expiredAt: String? = null,

    override val certType: CertType = CertType.EMPLOYEE_ID,
    override var aaTitle: String? = null
) : Certification()
