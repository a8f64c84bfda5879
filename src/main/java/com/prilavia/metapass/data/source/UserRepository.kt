/*
 * Fetches usage history, notifications, a new-message flag and employee info from the app API, and
 * registers or removes this device's push token with the server. Each read wraps a call in an
 * anonymous BaseNetworkBoundResource: createCall supplies the request and processResponse maps the
 * success body. The two token methods return a MutableLiveData that starts at loading and is
 * filled later by Retrofit callbacks. The notification methods share the last-seen message seq in
 * AppPreferences: getNotifications advances it, and hasNewMessage compares against it. A
 * successful token registration or deletion also flips KeepinPreference keys and turns the
 * credential expiry alarms on or off.
 */
package com.prilavia.metapass.data.source

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.MetaMobileIdApplication
import com.prilavia.metapass.alarm.VCExpireAlarm
import com.prilavia.metapass.api.pushAPI.AddTokenVo
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.api.pushAPI.PushAPILastMessage
import com.prilavia.metapass.api.pushAPI.PushAPIResponseVo
import com.prilavia.metapass.data.models.EmployeeInfo
import com.prilavia.metapass.data.models.Notification
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.models.UsageHistory
import com.prilavia.metapass.data.models.UsageHistoryItem
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.source.remote.ApiResponse
import com.prilavia.metapass.data.source.remote.ApiSuccessResponse
import com.prilavia.metapass.data.source.remote.AppApiService
import com.prilavia.metapass.data.source.remote.PushApiResReq
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.util.KeepinPreference
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import kotlin.math.max

/**
 * Repository handling usage history, notifications, push tokens and employee info
 */
class UserRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val appApiService: AppApiService,
    private val appPreferences: AppPreferences,
) {

    /**
     * A success body whose list is null becomes an empty list, so observers never receive a null
     * list on success.
     */
    fun getUsageHistory(): LiveData<Resource<List<UsageHistoryItem>>> {
        return object : BaseNetworkBoundResource<List<UsageHistoryItem>, UsageHistory>() {
            override fun processResponse(response: ApiSuccessResponse<UsageHistory>): List<UsageHistoryItem> {
                return response.body.list ?: listOf()
            }

            override fun createCall(): LiveData<ApiResponse<UsageHistory>> {
                return appApiService.getUsageHistory()
            }
        }.asLiveData()
    }

    fun getNotifications(): LiveData<Resource<List<Notification>>> {
        return object :
            BaseNetworkBoundResource<List<Notification>, PushApiResReq<List<Notification>>>() {
            override fun processResponse(response: ApiSuccessResponse<PushApiResReq<List<Notification>>>): List<Notification> {
                // Messages up to the last seen seq count as read; the newest seq is stored as seen
                response.body.data.run {
                    // Example: stored seq 5 and messages with seq 3, 5 and 7 give read = true,
                    // true, false, and 7 is saved. On the next load all three are read. An empty
                    // list leaves the marker alone.
                    val lastReadSeq = appPreferences.getLastMessageSeq()
                    var lastSeq = lastReadSeq
                    forEach {
                        // Each message is compared with the marker captured before the loop, not
                        // with the running maximum, so messages newer than the old marker still
                        // show as unread in this response.
                        it.read = ObservableBoolean(lastReadSeq >= it.seq)
                        lastSeq = max(lastSeq, it.seq)
                    }
                    // The marker is saved only when it increases, so a response holding only older
                    // messages never moves it back.
                    if (lastSeq > lastReadSeq) {
                        appPreferences.saveLastMessageSeq(lastSeq)
                    }
                }
                // The list returned is the same one whose items just received their read flags.
                return response.body.data
            }

            override fun createCall(): LiveData<ApiResponse<PushApiResReq<List<Notification>>>> {
                // With no effective DID the request is still sent, using an empty string.
                val did = DidWalletService.getEffectiveDid(context, KeyManager.getInstance().getDid(context)) ?: ""
                return appApiService.getPushHistory(did, 36)
            }
        }.asLiveData()
    }

    fun hasNewMessage(): LiveData<Resource<Boolean>> {
        return object : BaseNetworkBoundResource<Boolean, PushAPILastMessage>() {
            override fun processResponse(response: ApiSuccessResponse<PushAPILastMessage>): Boolean {
                // A null seq gives false. Otherwise the result is true only when the server seq is
                // above the stored marker: server 8 against stored 7 gives true, and 7 against 7
                // gives false. This turns false once getNotifications has saved the newer seq.
                return response.body.seq?.toInt()?.let { it > appPreferences.getLastMessageSeq() } ?: false
            }

            override fun createCall(): LiveData<ApiResponse<PushAPILastMessage>> {
                KeyManager.getInstance().getDid(context)
                return appApiService.getLastMessage()
            }
        }.asLiveData()
    }

    /**
     * The flow runs in three steps. The effective DID is resolved, then the Firebase messaging
     * token is fetched asynchronously, and then the token is posted to the server with Retrofit
     * enqueue. Results arrive later through postValue.
     */
    fun registerToken(): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData<Resource<Boolean>>()
        // The loading state is set with setValue, which LiveData allows only on the main thread,
        // so this method must be called from there.
        liveData.value = Resource.loading(null)
        val did = DidWalletService.getEffectiveDid(context, KeyManager.getInstance().getDid(context))
        if (did != null) {
            Firebase.messaging.token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    Timber.e("token = ${task.result}")
                    val tokenData = AddTokenVo(token)
                    // The token is sent as the JSON string of an AddTokenVo, not as an object for
                    // a converter to serialize.
                    val jsonString = Gson().toJson(tokenData)
                    Timber.e("Body = $jsonString")
                    appApiService.requestRegisterToken(jsonString).enqueue(object : Callback<PushAPIResponseVo?> {
                        override fun onResponse(call: Call<PushAPIResponseVo?>, response: Response<PushAPIResponseVo?>) {
                            // Only status 200 counts as success. Every other code, including other
                            // 2xx codes, takes the error branch.
                            when(response.code()) {
                                200 -> {
                                    Timber.e("response.code() = ${response.code()}")
                                    // The stored token and push flag are the same two keys that
                                    // deleteToken removes.
                                    KeepinPreference.getInstance(context).run {
                                        setValue(KeepinPreference.TOKEN_SET, token)
                                        setValue(PushAPI.SET_PUSH, true)
                                    }
                                    // Push on: the credentials already held get their expiry alarms.
                                    VCExpireAlarm.registerAll(context)
                                    liveData.postValue(Resource.success(true))
                                }
                                else -> {
                                    // The error body is read once, reported and then parsed as
                                    // PushAPIResponseVo, whose message becomes the error text. A
                                    // read or parse failure is caught, and the exception message
                                    // is posted instead, or an empty string if it has none.
                                    response.errorBody()?.let {
                                        try {
                                            val data = it.string()
                                            // The raw body and status code are reported before
                                            // parsing, so they are recorded even when the JSON
                                            // parse fails.
                                            MetaMobileIdApplication.networkErrorEvent(
                                                "requestRegisterToken",
                                                data,
                                                response.code()
                                            )

                                            val gson = Gson()
                                            val info = gson.fromJson(data, PushAPIResponseVo::class.java)
                                            Timber.e("code : ${info.code}")
                                            Timber.e("status : ${info.status}")
                                            Timber.e("message : ${info.message}")
                                            liveData.postValue(Resource.error(info.message, null))
                                        } catch(e: Exception) {
                                            e.printStackTrace()
                                            liveData.postValue(Resource.error(e.message ?: "", null))
                                        }
                                    }
                                }
                            }
                        }
                        override fun onFailure(call: Call<PushAPIResponseVo?>, t: Throwable) {
                            // The fallback string is used only for the check below. The posted
                            // error uses the throwable's own message, or an empty string.
                            val msg = t.message ?: "알 수 없는 오류"
                            // A DNS lookup failure is recognised by this substring of the
                            // exception message and is replaced by a fixed message for the user.
                            if (msg.contains("No address associated with hostname")) {
                                liveData.postValue(Resource.error("서버 접속에 실패하였습니다.\n잠시 후 다시 시도해주세요.", null))
                            } else {
                                liveData.postValue(Resource.error(t.message ?: "", null))
                            }
                        }
                    })
                } else {
                    // When the Firebase token cannot be fetched, only the task's exception is
                    // logged here.
                    Timber.e("getInstanceId failed : ${task.exception}")
                }
            }
        }
        return liveData
    }

    /**
     * This follows the same loading-then-callback pattern as registerToken, calling the delete
     * endpoint directly without fetching a Firebase token first.
     */
    fun deleteToken(): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData<Resource<Boolean>>()
        liveData.value = Resource.loading(data = null)
        val did = DidWalletService.getEffectiveDid(context, KeyManager.getInstance().getDid(context))
        if (did != null) {
            val preference = KeepinPreference.getInstance(context)
            preference.getStringValue(KeepinPreference.TOKEN_SET, null)
            appApiService.deleteToken().enqueue(object : Callback<PushAPIResponseVo?> {
                override fun onResponse(call: Call<PushAPIResponseVo?>, response: Response<PushAPIResponseVo?>) {
                    when(response.code()) {
                        200 -> {
                            Timber.e("response.code() = ${response.code()}")
                            // Removing both keys undoes what registerToken stores, and
                            // unregistering every expiry alarm mirrors its registerAll call.
                            preference.removeKey(KeepinPreference.TOKEN_SET)
                            preference.removeKey(PushAPI.SET_PUSH)
                            VCExpireAlarm.unregisterAll(context)
                            // The posted value is the new push state, which is off, so success
                            // here carries false rather than true.
                            liveData.postValue(Resource.success(false))
                        }
                        else -> {
                            // The error handling matches registerToken: the raw body is reported
                            // under this operation name, its message is posted, and any read or
                            // parse exception falls back to the exception message.
                            response.errorBody()?.let {
                                try {
                                    val data = it.string()
                                    MetaMobileIdApplication.networkErrorEvent(
                                        "deleteToken",
                                        data,
                                        response.code()
                                    )

                                    val gson = Gson()
                                    val info = gson.fromJson(data, PushAPIResponseVo::class.java)
                                    Timber.e("code : ${info.code}")
                                    Timber.e("status : ${info.status}")
                                    Timber.e("message : ${info.message}")
                                    liveData.postValue(Resource.error(info.message, null))
                                } catch(e: Exception) {
                                    e.printStackTrace()
                                    liveData.postValue(Resource.error(e.message ?: "", null))
                                }
                            }
                        }
                    }
                }
                override fun onFailure(call: Call<PushAPIResponseVo?>, t: Throwable) {
                    val msg = t.message ?: "알 수 없는 오류"
                    // DNS failures get the same fixed message as in registerToken, and other
                    // failures pass the throwable's message through.
                    if (msg.contains("No address associated with hostname")) {
                        liveData.postValue(Resource.error("서버 접속에 실패하였습니다.\n잠시 후 다시 시도해주세요.", null))
                    } else {
                        liveData.postValue(Resource.error(t.message ?: "", null))
                    }
                }
            })
        }
        return liveData
    }

    fun getEmployeeInfo(): LiveData<Resource<EmployeeInfo>> {
        return object : BaseNetworkBoundResource<EmployeeInfo, EmployeeInfo>() {
            /**
             * The server's EmployeeInfo body is returned unchanged as the resource data.
             */
            override fun processResponse(response: ApiSuccessResponse<EmployeeInfo>): EmployeeInfo {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<EmployeeInfo>> {
                return appApiService.getEmployeeInfo()
            }
        }.asLiveData()
    }
}
