/*
 * Provides the data-binding attribute app:didBarcode, which draws a DID string as a square QR code
 * on an ImageView.
 */
@file:JvmName("SettingBindingKt")

package com.prilavia.metapass.setting

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder

private const val DID_BARCODE_SIZE = 256

/**
 * Shows the DID as a QR code. A null or empty DID clears the image.
 */
@BindingAdapter("app:didBarcode")
fun setDIDBarcode(imageView: ImageView, did: String?) {
    if (did.isNullOrEmpty()) {
        imageView.setImageDrawable(null)
        return
    }
    // UTF-8 lets non-ASCII characters encode; a margin of 0 leaves no blank border around the
    // code.
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 0)
    // Encodes into a 256 by 256 matrix, which becomes the bitmap shown on the view.
    val matrix = MultiFormatWriter().encode(did, BarcodeFormat.QR_CODE, DID_BARCODE_SIZE, DID_BARCODE_SIZE, hints)
    imageView.setImageBitmap(BarcodeEncoder().createBitmap(matrix))
}
