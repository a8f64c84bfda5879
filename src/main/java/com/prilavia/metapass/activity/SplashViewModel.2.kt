package com.prilavia.metapass.activity

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.prilavia.metapass.R

import timber.log.Timber

/**
 * A null url leaves the view's current image as is; a failed load shows the white logo.
 */
@BindingAdapter("app:setDefaultImage")
fun setDefaultImage(imageView: ImageView, url: String?) {
    if (url != null) {
        Timber.e("SplashImage is now Drawing...")
        Glide.with(imageView.context)
            .load(url)
            .error(R.drawable.metapass_logo_allwh)
            .into(imageView)
    }
}
