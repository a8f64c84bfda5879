package com.prilavia.metapass.api.pushAPI

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.prilavia.metapass.alarm.VCExpireAlarm
import com.prilavia.metapass.api.BackendUrl
import com.prilavia.metapass.api.SigInterceptor
import com.prilavia.metapass.util.KeepinPreference
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Legacy client of the push server (the back end AppApiService also talks to), signing each
 * request with the wallet DID.
 */
class PushAPI private constructor(private val context: Context) {

    companion object {
        /** KeepinPreference key: true while the push server holds this device's token. */
        const val SET_PUSH = "set_push"
        private var instance: PushAPI? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PushAPI =
            instance ?: PushAPI(context.applicationContext).also { instance = it }
    }

    private val baseUrl = BackendUrl.of("push/", "https://api-dev.example/")
    private val client = OkHttpClient.Builder()
        .addInterceptor(SigInterceptor(context, "application/json", "X-Nonce", "X-Signature", "X-Did"))
        .build()

    /**
     * Registers the FCM token. response receives the server's reply, or null when the token or
     * the request fails; on 200 the token and SET_PUSH are stored and the held credentials' expiry
     * alarms scheduled.
     */
    fun registerToken(response: MutableLiveData<PushAPIResponseVo>) {
        Firebase.messaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                response.postValue(null)
                return@addOnCompleteListener
            }
            val token = task.result
            send("PUT", "api/v1/token", Gson().toJson(AddTokenVo(token))) { code, body ->
                val vo = body?.let { runCatching { Gson().fromJson(it, PushAPIResponseVo::class.java) }.getOrNull() }
                if (code == 200) {
                    KeepinPreference.getInstance(context).run {
                        setValue(KeepinPreference.TOKEN_SET, token)
                        setValue(SET_PUSH, true)
                    }
                    VCExpireAlarm.registerAll(context)
                }
                response.postValue(vo)
            }
        }
    }

    /**
     * Asks the push server to send this user a message about a credential (e.g. its expiry,
     * expireAt in epoch seconds). The reply is not used.
     */
    fun requestWriteMessage(title: String, expireAt: Long, vcId: String) {
        val body = Gson().toJson(mapOf("title" to title, "expired_at" to expireAt, "vc_id" to vcId))
        send("POST", "api/v1/message", body) { _, _ -> }
    }

    private fun send(method: String, path: String, json: String, onResult: (Int, String?) -> Unit) {
        val request = Request.Builder().url(baseUrl + path)
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onResult(-1, null)

            override fun onResponse(call: Call, response: Response) = response.use { onResult(it.code, it.body?.string()) }
        })
    }
}
