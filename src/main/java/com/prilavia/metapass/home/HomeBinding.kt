/*
 * Data binding adapters for the home screen: a circular profile thumbnail loaded with Glide, and
 * pass status and pass button labels chosen from PassCertStatus. Each adapter does nothing on null
 * input, so the view keeps whatever it showed before.
 */
package com.prilavia.metapass.home

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.PassCert
import com.prilavia.metapass.data.models.PassCertStatus

@BindingAdapter("app:thumbnail")
fun setThumbnail(imageView: ImageView, url: String?) {
    // A null url skips loading entirely; a failed load shows the large profile drawable instead.
    url?.let {
        Glide.with(imageView.context)
            .load(it)
            .circleCrop()
            .error(R.drawable.ic_profile_pic_large)
            .into(imageView)
    }
}

@BindingAdapter("app:passStatus")
fun setPassStatus(textView: TextView, passCert: PassCert?) {
    passCert?.let { pass ->
        pass.status?.let {
            // Both denial statuses share the red color and the same label; ACTIVE shows the pass
            // number in orange instead of a fixed label, and any other status leaves text and
            // color untouched.
            when (it) {
                PassCertStatus.OPEN -> {
                    textView.setTextColor(textView.context.resources.getColor(R.color.colorPrimaryDark))
                    textView.text = "승인대기"
                }
                PassCertStatus.AUTO_DENIED -> {
                    textView.setTextColor(textView.context.resources.getColor(R.color.colorRedText))
                    textView.text = "승인거절"
                }
                PassCertStatus.ADMIN_DENIED -> {
                    textView.setTextColor(textView.context.resources.getColor(R.color.colorRedText))
                    textView.text = "승인거절"
                }
                PassCertStatus.ACTIVE -> {
                    textView.setTextColor(textView.context.resources.getColor(R.color.colorOrangeText))
                    textView.text = pass.passNumber
                }
                else -> { }
            }
        }
    }
}

@BindingAdapter("app:passButtonText")
fun setPassButtonText(textView: TextView, status: PassCertStatus?) {
    status?.let {
        // These labels match the actions HomeViewModel.activePassButton takes for the same status:
        // cancel for OPEN, retry for either denial, QR code for ACTIVE.
        when (it) {
            PassCertStatus.OPEN -> textView.text = "발급신청 취소하기"
            PassCertStatus.AUTO_DENIED -> textView.text = "발급신청 다시하기"
            PassCertStatus.ADMIN_DENIED -> textView.text = "발급신청 다시하기"
            PassCertStatus.ACTIVE -> textView.text = "QR 코드"
            else -> { }
        }
    }
}
