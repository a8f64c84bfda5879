/*
 * Shows one certification as a card. newInstance serializes the certification to JSON and stores
 * it, with its type string, in the fragment arguments. onCreateView reads both back, rebuilds the
 * object as the class matching that type and hands it to the layout binding. The profile photo on
 * the card front comes from the activity-scoped view model, which onViewCreated observes and loads
 * into the image view with Glide.
 */
package com.prilavia.metapass.certification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.data.models.Certification
import com.prilavia.metapass.data.models.EmailCert
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.MobileCert
import com.prilavia.metapass.data.models.PassCert
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentCertificationCardBinding
import com.google.gson.Gson

class CertificationCardFragment: Fragment() {

    private lateinit var viewBinding: FragmentCertificationCardBinding

    /**
     * Scoped to the activity, so every card fragment in the pager shares one instance and one
     * employeeImage stream.
     */
    private val certificationViewModel: CertificationViewModel by activityViewModels()


    /**
     * Lazy, so the arguments are only read on first use in onCreateView, after newInstance has set
     * them; each value is null only when its key is missing from the Bundle.
     */
    private val certificationData by lazy { requireArguments().getString(KEY_CERTIFICATION) }
    private val certificationType by lazy { requireArguments().getString(KEY_CERT_TYPE) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCertificationCardBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Gson needs a concrete class, so the type string picks which subtype to rebuild. An
        // unknown or missing type leaves certification null, and the binding adapters then leave
        // their views as they are.
        binding.certification = if (certificationType == CertType.EMPLOYEE_ID.value)
            Gson().fromJson(certificationData, EmployeeID::class.java)
        else if (certificationType == CertType.PASS.value)
            Gson().fromJson(certificationData, PassCert::class.java)
        else if (certificationType == CertType.MOBILE.value)
            Gson().fromJson(certificationData, MobileCert::class.java)
        else if (certificationType == CertType.EMAIL.value)
            Gson().fromJson(certificationData, EmailCert::class.java)
        else
            null
        binding.viewModel = certificationViewModel
        viewBinding = binding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed;
        // LOADING changes nothing and keeps the image already shown.
        certificationViewModel.employeeImage.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> Glide.with(this).load(it.data?.url).error(R.drawable.ic_profile_pic_large).circleCrop().into(viewBinding.cardFrontLayout.employeeCardImageView)
                Status.ERROR -> Glide.with(this).load(R.drawable.ic_profile_pic_large).into(viewBinding.cardFrontLayout.employeeCardImageView)
            }
        })
    }

    companion object {
        const val KEY_CERTIFICATION = "key_certification"
        const val KEY_CERT_TYPE = "key_certification_type"

        fun newInstance(certification: Certification, certType: CertType) : CertificationCardFragment {
            val fragment = CertificationCardFragment()
            // The JSON string carries the certification through the Bundle, so a recreated
            // fragment can rebuild it from its arguments alone.
            val dataGson = Gson().toJson(certification)
            val bundle = Bundle()
            bundle.putString(KEY_CERTIFICATION, dataGson)
            bundle.putString(KEY_CERT_TYPE, certType.value)
            fragment.arguments = bundle
            return fragment
        }
    }
}
