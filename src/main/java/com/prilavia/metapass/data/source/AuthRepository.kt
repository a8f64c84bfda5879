/*
 * Supplies the user's name, DID and message signatures, and sends a signed two-factor
 * authentication request. For the name and the DID, the mobile VC or DID wallet is tried first and
 * MobileCertCredential or KeyManager is the fallback. Empty strings stand in for values that
 * neither source has. makeSignature makes the same wallet check as getDID, so a signature comes
 * from the key of the DID reported.
 */
package com.prilavia.metapass.data.source

import android.content.Context

import androidx.lifecycle.LiveData

import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.data.models.RequestAuthSignModel
import com.prilavia.metapass.data.models.RequestAuthSignResponse
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.remote.ApiResponse
import com.prilavia.metapass.data.source.remote.ApiSuccessResponse
import com.prilavia.metapass.data.source.remote.AppApiService
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.did.MobileCertCredential

import dagger.hilt.android.qualifiers.ApplicationContext

import org.web3j.utils.Numeric

import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val keyManager: KeyManager,
    private val serviceDataSet: ServiceDataSet,
    private val appApiService: AppApiService,
    @ApplicationContext private val context: Context
) {

    /**
     * Returns the NameCredential claim of the mobile VC. A null, non-String or empty claim falls
     * back to the credential's "name" claim, and to "" if that is also absent.
     */
    fun getNameCredential(): String {
        val name = serviceDataSet.getClaimOfVc(AuthMobileActivity.MOBILE, "NameCredential") as? String
        return if (name.isNullOrEmpty()) {
            // VC 에 이름이 없으면 휴대폰 인증서 credential 에서 조회
            val cred = MobileCertCredential.find(context)
            (cred?.claim("name") as? String) ?: ""
        } else {
            // This return exits the function directly rather than yielding the if-expression's
            // value, with the same result.
            return name
        }
    }

    /**
     * A non-empty wallet DID wins. Otherwise keyManager's DID is returned, or "" when it has none.
     */
    fun getDID(): String {
        val did = DidWalletService.getInstance(context).getDid()
        return if (did.isNullOrEmpty()) {
            keyManager.getDid(context) ?: ""
        } else {
            did
        }
    }

    /**
     * Signs the message's UTF-8 bytes with the key of the DID that getDID returns (hex); a null signature becomes an
     * empty string.
     */
    fun makeSignature(message: String): String = DidWalletService.getInstance(context).let { wallet ->
        if (wallet.getDid().isNullOrEmpty()) keyManager.signMessage(context, message.toByteArray()) ?: ""
        else Numeric.toHexStringNoPrefix(wallet.signRaw(message.toByteArray()))
    }

    /**
     * Sends the request body to the 2FA endpoint through BaseNetworkBoundResource, and
     * processResponse hands the response body through unchanged as the success data.
     */
    fun requestAuthWithSign(body: RequestAuthSignModel): LiveData<Resource<RequestAuthSignResponse>> =
        object : BaseNetworkBoundResource<RequestAuthSignResponse, RequestAuthSignResponse>() {
            override fun createCall(): LiveData<ApiResponse<RequestAuthSignResponse>> =
                appApiService.request2Fa(body)

            override fun processResponse(response: ApiSuccessResponse<RequestAuthSignResponse>): RequestAuthSignResponse =
                response.body
        }.asLiveData()
}
