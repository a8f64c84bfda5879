/*
 * Data-binding adapters that fill each part of a certification card from a Certification: the
 * background shape, holder name, pattern image, thumbnail, and the back title and subtitle. Each
 * adapter does nothing when the certification is null. Otherwise it branches on certType and casts
 * to the matching subtype to read its fields, so a value whose class does not match its certType
 * throws ClassCastException. The adapters share no state, and the binding calls each one on its
 * own whenever its bound certification changes.
 */
@file:JvmName("CertificationCardFragmentKt")

package com.prilavia.metapass.certification

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.prilavia.android.util.ViewUtils
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.data.models.Certification
import com.prilavia.metapass.data.models.EmailCert
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.MobileCert
import com.prilavia.metapass.data.models.PassCert

/**
 * Picks the card shape drawable by type; a null certification keeps the previous background.
 */
@BindingAdapter("app:cardBackground")
fun setBackground(view: View, certification: Certification?) {

    certification?.let {
        when (it.certType) {
            CertType.EMPLOYEE_ID -> {
                view.background = view.context.resources.getDrawable(R.drawable.shape_card_front_employee)
            }

            CertType.PASS -> {
                view.background = view.context.resources.getDrawable(R.drawable.shape_card_front_pass)
            }

            CertType.MOBILE -> {
                view.background = view.context.resources.getDrawable(R.drawable.shape_card_front_mobile)
            }

            CertType.EMAIL -> {
                view.background = view.context.resources.getDrawable(R.drawable.shape_card_front_mobile)
            }
        }
    }
}

@BindingAdapter("app:cardUserName")
fun setUserName(textView: TextView, certification: Certification?) {

    // The name is read after casting to the subtype named by certType; a null certification leaves
    // the old text in place.
    certification?.let {
        when (it.certType) {
            CertType.EMPLOYEE_ID -> {
                textView.text = (it as EmployeeID).name
            }

            CertType.PASS -> {
                textView.text = (it as PassCert).name
            }

            CertType.MOBILE -> {
                textView.text = (it as MobileCert).name
            }

            CertType.EMAIL -> {
                textView.text = (it as EmailCert).name
            }
        }
    }
}

@BindingAdapter("app:cardPattern")
fun setCardPattern(imageView: ImageView, certification: Certification?) {

    certification ?: return

    // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap. The 8
    // dp radius goes through ViewUtils.dp2px and is truncated to whole pixels by toInt().
    val requestOption = RequestOptions().transform(CenterCrop(), RoundedCorners(ViewUtils.dp2px(imageView.context, 8f).toInt()))

    when (certification.certType) {
        CertType.EMPLOYEE_ID -> {
            Glide.with(imageView.context).load(R.drawable.card_id_pattern).apply(requestOption).into(imageView)
        }

        CertType.PASS -> {
            Glide.with(imageView.context).load(R.drawable.card_pass_pattern).apply(requestOption).into(imageView)
        }

        CertType.MOBILE, CertType.EMAIL -> {
            Glide.with(imageView.context).load(R.drawable.card_phone_pattern).apply(requestOption).into(imageView)
        }
    }
}

@BindingAdapter("app:cardThumbnail")
fun setThumbnail(imageView: ImageView, certification: Certification?) {

    certification ?: return

    when (certification.certType) {
        // Employee cards get a white-tinted background behind the photo. If profileImage is null,
        // no load starts and the view keeps whatever drawable it already held.
        CertType.EMPLOYEE_ID -> {
            (imageView.background).setTint(imageView.context.resources.getColor(R.color.colorWhite))
            (certification as EmployeeID).profileImage?.let {
                // The placeholder shows while the photo loads, and the error drawable replaces it
                // if loading fails; both use the default profile picture.
                Glide.with(imageView.context).load(it).circleCrop().placeholder(R.drawable.ic_profile_pic_large).error(R.drawable.ic_profile_pic_large).into(imageView)
            }
        }

        // Pass cards always show the default picture on the default-profile tint.
        CertType.PASS -> {
            (imageView.background).setTint(imageView.context.resources.getColor(R.color.colorDefaultProfile))
            Glide.with(imageView.context).load(R.drawable.ic_profile_pic_large).into(imageView)
        }

        // Mobile and email cards leave the thumbnail untouched.
        CertType.MOBILE, CertType.EMAIL -> {
            return
        }
    }
}

@BindingAdapter("app:cardBackTitle")
fun setCardBackTittle(textView: TextView, certification: Certification?) {

    certification ?: return

    // Employee and pass cards show their number as the back title. Mobile and email cards show the
    // type's value string instead, both in the mobile card colour.
    when (certification.certType) {
        CertType.EMPLOYEE_ID -> {
            textView.text = (certification as EmployeeID).number
            textView.setTextColor(textView.context.resources.getColor(R.color.colorEmployeeCard))
        }

        CertType.PASS -> {
            textView.text = (certification as PassCert).passNumber
            textView.setTextColor(textView.context.resources.getColor(R.color.colorPassCard))
        }

        CertType.MOBILE -> {
            textView.text = certification.certType.value
            textView.setTextColor(textView.context.resources.getColor(R.color.colorMobileCard))
        }

        CertType.EMAIL -> {
            textView.text = certification.certType.value
            textView.setTextColor(textView.context.resources.getColor(R.color.colorMobileCard))
        }
    }
}

@BindingAdapter("app:cardBackSubtitle")
fun setCardBackSubtitle(textView: TextView, certification: Certification?) {

    certification ?: return

    // Each type supplies its own subtitle field: the email address for employee and email cards,
    // and the converted number for pass and mobile cards.
    when (certification.certType) {
        CertType.EMPLOYEE_ID -> {
            textView.text = (certification as EmployeeID).email
        }

        CertType.PASS -> {
            textView.text = (certification as PassCert).convertedNumber
        }

        CertType.MOBILE -> {
            textView.text = (certification as MobileCert).convertedNumber
        }

        CertType.EMAIL -> {
            textView.text = (certification as EmailCert).email
        }
    }
}
