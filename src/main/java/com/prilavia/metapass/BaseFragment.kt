/*
 * Uses the same loading-dialog handling as the activity version. Here the dialog is shown through
 * the host activity's fragment manager and closed when this fragment's view is destroyed.
 */
package com.prilavia.metapass

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    private var loadingFragment: LoadingDialogFragment? = null

    @Synchronized
    fun showLoading() {
        loadingFragment?.dismiss()
        if (loadingFragment == null || loadingFragment?.isDetached == true) loadingFragment =
            LoadingDialogFragment()
        // requireActivity throws if the fragment is not attached to an activity at call time.
        loadingFragment?.show(requireActivity().supportFragmentManager, "TAG")
    }

    fun dismissLoading() {
        loadingFragment?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingFragment?.dismissAllowingStateLoss()
    }
}
