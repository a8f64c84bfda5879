/*
 * Keeps the app's persistent state in one private SharedPreferences file, storing plain values
 * directly and model objects as Gson JSON strings. Every write goes through the androidx edit
 * block, which applies the change without waiting for it to reach disk, so a read right after a
 * save sees the new value in memory. Beyond the PreferencesHelper contract, the class adds uid,
 * card data and usage period accessors keyed by short literal strings in the same file. Both clear
 * methods wipe every key, including those.
 */
package com.prilavia.metapass.data.source.local.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.prilavia.metapass.data.models.CardUsagePeriod
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.PassCert
import com.google.gson.Gson
import javax.inject.Inject
import timber.log.Timber

class AppPreferences @Inject constructor(
    context: Context
) : PreferencesHelper {

    /**
     * Every key below, qualified or literal, lives in this one file, so clear() removes all of
     * them together.
     */
    private val prefFileName =
        "com.prilavia.metapass.data.source.local.prefs.AppPreferences"

    private val mPrefs: SharedPreferences =
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_KEY_LAST_MESSAGE_SEQ =
            "com.prilavia.metapass.data.source.local.prefs.LAST_MESSAGE_SEQ"
        private const val PREF_KEY_EMPLOYEE_ID =
            "com.prilavia.metapass.data.source.local.prefs.EMPLOYEE_ID"
        private const val PREF_KEY_CSN =
            "com.prilavia.metapass.data.source.local.prefs.CSN"
        private const val PREF_KEY_PASS_REQUEST_ID =
            "com.prilavia.metapass.data.source.local.prefs.PASS_REQUEST_ID"
        private const val PREF_KEY_PASS =
            "com.prilavia.metapass.data.source.local.prefs.PASS"
        private const val PREF_KEY_DOMAIN =
            "com.prilavia.metapass.data.source.local.prefs.DOMAIN"
        private const val PREF_KEY_COMPANY_NAME =
            "com.prilavia.metapass.data.source.local.prefs.COMPANY_NAME"
        private const val PREF_KEY_CS_EMAIL =
            "com.prilavia.metapass.data.source.local.prefs.CS_EMAIL"
    }

    /**
     * Returns 0 when nothing was ever saved, but -1 after saveLastMessageSeq(null), so callers can
     * tell the two cases apart.
     */
    override fun getLastMessageSeq(): Int {
        return mPrefs.getInt(PREF_KEY_LAST_MESSAGE_SEQ, 0)
    }

    override fun saveLastMessageSeq(seq: Int?) {
        mPrefs.edit { putInt(PREF_KEY_LAST_MESSAGE_SEQ, seq ?: -1) }
    }

    /**
     * A new Gson is built on each call; the stored JSON must still match EmployeeID's fields to
     * parse back.
     */
    override fun getEmployeeID(): EmployeeID? {
        val json = mPrefs.getString(PREF_KEY_EMPLOYEE_ID, null)
        return if (json != null) {
            Gson().fromJson(json, EmployeeID::class.java)
        } else {
            null
        }
    }

    override fun saveEmployeeID(employeeID: EmployeeID) {
        val json = Gson().toJson(employeeID)
        mPrefs.edit { putString(PREF_KEY_EMPLOYEE_ID, json) }
    }

    override fun getCSN(): String? {
        return mPrefs.getString(PREF_KEY_CSN, null)
    }

    /**
     * A null CSN removes the key so getCSN returns null again; each branch logs the change.
     */
    override fun saveCSN(csn: String?) {

        if (csn == null) {
            mPrefs.edit {
                Timber.e("CSN is removed")
                remove(PREF_KEY_CSN)
            }
        } else {
            mPrefs.edit {
                Timber.e("CSN is activated")
                putString(PREF_KEY_CSN, csn)
            }
        }
    }

    override fun getPassRequestId(): String? {
        return mPrefs.getString(PREF_KEY_PASS_REQUEST_ID, null)
    }

    override fun savePassRequestId(requestId: String?) {
        if (requestId == null) {
            mPrefs.edit {
                remove(PREF_KEY_PASS_REQUEST_ID)
            }
        } else {
            mPrefs.edit {
                putString(PREF_KEY_PASS_REQUEST_ID, requestId)
            }
        }
    }

    override fun getPass(): PassCert? {
        val json = mPrefs.getString(PREF_KEY_PASS, null)
        return if (json != null) {
            Gson().fromJson(json, PassCert::class.java)
        } else {
            null
        }
    }

    /**
     * For a null pass Gson writes the text "null" rather than removing the key; getPass then
     * parses that back to null.
     */
    override fun savePass(pass: PassCert?) {
        val json = Gson().toJson(pass)
        mPrefs.edit { putString(PREF_KEY_PASS, json) }
    }

    override fun getDomain(): String? {
        return mPrefs.getString(PREF_KEY_DOMAIN, null)
    }

    override fun saveDomain(domain: String) {
        mPrefs.edit { putString(PREF_KEY_DOMAIN, domain) }
    }

    override fun getCompanyName(): String? {
        return mPrefs.getString(PREF_KEY_COMPANY_NAME, null)
    }

    override fun setCompanyName(name: String) {
        mPrefs.edit { putString(PREF_KEY_COMPANY_NAME, name) }
    }

    /**
     * The default comes back both when the key is missing and, through the elvis, to satisfy the
     * non-null return type.
     */
    override fun getCsEmail(): String {
        return mPrefs.getString(PREF_KEY_CS_EMAIL, "support@mail.example") ?: "support@mail.example"
    }

    override fun setCsEmail(email: String) {
        mPrefs.edit { putString(PREF_KEY_CS_EMAIL, email) }
    }

    override fun removeAllData() {
        mPrefs.edit { clear() }
    }

    /**
     * The accessors from here on are not in PreferencesHelper, so callers need the AppPreferences
     * type to reach them.
     */
    fun getUid(): String? {
        val key = "key_uid"
        return mPrefs.getString(key, null)
    }

    /**
     * Passing null to putString removes the key, so saveUid(null) has the same effect as
     * removeUid().
     */
    fun saveUid(uid: String?) {
        val key = "key_uid"
        mPrefs.edit { putString(key, uid) }
    }

    fun removeUid() {
        val key = "key_uid"
        mPrefs.edit { remove(key) }
    }

    fun getCardData(): String? {
        val key = "key_card_data"
        return mPrefs.getString(key, null)
    }

    fun saveCardData(data: String?) {
        val key = "key_card_data"
        mPrefs.edit { putString(key, data) }
    }

    fun removeCardData() {
        val key = "key_card_data"
        mPrefs.edit { remove(key) }
    }

    /**
     * The period is stored as JSON, but getCardUsagePeriod returns the raw string, leaving parsing
     * to the caller.
     */
    fun saveCardUsagePeriod(data: CardUsagePeriod) {
        val key = "key_period"
        mPrefs.edit { putString(key, Gson().toJson(data)) }
    }

    fun removeCardUsagePeriod() {
        val key = "key_period"
        mPrefs.edit { remove(key) }
    }

    fun getCardUsagePeriod() : String? {
        val key = "key_period"
        return mPrefs.getString(key, null)
    }

    /**
     * Same effect as removeAllData, reachable without going through the interface.
     */
    fun deleteAllData() {
        mPrefs.edit { clear() }
    }
}
