/*
 * Gives activities one reusable loading dialog. showLoading dismisses any current one and shows it
 * again, dismissLoading hides it, and onDestroy closes it.
 */
package com.prilavia.metapass

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    private var loadingFragment: LoadingDialogFragment? = null

    @Synchronized
    fun showLoading() {
        loadingFragment?.dismiss()
        if (loadingFragment == null || loadingFragment?.isDetached == true) loadingFragment =
            LoadingDialogFragment()
        loadingFragment?.show(supportFragmentManager, "TAG")
    }

    fun dismissLoading() {
        loadingFragment?.dismiss()
    }

    override fun onDestroy() {
        // State loss is allowed here because the activity may already have saved its state by this
        // point.
        loadingFragment?.dismissAllowingStateLoss()
        super.onDestroy()
    }
}
