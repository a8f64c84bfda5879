/*
 * Wraps the card SDK's callback-based calls (user id request, card list, card issue, validity
 * check) in LiveData that carry a Resource in loading, success or error state, and keeps their
 * results in AppPreferences. uidRequest has to succeed first, because it stores the uid that the
 * other three requests read. When that uid is missing, those requests post nothing further. Each
 * listener maps API errors to the server's result description, HTTP errors to a message containing
 * the status code, and other failures to a fixed network message. getCardData and
 * deleteAllCardData act only on the stored preferences.
 */
package com.prilavia.metapass.data.source

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.data.models.CardIssueResponse
import com.prilavia.metapass.data.models.CardListResponse
import com.prilavia.metapass.data.models.CardUsagePeriod
import com.prilavia.metapass.data.models.CardValidationCheckResponse
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.models.UidRequestResponse
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.did.MobileCertCredential
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kr.co.quavilor.mcardsdk.serverapi.ApiModule
import kr.co.quavilor.mcardsdk.serverapi.data.CardInfo

class ADTCardIssueRepository @Inject constructor(
    private val adtModule: ApiModule,
    private val serviceDataSet: ServiceDataSet,
    internal val appPreferences: AppPreferences,
    @ApplicationContext private val context: Context
) {

    /**
     * Sent as the token argument of every uidRequest call.
     */
    private val token : String = "YOUR_CARD_API_TOKEN" //카드 Api 토큰
    /**
     * Shared singleton, used here only to test whether a mobile VC is stored.
     */
    private val storeVcData = StoreVcData.getInstance()

    fun uidRequest(): LiveData<Resource<UidRequestResponse>> {
        return MutableLiveData<Resource<UidRequestResponse>>().apply {
           // Set synchronously so observers see loading at once. Every later state, including the
           // missing-phone error, goes through postValue, which can be called from any thread.
           value = Resource.loading(null)
            // If no phone number resolves from either source, no SDK call is made and only the
            // error below is posted.
            val phoneNumber = mobilePhoneNumber()
            if (phoneNumber != null){
                adtModule.uidRequest(
                    null,
                    phoneNumber,
                    token,
                    object : ApiModule.UidRequestListener {
                        override fun onUidRequest(response: String) {
                            val data: UidRequestResponse = Gson().fromJson(response,
                                UidRequestResponse::class.java)
                            // The uid is saved before success is posted. requestCardList,
                            // issueCard and cardValidationCheck all read it and return early
                            // without it.
                            appPreferences.saveUid(data.uid)
                            postValue(Resource.success(data))
                        }

                        // The API error body is parsed into the same response type, so the error
                        // Resource carries the parsed data as well as the server's description.
                        override fun onApiError(what: ApiModule.API_WHAT, code: Int, response: String) {
                            val data: UidRequestResponse = Gson().fromJson(response,
                                UidRequestResponse::class.java)
                            postValue(Resource.error(data.result.desc ?: "Unknown Error", data, null))
                        }

                        override fun onHttpError(what: ApiModule.API_WHAT, code: Int, response: String) {
                            // Only the HTTP status code reaches the user. The response body is
                            // ignored.
                            postValue(Resource.error("오류가 발생했습니다. 관리자에게 문의하세요. 에러코드: $code", null, null))
                        }

                        override fun onOtherError(what: ApiModule.API_WHAT, exception: Exception) {
                            postValue(Resource.error("네트워크 연결을 확인해주세요.", null, null))
                        }
                    })
            }else{
                postValue(Resource.error("휴대폰 인증서를 먼저 발급하세요.", null, null))
            }
        }
    }

    /**
     * Prefers the MobileNumberCredential claim of the stored mobile VC. If that VC exists but the
     * claim is missing or not a String, the result is null and the credential fallback is not
     * tried.
     */
    private fun mobilePhoneNumber(): String? {
        var phoneNumber : String? = null
        if(storeVcData.getVCData(context, AuthMobileActivity.MOBILE)!=null) {
            phoneNumber = serviceDataSet.getClaimOfVc(
                AuthMobileActivity.MOBILE,
                "MobileNumberCredential"
            ) as? String
        }else{
            // VC 가 없으면 휴대폰 인증서 credential 에서 조회
            val cred = MobileCertCredential.find(context)
            // A missing credential, a missing "phone" claim or a non-String claim all yield null.
            phoneNumber  = cred?.claim("phone") as? String
        }
        return phoneNumber
    }

    fun requestCardList(): LiveData<Resource<CardListResponse>> {
        return MutableLiveData<Resource<CardListResponse>>().apply {
            value = Resource.loading(null)
            // With no stored uid the LiveData stays at loading and nothing else is posted.
            val uid = appPreferences.getUid() ?: return@apply
            adtModule.cardList(uid, object: ApiModule.CardListListener{
                override fun onCardList(response: String) {
                    val data: CardListResponse = Gson().fromJson(response, CardListResponse::class.java)

                    // The usage period is taken from the first card in the list only, if there is
                    // one, and it is saved before success is posted.
                    data.card_list.firstOrNull()?.let { card ->
                        appPreferences.saveCardUsagePeriod(CardUsagePeriod(card.start_time, card.expire_time))
                    }
                    postValue(Resource.success(data))
                }

                override fun onApiError(what: ApiModule.API_WHAT, code: Int, response: String) {
                    val data: CardListResponse = Gson().fromJson(response,
                        CardListResponse::class.java)
                    // A null description falls back to "Unknown Error", while the parsed body is
                    // still attached as data.
                    postValue(Resource.error(data.result.desc ?: "Unknown Error", data, null))
                }

                override fun onHttpError(what: ApiModule.API_WHAT, code: Int, response: String) {
                    postValue(Resource.error("오류가 발생했습니다. 관리자에게 문의하세요. 에러코드: $code", null, null))
                }

                override fun onOtherError(what: ApiModule.API_WHAT, exception: Exception) {
                    postValue(Resource.error("네트워크 연결을 확인해주세요.", null, null))
                }
            })

        }
    }

    /**
     * Issues a card for the stored uid using the card's mid and cu_code. Like the other requests,
     * it does nothing beyond loading when no uid is stored.
     */
    fun issueCard(cardInfo : CardInfo): LiveData<Resource<CardIssueResponse>> {
        return MutableLiveData<Resource<CardIssueResponse>>().apply {
            value = Resource.loading(null)
            val uid = appPreferences.getUid() ?: return@apply
            adtModule.cardIssue(uid, cardInfo.mid, cardInfo.cu_code, object: ApiModule.CardIssueListener{
                override fun onCardIssue(response: String) {
                    val data: CardIssueResponse = Gson().fromJson(response, CardIssueResponse::class.java)
                    postValue(Resource.success(data))
                    // The raw JSON string is stored rather than the parsed object, and getCardData
                    // parses it again on each call.
                    appPreferences.saveCardData(response)
                }

                override fun onApiError(what: ApiModule.API_WHAT, code: Int, response: String) {
                    val data: CardIssueResponse = Gson().fromJson(response,
                        CardIssueResponse::class.java)
                    postValue(Resource.error(data.result.desc ?: "Unknown Error", data, null))
                }

                override fun onHttpError(what: ApiModule.API_WHAT, code: Int, response: String) {
                    postValue(Resource.error("오류가 발생했습니다. 관리자에게 문의하세요. 에러코드: $code", null, null))
                }

                override fun onOtherError(what: ApiModule.API_WHAT, exception: Exception) {
                    postValue(Resource.error("네트워크 연결을 확인해주세요.", null, null))
                }
            })
        }
    }

    /**
     * Unlike the other requests, no loading state is emitted. With no stored uid the returned
     * LiveData never receives a value, which is why its value type is nullable.
     */
    fun cardValidationCheck(): LiveData<Resource<CardValidationCheckResponse>?> {
        return MutableLiveData<Resource<CardValidationCheckResponse>?>().apply {
            val uid = appPreferences.getUid() ?: return@apply
            adtModule.cardValidCheck(uid, object : ApiModule.CardValidCheckListener{
                override fun onCardValidCheck(response: String) {
                    val data: CardValidationCheckResponse =
                        Gson().fromJson(response, CardValidationCheckResponse::class.java)
                    postValue(Resource.success(data))
                }

                override fun onApiError(what: ApiModule.API_WHAT, code: Int, response: String) {
                    // An API error clears the stored uid, so every uid-dependent request returns
                    // early until uidRequest succeeds again.
                    appPreferences.removeUid()
                    val data: CardValidationCheckResponse =
                        Gson().fromJson(response, CardValidationCheckResponse::class.java)
                    postValue(Resource.error(data.result.desc ?: "Unknown Error", data, null))
                }

                override fun onHttpError(what: ApiModule.API_WHAT, code: Int, response: String) {
                    postValue(Resource.error("오류가 발생했습니다. 관리자에게 문의하세요. 에러코드: $code", null, null))
                }

                override fun onOtherError(what: ApiModule.API_WHAT, exception: Exception) {
                    postValue(Resource.error("네트워크 연결을 확인해주세요.", null, null))
                }
            })
        }
    }

    /**
     * Parses the JSON that issueCard stored. The result reflects the last successful issue, not a
     * fresh server call.
     */
    fun getCardData(): CardIssueResponse {
        return  Gson().fromJson(appPreferences.getCardData(), CardIssueResponse::class.java)
    }

    /**
     * Clears the three values written by uidRequest, issueCard and requestCardList. Afterwards
     * every uid-dependent request returns early.
     */
    fun deleteAllCardData() {
        appPreferences.removeUid()
        appPreferences.removeCardData()
        appPreferences.removeCardUsagePeriod()
    }
}
