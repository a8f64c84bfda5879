/*
 * Holds an employee record as nested immutable data classes: an outer wrapper pairs a Data payload
 * with an integer status, Data nests a Company and an Image, and Company nests a Contract and a
 * list of images. The classes carry no logic beyond the equals, hashCode, copy and toString that
 * data classes generate.
 */
package com.prilavia.metapass.data.models

/**
 * This status is an Int, while Data declares its own status as a String, so the two are separate
 * values.
 */
data class EmployeeInfo(
    val data: Data,
    val status: Int
) {
    /**
     * Every property is non-nullable, so constructing one from Kotlin requires a value for each of
     * them.
     */
    data class Data(
        val cellNo: String,
        val company: Company,
        val createdAt: String,
        val csn: String,
        val did: String,
        val email: String,
        val employeeIdIssue: String,
        val employeeNumber: String,
        val enName: String,
        val id: String,
        val idDeletedAt: String,
        val idIssuedAt: String,
        val image: Image,
        val name: String,
        val password: String,
        val passwordUpdatedAt: String,
        val pushNotification: Int,
        val pushToken: String,
        val resetPassword: Int,
        val retryCount: Int,
        val role: String,
        val roleUpdatedAt: String,
        val serviceDomain: String,
        val status: String,
        val updatedAt: String
    ) {
        /**
         * imageList holds Company.Image, which is a different type from Data.Image, so values of
         * the two cannot be mixed without conversion.
         */
        data class Company(
            val address: String,
            val companyType: String,
            val contract: Contract,
            val createdAt: String,
            val csEmail: String,
            val domain: String,
            val id: String,
            val imageList: List<Image>,
            val name: String,
            val registrationNumber: String,
            val representativeEmployee: Any,
            val representativeManager: Any,
            val representativeName: String,
            val scheduledContract: Any,
            val updatedAt: String,
            val pushTopic : String
        ) {
            /**
             * Fields typed Any have no compile-time type and must be cast before use.
             */
            data class Contract(
                val billingPlan: Any,
                val companyId: String,
                val companyName: String,
                val createdAt: String,
                val endDate: String,
                val expirationDate: Any,
                val formattedEndDate: String,
                val formattedExpirationDate: Any,
                val formattedStartDate: String,
                val formattedUpdatedEndDate: Any,
                val id: String,
                val licenseCount: Int,
                val startDate: String,
                val status: String,
                val updatedAt: String,
                val updatedEndDate: Any,
                val usedLicenseCount: Int
            )

            /**
             * Its fields match Data.Image, but equals between the two classes is always false,
             * even when every field matches.
             */
            data class Image(
                val createdAt: String,
                val fileExtention: String,
                val fileName: String,
                val fileSize: Int,
                val id: String,
                val imageType: String,
                val updatedAt: String
            )
        }

        data class Image(
            val createdAt: String,
            val fileExtention: String,
            val fileName: String,
            val fileSize: Int,
            val id: String,
            val imageType: String,
            val updatedAt: String
        )
    }
}
