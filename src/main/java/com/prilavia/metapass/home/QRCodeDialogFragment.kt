/*
 * Shows a dialog that draws a DID string as a QR code filling its image view. onCreateView
 * inflates the binding and attaches the activity-scoped view model so the layout can bind to it.
 * onViewCreated then calls setQrCode and makes the confirm button dismiss the dialog. setQrCode
 * reads the DID from DidWalletService, falling back to KeyManager, and waits for a layout pass
 * before encoding so the view has a measured size. onStart stretches the dialog window to the
 * parent's size over a transparent background.
 */
package com.prilavia.metapass.home

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.databinding.DialogQrCodeBinding
import com.prilavia.metapass.did.DidWalletService
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QRCodeDialogFragment : Hilt_QRCodeDialogFragment() {

    /**
     * The view model is scoped to the host activity, so this dialog shares the activity's
     * instance, and the instance outlives the dialog.
     */
    private val qrCodeDialogViewModel : QRCodeDialogViewModel by activityViewModels()
    /**
     * This is assigned in onCreateView, so using it any earlier throws an uninitialized-property
     * error.
     */
    private lateinit var viewBinding: DialogQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogQrCodeBinding.inflate(inflater, container, false).apply {
            // The lifecycle owner lets LiveData-backed expressions in the layout refresh while the
            // view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = qrCodeDialogViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setQrCode()

        viewBinding.confirm.setOnClickListener {
            dismiss()
        }
    }

    private fun setQrCode() {
        var did = DidWalletService.getInstance(requireContext()).did

        // A null or empty DID from the wallet service falls back to KeyManager; if that result is
        // also null, no listener is added and no QR code is drawn.
        if(did.isNullOrEmpty()) {
            did = KeyManager.getInstance().getDid(requireContext())
        }

        did?.let { it ->
            // The QR code is drawn once the image view has been measured
            viewBinding.qrcode.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // These are the measured pixel sizes, so the encoded matrix matches the view
                    // exactly, and a margin of 0 drops the blank border around the code.
                    val width = viewBinding.qrcode.width
                    val height = viewBinding.qrcode.height

                    val hints: HashMap<EncodeHintType, Any> =
                        HashMap<EncodeHintType, Any>().apply {
                            this[EncodeHintType.CHARACTER_SET] = "utf-8"
                            this[EncodeHintType.MARGIN] = 0
                        }
                    val writer: MultiFormatWriter = MultiFormatWriter()

                    try {
                        val matrix: BitMatrix =
                            writer.encode(it, BarcodeFormat.QR_CODE, width, height, hints)
                        val barcodeEncoder: BarcodeEncoder = BarcodeEncoder()
                        val bitmap: Bitmap = barcodeEncoder.createBitmap(matrix)
                        viewBinding.qrcode.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                    }

                    // The listener removes itself after the first pass, whether or not encoding
                    // succeeded, so later layouts do not encode again.
                    viewBinding.qrcode.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()

        val dialog: Dialog? = dialog

        if(dialog != null) {
            // The dialog window exists by onStart, so it can be resized to the parent's width and
            // height here.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
