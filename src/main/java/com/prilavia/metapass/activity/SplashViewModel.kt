/*
 * Supplies the splash logo through data binding. getMonotoneLogoImage pushes an Event into a
 * trigger LiveData, and switchMap turns each trigger into a fresh repository request for the
 * image. The layout hands the resulting URL to setDefaultImage, which draws it with Glide.
 */
package com.prilavia.metapass.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.prilavia.metapass.Event
import com.prilavia.metapass.data.models.CompanyImage
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.ImageRepository
import javax.inject.Inject
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.prilavia.metapass.R
import timber.log.Timber

class SplashViewModel @Inject constructor(
    private val imageRepository: ImageRepository
): ViewModel() {

    private val _defaultLogoImage = MutableLiveData<Event<Unit>>()
    /**
     * Nothing loads until the trigger first receives a value; each later call starts a new
     * request.
     */
    val defaultLogoImage: LiveData<Resource<CompanyImage>> =
        _defaultLogoImage.switchMap { imageRepository.getImage("COM_01") }

    fun getMonotoneLogoImage() {
        _defaultLogoImage.value = Event(Unit)
    }

}

@BindingAdapter("app:setDefaultImage")
fun setDefaultImage(imageView: ImageView, url: String?) {
    // A null URL leaves the view as it was. A load error shows the bundled white logo instead.
    if (url != null) {
        Timber.e("SplashImage is now Drawing...")
        Glide.with(imageView.context)
            .load(url)
            .error(R.drawable.metapass_logo_allwh)
            .into(imageView)
    }
}
