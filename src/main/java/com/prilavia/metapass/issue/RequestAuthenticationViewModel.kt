/*
 * View model for the PIN request screen, given a CertsRepository by constructor injection and
 * declaring no members.
 */
package com.prilavia.metapass.issue

import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.source.CertsRepository
import javax.inject.Inject

class RequestAuthenticationViewModel @Inject constructor(
    private val certsRepository: CertsRepository
) : ViewModel()
