package com.prilavia.metapass.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.prilavia.metapass.activity.base.BaseActivity
import com.prilavia.metapass.databinding.ActivityPermissionBinding

class PermissionActivity : BaseActivity() {

    private lateinit var binding: ActivityPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUi()
    }

    private fun setUi() {
        binding.ok.setOnClickListener {
            checkPermission()
        }
    }

    /**
     * android 6 에서는 설치 시 권한 묻는 창 대신, 개별적으로 사용자가 권한을 부여해야 함
     */
    private var PERMISSION_REQUEST_CAMERA = 100
    private fun checkPermission() {
        // Asks only when camera permission is not yet granted; if it is granted, tapping ok
        // changes nothing.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermission()
        }
    }

    private fun allowPush() {

    }

    private fun requestCameraPermission() {

        when {
            // When a rationale should be shown, no request is made and the screen stays open.
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            ) -> {
                //* permission 요청이 필요한 이유를 설명해야 할 경우나, 사용자에게 추가적인 UI를 제공해야 할 경우
            }
            else -> {
                // permission 앱 실행 시 바로 실행
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                    ), PERMISSION_REQUEST_CAMERA
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Request code 100 comes from requestCameraPermission; the screen closes on any
            // answer, granted or denied.
            PERMISSION_REQUEST_CAMERA -> {
                finish()
            }
            else -> {

            }
        }
    }
}
