/*
 * Lets the user choose between a new registration and a restore. Registering checks KeyManager for
 * a stored DID and goes to phone authentication if one exists, otherwise to terms acceptance.
 * Restoring asks for confirmation in a dialog first. Each path starts the next screen and finishes
 * this one. The companion keeps a static reference to the live instance, set in onCreate and
 * cleared in onDestroy only while it still points here.
 */
package com.prilavia.metapass.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.base.BaseActivity
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.databinding.ActivitySelectServiceBinding
import com.prilavia.metapass.recovery.RecoveryActivity
import com.prilavia.metapass.util.OnSingleClickListener
import kotlin.jvm.JvmStatic

class SelectServiceActivity : BaseActivity() {
    //binding
    private lateinit var binding: ActivitySelectServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_select_service)
        binding.lifecycleOwner = this@SelectServiceActivity

        // Exposes this instance through the companion until onDestroy clears it.
        activity = this

        init()

    }

    /*
    * 백버튼 예외처리
    * */
    override fun onBackPressed() {
        finish()
    }
    private fun init() {

        //신규등록
        binding.registerBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                //did key 생성되어 있는지 확인
                val manager = KeyManager.getInstance()
                // A non-null DID means a key already exists, so terms acceptance is skipped.
                val did = manager.getDid(this@SelectServiceActivity)
                if(did != null)
                    startMobileAuthActivity() // did key 있는 경우 핸드폰 인증 창으로 넘어감
                else
                    startTncActivity() // 없으면 tnc창으로 넘어가기

            }
        })
        //복원
        binding.restoreBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                startRecoveryActivity()
            }
        })
    }

    //tnc창으로 넘어가기
    private fun startTncActivity() {
        val intent = Intent(this, TncActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so going back from the next screen
        // does not return here.
        finish()
    }

    //휴대폰 인증 창으로 가기
    private fun startMobileAuthActivity() {
        startActivity(AuthMobileActivity.create(this@SelectServiceActivity, false))
        finish()
    }

    //복구 창으로 가기
    private fun startRecoveryActivity() {
        AlertDialog.Builder(this@SelectServiceActivity, R.style.MyDialogTheme)
            .setMessage(R.string.restore_popup_message)
            .setPositiveButton(
                R.string.ok
            ) { dialog, _ ->
                val intent = Intent(this@SelectServiceActivity, RecoveryActivity::class.java)
                startActivity(intent)
                finish()
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onDestroy() {
        // The identity check stops an older instance's destruction from clearing a reference that
        // a newer instance has already replaced.
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        /**
         * JvmStatic exposes the accessor as a static method on the class for Java callers.
         */
        @JvmStatic
        var activity: Activity? = null
    }
}
