/*
 * Gathers app settings behind one injected class. It fetches paged notices from the remote API and
 * reads biometric and app-lock state through AppLockBase and BiometricUtils with the application
 * context. It reads the push flag from KeepinPreference and keeps domain, company name and CsEmail
 * in AppPreferences. Notices use the same network-bound pattern as ImageRepository. The
 * LiveData-returning checks each wrap one value read at call time, and this class never posts to
 * them again.
 */
package com.prilavia.metapass.data.source

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prilavia.android.util.BiometricUtils
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.data.models.Notice
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.source.remote.ApiResponse
import com.prilavia.metapass.data.source.remote.ApiSuccessResponse
import com.prilavia.metapass.data.source.remote.AppApiService
import com.prilavia.metapass.data.source.remote.PushApiResReq
import com.prilavia.metapass.data.source.remote.ResGetNotices
import com.prilavia.metapass.util.KeepinPreference

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class SettingRepository @Inject constructor(
        @ApplicationContext private val context: Context,
        private val appApiService: AppApiService,
        private val appPreferences: AppPreferences
) {

    /**
     * size defaults to 20 and page to 1, while id stays nullable and is passed to getNotices as
     * given.
     */
    fun getNotices(size: Int = 20, page: Int = 1, id: Int?): LiveData<Resource<List<Notice>>> {
        return object : BaseNetworkBoundResource<List<Notice>, PushApiResReq<ResGetNotices>>() {
            override fun createCall(): LiveData<ApiResponse<PushApiResReq<ResGetNotices>>> {
                return appApiService.getNotices(size, page, id)
            }

            override fun processResponse(response: ApiSuccessResponse<PushApiResReq<ResGetNotices>>): List<Notice> {
                // Unwraps two layers, the PushApiResReq data field and then its list, so callers
                // see only the notices.
                return response.body.data.list
            }
        }.asLiveData()
    }

    /**
     * Each call builds a new MutableLiveData holding the checkFingerprint result at that moment.
     */
    fun hasBioMetric() = MutableLiveData<Boolean>(BiometricUtils.checkFingerprint(context))

    fun bioMetricEnabled() = MutableLiveData<Boolean>(AppLockBase.isEnableBioMetric(context))

    fun isPushEnabled(): MutableLiveData<Boolean> = MutableLiveData(KeepinPreference.getInstance(context).getBooleanValue("set_push", false))

    fun isAppLockStatus(): Boolean {
        return AppLockBase.isAppLock(context)
    }

    fun setAppLock(value: Boolean) {
        AppLockBase.setAppLock(context, value)
    }

    /**
     * Reads the same set_push key, defaulting to false, as isPushEnabled but returns a plain
     * Boolean.
     */
    fun syncPushEnabled(): Boolean {
        return KeepinPreference.getInstance(context).getBooleanValue("set_push", false)
    }

    fun setDomain(domain: String) {
        appPreferences.saveDomain(domain)
    }

    fun getDomain() = appPreferences.getDomain()

    fun getCompanyName() = appPreferences.getCompanyName()

    fun setCompanyName(name: String) {
        appPreferences.setCompanyName(name)
    }

    fun getCsEmail() = appPreferences.getCsEmail()

    fun setCsEmail(email:String) {
        appPreferences.setCsEmail(email)
    }

}
