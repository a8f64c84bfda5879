/*
 * Declares the persisted settings used across the app as getter and saver pairs. Nullable getters
 * return null when nothing is stored. getCsEmail is non-null and must supply a default.
 */
package com.prilavia.metapass.data.source.local.prefs

import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.PassCert

interface PreferencesHelper {

    fun getLastMessageSeq(): Int

    /**
     * A null sequence is accepted; the implementation decides what it stores for it.
     */
    fun saveLastMessageSeq(seq: Int?)

    fun getEmployeeID(): EmployeeID?

    fun saveEmployeeID(employeeID: EmployeeID)

    fun getCSN():String?

    fun saveCSN(csn:String?)

    fun getPassRequestId(): String?

    fun savePassRequestId(requestId: String?)

    fun getPass(): PassCert?

    fun savePass(pass: PassCert?)

    fun getDomain(): String?

    fun saveDomain(domain: String)

    fun getCompanyName(): String?

    fun setCompanyName(name:String)

    fun getCsEmail(): String

    fun setCsEmail(email:String)

    /**
     * Clears every stored value, not only those declared here.
     */
    fun removeAllData()
}
