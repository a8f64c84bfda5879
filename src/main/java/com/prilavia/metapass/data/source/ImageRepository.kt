/*
 * Fetches a company image of the given type from the remote API for observers as LiveData of
 * Resource. getImage gives an anonymous BaseNetworkBoundResource the call to make and the success
 * mapping, then returns its asLiveData result.
 */
package com.prilavia.metapass.data.source

import androidx.lifecycle.LiveData

import com.prilavia.metapass.data.models.CompanyImage
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.remote.ApiResponse
import com.prilavia.metapass.data.source.remote.ApiSuccessResponse
import com.prilavia.metapass.data.source.remote.AppApiService

import javax.inject.Inject

class ImageRepository @Inject constructor(private val appApiService: AppApiService) {
    fun getImage(imageType: String): LiveData<Resource<CompanyImage>> {
        return object : BaseNetworkBoundResource<CompanyImage, CompanyImage>() {
            override fun processResponse(response: ApiSuccessResponse<CompanyImage>): CompanyImage {
                // Response and result types are both CompanyImage, so the success body passes
                // through unchanged.
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<CompanyImage>> {
                return appApiService.getImage(imageType)
            }
        }.asLiveData()
    }

}
