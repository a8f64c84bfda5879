/*
 * An empty ViewModel with no state, built through an injectable constructor that takes no
 * arguments.
 */
package com.prilavia.metapass.setting.faq

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class FAQViewModel @Inject constructor(

) : ViewModel()
