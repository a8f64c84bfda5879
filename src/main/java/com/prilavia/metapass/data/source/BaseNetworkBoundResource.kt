package com.prilavia.metapass.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.remote.ApiEmptyResponse
import com.prilavia.metapass.data.source.remote.ApiErrorResponse
import com.prilavia.metapass.data.source.remote.ApiResponse
import com.prilavia.metapass.data.source.remote.ApiSuccessResponse

/**
 * One network request as a Resource: LOADING first, then SUCCESS with processResponse's result
 * (null data for an empty body), or ERROR with the response's message, code and error body.
 * The call is made when asLiveData() is first read; asLiveData() must be called on the main
 * thread, and processResponse runs there too.
 */
abstract class BaseNetworkBoundResource<ResultType, RequestType> {

    private val result by lazy {
        MediatorLiveData<Resource<ResultType>>().apply {
            value = Resource.loading(null)
            val apiResponse = createCall()
            addSource(apiResponse) { response ->
                removeSource(apiResponse)
                value = when (response) {
                    is ApiSuccessResponse -> Resource.success(processResponse(response))
                    is ApiEmptyResponse -> Resource.success(null)
                    is ApiErrorResponse -> Resource.error(response.errorMessage, null, response.errorCode, response.errorBody)
                }
            }
        }
    }

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    protected abstract fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType

    fun asLiveData(): LiveData<Resource<ResultType>> = result
}
