/*
 * This data-binding adapter loads a URL into an ImageView with Glide and shows the bundled logo
 * drawable when the URL is null or the load fails.
 */
@file:JvmName("QRCodeDialogViewModelKt")

package com.prilavia.metapass.home

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.prilavia.metapass.R

@BindingAdapter("app:setMonotoneImage")
fun setMonotoneImage(imageView: ImageView, url: String?) {
    if(url != null) {
        Glide.with(imageView.context).load(url).error(R.drawable.ic_metapass_logo_text_bl).into(imageView)
    }else {
        Glide.with(imageView.context).load(R.drawable.ic_metapass_logo_text_bl).into(imageView)
    }
}
