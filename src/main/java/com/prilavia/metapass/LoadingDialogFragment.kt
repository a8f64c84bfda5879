/*
 * Shows a non-cancelable loading dialog that plays the loading GIF through Glide on a transparent,
 * screen-filling window. The view is bound in onCreateView, the animation starts in onViewCreated,
 * and window sizing is applied in onStart.
 */
package com.prilavia.metapass

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.prilavia.metapass.databinding.DialogLoadingBinding

class LoadingDialogFragment : DialogFragment() {

    private lateinit var viewBinding: DialogLoadingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogLoadingBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Once this is false, back presses and outside touches no longer close the dialog; only a
        // dismiss call does.
        isCancelable = false
        dialog?.let {
            // The window is stretched to the whole screen, and the transparent background replaces
            // the default dialog frame.
            it.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(requireContext()).asGif().load(R.drawable.loading).into(viewBinding.imageView)
    }
}
