/*
 * Holds the certification screen's state as LiveData: an employee image requested once, the list
 * of issued certifications, the certification picked for display, and button events carrying a
 * certificate type. The certification list comes from a switchMap over a trigger, so each Event
 * posted by loadCertifications makes the repository fetch again. The settings repository supplies
 * the domain, support email and company name, and the domain is used as the Firebase Cloud
 * Messaging topic to leave.
 */
package com.prilavia.metapass.certification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.prilavia.metapass.Event
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.data.models.Certification
import com.prilavia.metapass.data.models.CompanyImage
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.ImageRepository
import com.prilavia.metapass.data.source.SettingRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import javax.inject.Inject
import timber.log.Timber

class CertificationViewModel @Inject constructor(
    private val certsRepository: CertsRepository,
    private val settingRepository: SettingRepository,
    private val imageRepository: ImageRepository
) : ViewModel() {

    /**
     * Requested once, when the view model is built, so every observer shares this single LiveData
     * and it is never refreshed here.
     */
    val employeeImage: LiveData<Resource<CompanyImage>> = imageRepository.getImage("EMP_01")

    // Keep the current certification.
    private val _currentCertification = MutableLiveData<Certification>()
    val currentCertification: LiveData<Certification> = _currentCertification

    // 1. Decide what certification to be shown on UI.
    private val _certifications = MutableLiveData<Event<Unit>>().apply {
        // Seeding a value makes the switchMap below start the first fetch as soon as
        // certifications gets an active observer, with no call to loadCertifications.
        value = Event(Unit)
    }
    val certifications: LiveData<Resource<List<Certification>>> =
        _certifications.switchMap {
            certsRepository.getIssuedCertifications()
        }

    // 2. Decide visibility of each certification button
    private val _certButtonEvent = MutableLiveData<Event<CertType>>()
    val certButtonEvent: LiveData<Event<CertType>> = _certButtonEvent

    fun loadCertifications() {
        // Uses the value setter, so this must be called on the main thread; each call repeats the
        // fetch even if the last one is still running.
        _certifications.value = Event(Unit)
    }

    // Set the passed certification to be displayed
    fun setCurrentCertification(certification: Certification) {
        Timber.e("setCurrentCertification(${certification.certType.value})")
        _currentCertification.value = certification
    }

    fun activateButton(cert: Certification) {
        // Only the certification's type is emitted, not the certification itself.
        _certButtonEvent.value = Event(cert.certType)
    }


    private fun getDomain(): String? {
        return settingRepository.getDomain()
    }

    fun unSubscribeTopic() {
        val domain = getDomain()

        // Without a stored domain there is no topic name, so nothing is unsubscribed and no
        // listener is attached.
        if (domain == null) {
            return
        }


        // Runs asynchronously and the result is only logged; on failure both listeners fire, so
        // the error is logged twice.
        Firebase.messaging.unsubscribeFromTopic(domain)
            .addOnCompleteListener { task ->
                var msg = "Unsubscribed!"
                if (!task.isSuccessful) {
                    msg = "Unsubscribe failed"
                }

                Timber.e("Topic status...| $msg")
            }
            .addOnFailureListener {
                Timber.e("Unsubscribe ERROR: ${it.message}")
            }

    }

    fun getCsEmail() : String {
        return settingRepository.getCsEmail()
    }


    fun getCompanyName() : String? {
        return settingRepository.getCompanyName()
    }
}
