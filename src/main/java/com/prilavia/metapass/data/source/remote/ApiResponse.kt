/*
 * Turns a Retrofit Response or a thrown error into one of three results: success with a body,
 * empty, or error with code, message and raw body. Callers branch on the subclass instead of
 * checking status and body themselves.
 */
package com.prilavia.metapass.data.source.remote

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

const val UNKNOWN_CODE = -1

sealed class ApiResponse<T> {

    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // Empty body
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse(response.code())
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                // The OkHttp error body can be read only once, so it is read here and reused for
                // the log, the JSON parse and the stored raw text.
                val msg = response.errorBody()?.string()
                val errorMsg = "Error code(${response.code()}) | Message : $msg"
                Timber.e(errorMsg)

                var errMessage = "일시적으로 서비스에 접속할 수 없습니다.\n잠시 후 다시 시도해주세요."
                if (msg != null) {
                    // Example: a body {"message":"Expired"} yields errorMessage "Expired";
                    // non-JSON text or a missing key keeps the fixed default message.
                    try {
                        val jsonObj = JSONObject(msg)
                        if(jsonObj.has("message")) {
                            errMessage = jsonObj.getString("message")
                        }
                    } catch (e: JSONException) {
                    }
                }
                ApiErrorResponse(response.code(), errMessage, msg)
            }
        }

        /**
         * For failures with no HTTP response, such as thrown exceptions; errorBody stays null.
         */
        fun <T> create(errorCode: Int, error: Throwable): ApiErrorResponse<T> {
            Timber.e(error.message)
            return ApiErrorResponse(errorCode, error.message ?: "Unknown Error!")
        }
    }
}
