/*
 * Exposes, as LiveData for the QR dialog's layout, a logo image that ImageRepository fetches by
 * the key "COM_05" when the view model is built.
 */
package com.prilavia.metapass.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.models.CompanyImage
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.ImageRepository
import javax.inject.Inject

class QRCodeDialogViewModel @Inject constructor(
    private val imageRepository: ImageRepository
) : ViewModel() {
    val monotoneLogoImage: LiveData<Resource<CompanyImage>> = imageRepository.getImage("COM_05")
}
