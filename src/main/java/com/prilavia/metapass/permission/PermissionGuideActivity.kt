/*
 * Shows a permission guide whose confirm button opens SplashActivity and then finishes this
 * activity.
 */
package com.prilavia.metapass.permission

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.prilavia.metapass.R
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.databinding.ActivityPermissionGuideBinding

class PermissionGuideActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_guide)
        binding.confirm.setOnClickListener { openSplash() }
    }

    private fun openSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        // Finishing removes the guide from the back stack, so Back on the splash screen does not
        // return here.
        finish()
    }
}
