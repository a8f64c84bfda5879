/*
 * Decides which screen the app opens on at launch. onCreate blocks rooted devices in release
 * builds and sends the first run to the permission guide. Otherwise it waits for a network, loads
 * registry data, and asks the server for the minimum app version. start() then routes by identity,
 * stored phone certificate or passcode, and app-lock setting to one of three places: service
 * selection, PIN verification, or startMainActivity(). startMainActivity() may in turn divert to
 * phone verification or PIN registration. Results from the PIN and certification screens come back
 * through onActivityResult, which opens the main screen only on RESULT_OK.
 */
package com.prilavia.metapass.activity

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.prilavia.android.util.NetworkUtils
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.metapass.BuildConfig
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.base.BaseActivity
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.api.authAPI.AuthAPI
import com.prilavia.metapass.api.authAPI.model.VersionCheckDatasVo
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.api.pushAPI.PushAPIResponseVo
import com.prilavia.metapass.data.RegistryManager
import com.prilavia.metapass.data.service.CommonItemBase
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.databinding.ActivitySplashBinding
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.did.MobileCertCredential
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.permission.PermissionGuideActivity
import com.prilavia.metapass.util.KeepinPreference
import com.prilavia.metapass.util.PrintLog
import com.scottyab.rootbeer.RootBeer
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.pow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class SplashActivity: Hilt_SplashActivity() {

    private val authApi: AuthAPI = AuthAPI.getInstance()

    private lateinit var viewBinding: ActivitySplashBinding

    private val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // Giving the binding a lifecycle owner lets the layout observe the view model's LiveData,
        // such as the logo requested on the next lines.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = splashViewModel
        splashViewModel.getMonotoneLogoImage()

        // pre is lateinit, so it must be assigned here, before the first-run check reads it.
        this.pre = KeepinPreference.getInstance(this)

        // The root check is skipped entirely in debug builds.
        if(!com.prilavia.metapass.BuildConfig.DEBUG) {
            val rootBeer = RootBeer(applicationContext)
            // A rooted device gets a notice that cannot be cancelled, and onCreate returns before
            // any routing. Dismissing the notice through OK closes every activity in the task via
            // finishAffinity.
            if (rootBeer.isRootedWithoutBusyBoxCheck) {
                AlertDialog.Builder(this, R.style.MyDialogTheme).apply {
                    setMessage(getString(R.string.rooting_notice))
                    setPositiveButton(R.string.ok) { dialog, which ->
                        dialog.dismiss()
                    }
                    setOnDismissListener {
                        it.dismiss()
                        finishAffinity()
                    }
                    setCancelable(false)
                    show()
                }
                return
            }
        }

        // first_run defaults to true and is cleared before leaving, so only the first launch goes
        // to the permission guide. That launch skips the network and version checks.
        if(pre.getBooleanValue("first_run", true)){
            pre.setValue("first_run", false)
            val intent = Intent(this, PermissionGuideActivity::class.java)
            startActivity(intent)
            finish()
        }else {
            checkNetworkAndStart()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After PIN verification the splash always finishes; the main screen opens only on
        // success.
        if (requestCode == REQUEST_CODE_VERIFY_PIN_APP_LOCK) {
            if (resultCode == Activity.RESULT_OK) {
                startMainActivity()
            }
            finish()
            return
        }
        if (requestCode == REQUEST_CODE_REGISTER_PIN_CODE) {
            // For a result code other than OK or CANCELED, the splash stays open.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    startMainActivity()
                    finish()
                }
                Activity.RESULT_CANCELED -> finish()
            }
        } else if (requestCode == REQUEST_CERTIFICATION) {
            // REQUEST_CERTIFICATION is started by start() for app-locked launches whose action is
            // not MAIN. The splash finishes whatever the result.
            if (resultCode == Activity.RESULT_OK) {
                startMainActivity()
            }
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Without a connection, OK re-runs this check and cancelling finishes the activity. With a
     * connection, registry data must load before the version check runs.
     */
    private fun checkNetworkAndStart() {
        if (NetworkUtils.isConnectedNetwork(this)) {
            requestSyncAuthInfoData {
                versionCheck()
            }
        } else {
            val alert = AlertDialog.Builder(this, R.style.MyDialogTheme)
            alert.setTitle(R.string.error_network_title)
            alert.setMessage(R.string.error_network_description)
            alert.setPositiveButton(
                R.string.ok
            ) { dialog, which -> checkNetworkAndStart() }
            alert.setOnCancelListener { finish() }
            alert.show()
        }
    }

    private fun requestSyncAuthInfoData(runnable: Runnable) {
        RegistryManager.loadInfoData(this) {
            // The runnable runs only if all three registry lists are non-null after loading.
            // Otherwise OK reloads through this same method and cancelling finishes the activity.
            if(RegistryManager.getServiceProviders(this) != null &&
                    RegistryManager.getAttestations(this) != null &&
                    RegistryManager.getVCNameList(this) != null) {
                runnable.run()
            } else {
                val alert = AlertDialog.Builder(this, R.style.MyDialogTheme)
                alert.setTitle(R.string.error_network_title)
                alert.setMessage(R.string.error_network_description)
                alert.setPositiveButton(R.string.ok) { _, _ -> requestSyncAuthInfoData(runnable) }
                alert.setOnCancelListener { finish() }
                alert.show()
            }
        }
    }

    /**
     * Either a stored mobile VC or a found MobileCertCredential counts as verified; the VC is
     * checked first.
     */
    private fun hasMobileVerification(): Boolean {
        if(StoreVcData.getInstance().getVCData(this, AuthMobileActivity.MOBILE) != null) {
            return true
        }

        if(MobileCertCredential.find(this) != null) {
            return true
        }

        return false

    }

    private fun startMainActivity() {
        // Without mobile verification, phone verification opens instead and is told whether a PIN
        // already exists. The splash finishes, so nothing returns here.
        if(!hasMobileVerification()) {
            startActivity(
                KcbPhoneVerificationActivity.create(
                    this,
                    AppLockBase.isSetPincode(this)
                )
            )
            finish()
            return
        }

        val pinCodeRegistered = AppLockBase.isSetPincode(this)
        if(pinCodeRegistered) {
            // For VIEW and MAIN launches, only the action, data and extras move into a new intent
            // for MainActivity.
            if(intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_MAIN) {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    action = intent.action
                    data = intent.data
                    val extras = intent.extras
                    if (extras != null) {
                        putExtras(extras)
                    }
                })
                finish()
            } else {
                // For any other action, the launching intent object itself is retargeted to
                // MainActivity. Its flags, categories and extras therefore carry over unchanged.
                intent.component = ComponentName(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            // The splash stays open so onActivityResult can receive the registration result under
            // REQUEST_CODE_REGISTER_PIN_CODE.
            startActivityForResult(RegisterPinActivity.createRegister(this), REQUEST_CODE_REGISTER_PIN_CODE)
        }
    }

    /**
     * Used only when neither KeyManager nor the wallet holds an identity.
     */
    private fun startSelectServiceActivity() {
        val selectIntent = Intent(this, SelectServiceActivity::class.java)
        startActivity(selectIntent)
        finish()
    }

    private fun start() {
        // start() runs from the version-check callback, so it does nothing once the activity is
        // finishing or destroyed.
        if(!isFinishing && !isDestroyed) {
            val km = KeyManager.getInstance()
            val did = km.getDid(this)
            // A DID from KeyManager counts as an identity; only when it is null is the wallet
            // asked.
            var hasIdentity = did != null || DidWalletService.getInstance(this).hasIdentity()
            if(!hasIdentity) {
                startSelectServiceActivity()
            } else {
                Handler(Looper.getMainLooper()).post { }
                val phoneCert: CommonItemBase? = ServiceDataSet.getInstance().getKisaAA()
                val preference = AppPreferences(this)
                val hasSimplePassCode = preference.getPass() != null
                // Because && binds tighter than ||, this reads as (phone cert present and its VC
                // stored) or a simple passcode saved. For example, no cert but a saved passcode
                // still takes this branch.
                if (phoneCert != null && ServiceDataSet.getInstance().getVC(phoneCert.id()) != null ||
                    hasSimplePassCode
                ) {
                    if (AppLockBase.isAppLock(this)) {
                        // Non-MAIN launches, such as a VIEW link, verify for a result so
                        // onActivityResult can run startMainActivity with the original intent.
                        // MAIN launches hand MainActivity to VerifyPinActivity and finish.
                        if(intent.action != Intent.ACTION_MAIN) {
                            val intent = VerifyPinActivity.verifyTo(this, null, null, null, VerifyPinActivity.FinishAction.EXIT)
                                .setAction(this.intent.action)
                            startActivityForResult(intent, REQUEST_CERTIFICATION)
                        } else {
                            val intent = VerifyPinActivity.verifyTo(this, MainActivity::class.java, null, null, VerifyPinActivity.FinishAction.EXIT)
                                .setAction(this.intent.action)
                            startActivity(intent)
                            finish()
                        }

                    } else {
                        startMainActivity()
                    }
                } else {
                    // Here app lock always hands MainActivity to VerifyPinActivity, whatever the
                    // launch action.
                    if (AppLockBase.isAppLock(this)) {
                        val intent = VerifyPinActivity.verifyTo(this, MainActivity::class.java, null, null, VerifyPinActivity.FinishAction.EXIT)
                            .setAction(this.intent.action)
                        startActivity(intent)
                        finish()
                    } else {
                        startMainActivity()
                    }
                }
            }
        }
    }

    private lateinit var pre: KeepinPreference

    private fun checkFCMToken() {
        val fcmToken = pre.getStringValue(
            KeepinPreference.TOKEN_SET,
            null
        )
        val setPush = pre.getBooleanValue(
            PushAPI.SET_PUSH, false
        )
        if (fcmToken == null) {
            PrintLog.e("token yet")
            if (setPush) {
                PrintLog.e("push is set")
                val responses = MutableLiveData<PushAPIResponseVo>()
                responses.observe(this) { response ->
                    if (response != null) {
                        PrintLog.e("code = " + response.code)
                    } else {
                        BaseActivity.networkErrorDialog(this)
                    }
                }
                PushAPI.getInstance(this).registerToken(responses)
            }
        }
    }

    private fun versionCheck() {
        // Every outcome calls start(): an HTTP error, a non-200 status or a failure, unless the
        // server requires a version above the app's, which asks for the update instead.
        val rtn: Call<VersionCheckDatasVo> = authApi.authAPIInfo.getAppVersion("aos")
        rtn.enqueue(object : Callback<VersionCheckDatasVo> {
            override fun onResponse(call: Call<VersionCheckDatasVo>, response: Response<VersionCheckDatasVo>) {
                stopProgressDialog()
                // The HTTP code and the body's own status field are checked separately; failing
                // either still proceeds to start().
                if (response.code() == 200 && response.body() != null) {
                    if (response.body()!!.status == 200) {
                        val data = response.body()!!.data
                        val versionVo = data.aos
                        val currentVersion = versionVo.getCurrentVersion()
                        val minVersion = versionVo.getMinVersion()
                        // The app version is packed the same way as the server numbers, e.g.
                        // "1.2.3" becomes 10203. Only minVersion decides the route; currentVersion
                        // is just logged.
                        val appVersion: Long = getVersionToInt(BuildConfig.VERSION_NAME)
                        PrintLog.e("version current= $currentVersion")
                        PrintLog.e("version min= $minVersion")
                        PrintLog.e("app current= $appVersion")
                        // The sns flag is saved before the version decision, so it is stored even
                        // when an update is forced.
                        KeepinPreference.getInstance(this@SplashActivity).setValue("sns_visible", data.sns)
                        // A forced update never calls start(), so the splash remains on screen
                        // with the dialog.
                        if (appVersion < minVersion) {
                            updateDialog(true)
                        } else {
                            start()
                        }
                    } else {
                        start()
                    }
                } else {
                    start()
                }
            }

            override fun onFailure(call: Call<VersionCheckDatasVo>, t: Throwable) {
                PrintLog.e("onFailure" + t.message)
                stopProgressDialog()
                start()
            }
        })
    }

    /**
     * versionCheck only passes true. In that mode there is no cancel button, and closing the
     * dialog triggers no routing. With false, cancel continues through start().
     */
    private fun updateDialog(force: Boolean) {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this, R.style.MyDialogTheme)
        if (force) {
            builder.setMessage(R.string.update_popup_force)
            builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                startActivity(intent)
            })
        } else {
            builder.setMessage(R.string.update_popup_required)
            builder.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                start()
            })
            builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                startActivity(intent)
            })
        }
        builder.show()
    }

    companion object {
        private const val REQUEST_CODE_VERIFY_PIN_APP_LOCK = 16

        /**
         * Request codes tell onActivityResult which launched screen is answering; this one is
         * public.
         */
        const val REQUEST_CODE_REGISTER_PIN_CODE = 257

        private const val REQUEST_CERTIFICATION = 273

        // Packs dot-separated version parts into one number, two decimal digits per part
        fun getVersionToInt(version: String): Long {
            var code: Long = 0
            val versions = version.split("\\.".toRegex()).toTypedArray()
            // Exponents 2, 1, 0 give weights 10000, 100 and 1, so "1.2.3" gives 10000 + 200 + 3 =
            // 10203. A fourth part gets 100^-1, which truncates to 0 and adds nothing.
            var exponent = 2
            for (item in versions) {
                // A non-numeric part adds 0 but still consumes its slot, e.g. "1.2.x" gives 10200.
                // Parts above 99 spill into the next slot, so "1.100.0" and "2.0.0" both give
                // 20000.
                try { code += item.toLong() * 100.0.pow(exponent).toLong() } catch (e: Exception) { }
                --exponent
            }
            return code
        }
    }
}
