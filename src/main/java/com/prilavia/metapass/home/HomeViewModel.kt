/*
 * Holds the home screen's state as LiveData and forwards user actions to the certificate, image,
 * setting and card-issue repositories. Most data streams are switchMap chains over a private
 * trigger: an action method sets a fresh Event(Unit) on the trigger, and the mapped repository
 * call runs again while the stream is observed. One-shot navigation events are exposed read-only
 * and set by action methods such as activePassButton. The uid and card usage period are read from
 * AppPreferences at construction and read again only through explicit refresh or load calls.
 */
package com.prilavia.metapass.home

import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.prilavia.metapass.Event
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.CardUsagePeriod
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.PassCert
import com.prilavia.metapass.data.models.PassCertStatus
import com.prilavia.metapass.data.source.ADTCardIssueRepository
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.ImageRepository
import com.prilavia.metapass.data.source.SettingRepository
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.source.remote.AbsentLiveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson

import javax.inject.Inject

import kr.co.quavilor.mcardsdk.serverapi.data.CardInfo

import timber.log.Timber

class HomeViewModel @Inject constructor(
    private val certsRepository: CertsRepository,
    private val imageRepository: ImageRepository,
    private val prefs: AppPreferences,
    private val settingRepository: SettingRepository,
    private val adtCardIssueRepository: ADTCardIssueRepository
) : ViewModel() {

    //region employeeID
    private val _employeeID by lazy { MutableLiveData<Event<Unit>>() }
    /**
     * Nothing loads until getEmployee sets the trigger; each later call queries the badge again.
     */
    val employeeID = _employeeID.switchMap {
        certsRepository.getEmployeeBadge()
    }
    //endregion

    //region isLoaded
    private val _isLoaded by lazy { MutableLiveData<Boolean>().apply { value = false } }
    val isLoaded: LiveData<Boolean> get() = _isLoaded
    //endregion

    val employeeImage = imageRepository.getImage("EMP_01")

    val mainUpperTextLogo = imageRepository.getImage("COM_02")

    //region passCert
    private val _passRequestId = certsRepository.getPassRequestId()
    /**
     * A null request id, or a null result from getPassCert, maps to AbsentLiveData instead of a
     * pass source.
     */
    val passCert = _passRequestId.switchMap {
        if (it == null) AbsentLiveData.create()
        else certsRepository.getPassCert(it) ?: AbsentLiveData.create()
    }
    //endregion

    //region recordEmployeeIDUsage
    private val _recordEmployeeIDUsage by lazy { MutableLiveData<Event<Unit>>() }
    val recordEmployeeIDUsage = _recordEmployeeIDUsage.switchMap {
        certsRepository.testRecordEmployeeIDUsage()
    }
    //endregion

    //region mobileCert
    private val _mobileCert by lazy { MutableLiveData<Event<Unit>>() }
    val mobileCert = _mobileCert.switchMap {
        certsRepository.getMobileCert()
    }
    //endregion

    //region passActionEvents
    private val _cancelIssueEvent by lazy { MutableLiveData<Event<Unit>>() }
    /**
     * Only activePassButton fires these three events, one for each group of statuses.
     */
    val cancelIssueEvent: LiveData<Event<Unit>> get() = _cancelIssueEvent

    private val _retryIssueEvent by lazy { MutableLiveData<Event<Unit>>() }
    val retryIssueEvent: LiveData<Event<Unit>> get() = _retryIssueEvent

    private val _openQRCodeEvent by lazy { MutableLiveData<Event<Unit>>() }
    val openQRCodeEvent: LiveData<Event<Unit>> get() = _openQRCodeEvent
    //endregion

    //region uid
    private val _uid = MutableLiveData<String>().apply { value = prefs.getUid() }
    /**
     * Read once at construction; refreshUid reads it again from preferences.
     */
    val uid: LiveData<String> get() = _uid
    //endregion

    //region cardValidCheck
    private val _cardValidCheck = MutableLiveData<Event<Unit>>().apply { value = Event(Unit) }
    val cardValidCheck = _cardValidCheck.switchMap {
        adtCardIssueRepository.cardValidationCheck()
    }
    //endregion

    //region nfcAvailable
    private val _nfcAvailable = MutableLiveData<Boolean>().apply { value = false }
    val nfcAvailable: LiveData<Boolean> get() = _nfcAvailable
    //endregion

    //region cardEvent
    private val _issueCardEvent = MutableLiveData<Event<Unit>>()
    val issueCardEvent: LiveData<Event<Unit>> get() = _issueCardEvent
    //endregion

    private val _cardUsagePeriod = MutableLiveData<CardUsagePeriod>().apply {
        // Any parse exception leaves the period null instead of failing construction.
        value = try {
            Gson().fromJson(prefs.getCardUsagePeriod(), CardUsagePeriod::class.java)
        } catch (e: Exception) {
            null
        }
    }
    val cardUsagePeriod: LiveData<CardUsagePeriod> get() = _cardUsagePeriod

    // Actions
    fun getEmployee() { _employeeID.value = Event(Unit) }

    fun getMobileCertification() { _mobileCert.value = Event(Unit) }

    /**
     * Passes the pass's secretKey, whereas activateCSN hands over the whole badge.
     */
    fun activatePassCSN(passCert: PassCert) { certsRepository.activateCSN(passCert.secretKey) }

    /**
     * An active pass's key stays the CSN; otherwise the badge's, none while it is revoked.
     */
    fun activateCSN(badge: EmployeeID) {
        // While passCert has no value yet, the status compares as null, so the badge's key is
        // activated.
        if (passCert.value?.data?.status != PassCertStatus.ACTIVE) certsRepository.activateCSN(badge)
    }

    fun deactivateCSN() { certsRepository.deactivateCSN() }

    /**
     * Both denial statuses clear the stored request id before firing the retry event; statuses
     * outside the four handled ones do nothing.
     */
    fun activePassButton(status: PassCertStatus) {
        when (status) {
            PassCertStatus.OPEN -> _cancelIssueEvent.value = Event(Unit)
            PassCertStatus.AUTO_DENIED -> {
                certsRepository.removePassRequestId()
                _retryIssueEvent.value = Event(Unit)
            }
            PassCertStatus.ADMIN_DENIED -> {
                certsRepository.removePassRequestId()
                _retryIssueEvent.value = Event(Unit)
            }
            PassCertStatus.ACTIVE -> _openQRCodeEvent.value = Event(Unit)
            else -> { }
        }
    }

    /**
     * Requires a pass request id to be present: a null value throws NullPointerException from the
     * non-null assertion.
     */
    fun cancelIssuePass() = certsRepository.cancelIssuePass(_passRequestId.value!!)

    fun removePassRequestId() = certsRepository.removePassRequestId()

    fun saveEmployeeID(employeeID: EmployeeID) = prefs.saveEmployeeID(employeeID)

    fun recordUsage() { _recordEmployeeIDUsage.value = Event(Unit) }

    /**
     * Subscribes to the FCM topic named by the domain only when a domain exists and push is
     * enabled; unSubscribeTopic checks only the domain. A failed task triggers both the completion
     * listener and the failure listener, so it logs twice.
     */
    fun subscribeTopic() {
        val domain = getDomain()
        if (domain != null && getPushStatus()) {
            Firebase.messaging.subscribeToTopic(domain)
                .addOnCompleteListener { task ->
                    var msg = "Subscribed!"
                    if (!task.isSuccessful) {
                        msg = "Subscribe failed"
                    }
                    Timber.e("Topic status...| ${msg}")
                }
                .addOnFailureListener {
                    Timber.e("Subscribe ERROR: ${it.message}")
                }
        }
    }

    fun unSubscribeTopic() {
        val domain = getDomain()
        if (domain != null) {
            Firebase.messaging.unsubscribeFromTopic(domain)
                .addOnCompleteListener { task ->
                    var msg = "Unsubscribed!"
                    if (!task.isSuccessful) {
                        msg = "Unsubscribe failed"
                    }
                    Timber.e("Topic status...| ${msg}")
                }
                .addOnFailureListener {
                    Timber.e("Unsubscribe ERROR: ${it.message}")
                }
        }
    }

    private fun getDomain() = settingRepository.getDomain()

    /**
     * Throws if the push setting's LiveData has no value yet, since the value is asserted
     * non-null.
     */
    private fun getPushStatus(): Boolean = settingRepository.isPushEnabled().value!!

    fun refreshUid() {
        _uid.value = prefs.getUid()
    }

    fun uidRequest() = adtCardIssueRepository.uidRequest()

    fun requestCardList() = adtCardIssueRepository.requestCardList()

    fun issueCard(cardInfo: CardInfo) = adtCardIssueRepository.issueCard(cardInfo)

    fun cardValidationCheck() {
        _cardValidCheck.value = Event(Unit)
    }

    fun getCardData() = adtCardIssueRepository.getCardData()
    /**
     * The uid is read again after deletion, so uid observers see what preferences hold once the
     * card data is gone.
     */
    fun deleteAllCardData() {
        adtCardIssueRepository.deleteAllCardData()
        refreshUid()
    }

    fun setNfcAvailable(value: Boolean) {
        _nfcAvailable.value = value
    }

    fun issueCardButtonEvent() { _issueCardEvent.value = Event(Unit) }

    fun loadCardUsagePeriod() {
        // A null preference leaves the current period unchanged; unlike the initializer, a parse
        // exception here is not caught and reaches the caller.
        prefs.getCardUsagePeriod()?.let {
            _cardUsagePeriod.value = Gson().fromJson(it, CardUsagePeriod::class.java)
        }
    }

    fun removeCardUsagePeriod() { prefs.removeCardUsagePeriod() }
}

/**
 * A null url leaves the image as it was; a failed load shows the logo drawable.
 */
@BindingAdapter("app:setImageFromServer")
fun setImageFromServer(imageView: ImageView, url: String?) {
    url?.let {  imgUrl ->
        Glide.with(imageView.context)
            .load(imgUrl)
            .error(R.drawable.ic_metapass_logo_text_wh)
            .into(imageView)
    }
}
