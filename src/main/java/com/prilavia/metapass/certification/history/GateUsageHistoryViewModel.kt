/*
 * Gives the history screen and its rows a LiveData of the NFC usage list, wrapped with a loading
 * status.
 */
package com.prilavia.metapass.certification.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.models.NFCUsage
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.CertsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GateUsageHistoryViewModel @Inject constructor(
    private val certsRepository: CertsRepository
) : ViewModel() {
    /**
     * Requested once, when the view model is built, and never refetched here.
     */
    val nfcUsages: LiveData<Resource<List<NFCUsage>>> = certsRepository.getNFCUsages()
}
