/*
 * Signs an authentication request and exposes the repository's response as LiveData. Each request
 * posts a new model, and switchMap moves requestAuthResponse onto the repository result for that
 * model.
 */
package com.prilavia.metapass.activity.authVerify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.prilavia.metapass.data.models.RequestAuthSignModel
import com.prilavia.metapass.data.models.RequestAuthSignResponse
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.AuthRepository

import javax.inject.Inject

class RequestAuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _requestData = MutableLiveData<RequestAuthSignModel>()

    val requestAuthResponse: LiveData<Resource<RequestAuthSignResponse>> =
        _requestData.switchMap {  data ->
            authRepository.requestAuthWithSign(data)
        }

    fun requestAuthWithSign(loginToken: String, state: String, tokenId: String) {
        // The signed text is state followed by whole Unix seconds, e.g. state "abc" at 5000 ms
        // signs "abc5"; the model carries the signature, not the timestamp.
        val epochSeconds = (System.currentTimeMillis()/1000L).toString()
        val data = state + epochSeconds
        val signature = authRepository.makeSignature(data)
        // Uses setValue, so callers must be on the main thread.
        _requestData.value = RequestAuthSignModel(
            loginToken = loginToken,
            signature = signature,
            state = state,
            tokenId = tokenId
        )
    }


}
