/*
 * Hosts the main screen: it binds the layout to MainViewModel, swaps the home, certification and
 * setting fragments whenever the view model's current tab changes, and routes launch intents to
 * other screens by their action or "click_action" extra. A local broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, reacts to revoke, reinstate and home-tab actions and
 * then refreshes the unread badge, which onResume also refreshes. Losing the network shows an
 * indefinite snackbar, and reconnecting dismisses it. On a first run it can ask once for push
 * consent and sends the push token, reporting the result through pushResponse.
 */
package com.prilavia.metapass.main

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.authVerify.RequestAuthSignActivity
import com.prilavia.metapass.activity.base.BaseActivity
import com.prilavia.metapass.activity.did.CredentialOfferActivity
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.api.pushAPI.PushAPIResponseVo
import com.prilavia.metapass.certification.CertificationFragment
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.ActivityMainBinding
import com.prilavia.metapass.home.HomeFragment
import com.prilavia.metapass.home.groupware.AuthenticateGroupwareActivity
import com.prilavia.metapass.setting.SettingFragment
import com.prilavia.metapass.setting.notice.NoticeActivity
import com.prilavia.metapass.setting.notification.NotificationActivity
import com.prilavia.metapass.util.KeepinPreference
import com.prilavia.metapass.util.LiveNetworkUtil
import com.prilavia.metapass.util.NetworkStatusCallback
import com.prilavia.metapass.util.PrintLog
import com.prilavia.metapass.util.PushLiveData
import com.prilavia.metapass.util.TwiceBackPressHandler
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The action matches the IntentFilter registered in onCreate, so broadcasts built by
     * newLocalBroadcastIntent reach this activity only between onCreate and onDestroy.
     */
    companion object {
        const val INTENT_ACTION_REVOKE_EMPLOYEE_ID = "com.prilavia.metapass.main.MainActivity.REVOKE_EMPLOYEE_ID"
        const val EXTRA_KEY_CLICK_ACTION = "com.prilavia.metapass.main.MainActivity.CLICK_ACTION"
        const val EXTRA_KEY_AA_ID = "com.prilavia.metapass.main.MainActivity.AA_ID"
        /**
         * Both extras may be null; the receiver then takes its else branch but still refreshes the
         * badge.
         */
        @JvmStatic
        fun newLocalBroadcastIntent(aaId: String?, clickAction: String?): Intent = Intent(INTENT_ACTION_REVOKE_EMPLOYEE_ID)
            .putExtra(EXTRA_KEY_AA_ID, aaId)
            .putExtra(EXTRA_KEY_CLICK_ACTION, clickAction)
    }

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Receives the result of PushAPI.registerToken; the observer in onCreate treats a null value
     * as a network failure.
     */
    private val pushResponse = MutableLiveData<PushAPIResponseVo>()
    /**
     * Keeps the last LiveData from hasNewMessage so checkNewMessage can detach its observers
     * before asking for a new one, instead of stacking observers on each resume or broadcast.
     */
    private var newMessageLiveData: LiveData<*>? = null

    private lateinit var viewBinding: ActivityMainBinding
    private lateinit var twiceBackPressHandler: TwiceBackPressHandler
    private lateinit var keepinPreference: KeepinPreference

    /**
     * Assigned in onCreate just before LiveNetworkUtil registers the listener; a network callback
     * that ran before that assignment would throw on this lateinit field.
     */
    private lateinit var networkSnackbar: Snackbar

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.e("onReceive")
            intent?.let {

                it.getStringExtra(EXTRA_KEY_CLICK_ACTION).also { clickAction ->
                    it.getStringExtra(EXTRA_KEY_AA_ID).also { aaId ->
                        Timber.e("clickAction: $clickAction, aaId: $aaId")
                        when (clickAction) {
                            "METAPASS_EMPLOYEE_REVOKE" -> {
                                // The revoke and reinstate actions both unsubscribe the topic, and
                                // only when the aa id equals this exact string; any other id does
                                // nothing here.
                                if (aaId == "METAPASSEmployeePresentation") processRevokeCertification()
                            }
                            "METAPASS_EMPLOYEE_REINST" -> {
                                if (aaId == "METAPASSEmployeePresentation") processRevokeCertification()
                            }
                            "KISA_PASS_MAIN" -> mainViewModel.setTab(NavTabItem.HOME)
                            else -> {}
                        }
                    }
                }

                // Runs for every non-null intent, whatever its action.
                checkNewMessage()
            }
        }
    }

    private val networkStatusListener = object : NetworkStatusCallback {
        override fun onAvailable() {
            // A reconnection message appears only if the loss snackbar is showing, so a connection
            // that is present at start with no earlier loss shows nothing.
            if (networkSnackbar.isShown) {
                networkSnackbar.dismiss()
                // The empty action handler works because tapping a Snackbar action dismisses the
                // Snackbar.
                Snackbar.make(viewBinding.root, "네트워크에 연결되었습니다.", Snackbar.LENGTH_LONG).setTextColor(Color.WHITE).setActionTextColor(Color.WHITE).setAction("확인") { }.show()
            }
        }

        override fun onLost() {
            networkSnackbar.show()
        }

        override fun onUnAvailable() {
            networkSnackbar.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        viewBinding.lifecycleOwner = this

        keepinPreference = KeepinPreference.getInstance(this@MainActivity)

        viewBinding.viewModel = mainViewModel

        // Push events are only logged here.
        PushLiveData.getInstance().observe(this, EventObserver {
            Timber.e("push received: $it")
        })

        networkSnackbar = Snackbar.make(viewBinding.root, R.string.error_network_description, Snackbar.LENGTH_INDEFINITE).setTextColor(Color.WHITE).setActionTextColor(Color.WHITE).setAction("확인") { }
        LiveNetworkUtil(this, networkStatusListener).register()

        viewBinding.notification.setOnClickListener { openNotificationList() }

        // Each emission builds a new fragment and replaces the container, so the setTab calls in
        // the routing below also cause a fragment transaction.
        mainViewModel.currentTab.observe(this) {
            moveTo(it)
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter(INTENT_ACTION_REVOKE_EMPLOYEE_ID))

        twiceBackPressHandler = TwiceBackPressHandler(this, R.string.finish_message, TwiceBackPressHandler.DEFAULT_DELAY_TIME)

        // The "click_action" extra is read only when the intent has no action; for example, an
        // intent with ACTION_MAIN is matched by that action, so its extra is ignored.
        when (intent.action ?: intent.getStringExtra("click_action")) {
            "METAPASS_MOBILE_EXP" -> mainViewModel.setTab(NavTabItem.CERTIFICATION)
            "METAPASS_CERTIFICATION" -> {
                // This retargets the activity's own intent rather than building a new one, so
                // every extra reaches RequestAuthSignActivity.
                intent.component = ComponentName(this, RequestAuthSignActivity::class.java)
                startActivity(intent)
            }
            "METAPASS_NEW_NOTICE" -> {
                openNoticeActivity()
            }
            "METAPASS_EMPLOYEE_REINST" -> {
                // A missing or blank offer_uri falls back to the notification detail screen;
                // otherwise the URI is passed to CredentialOfferActivity.
                intent.getStringExtra("offer_uri").run {
                    if (this.isNullOrBlank()) {
                        openNotificationList(true)
                    }
                    else {
                        startActivity(Intent(this@MainActivity, CredentialOfferActivity::class.java)
                            .putExtra("offer_uri", this))
                    }
                }
            }
            "METAPASS_EMPLOYEE_REVOKE" -> {
                // CLEAR_TASK with NEW_TASK removes the current task, this instance included, and
                // starts a fresh MainActivity.
                openMainActivity()
            }
        }

        intent.extras?.let {
            // 푸시 알림 최초 한번만 띄우고 패스
            if (it.getBoolean("checkFirstRun", false)) {
                // The preference defaults to true, so the dialog shows when the key has never been
                // written; the flag is cleared before showing it, so it is asked only once.
                if (keepinPreference.getBooleanValue("first_push_agreement", true)) {
                    keepinPreference.setValue("first_push_agreement", false)
                    requestSetPushDialog()
                }
            }

            // The token is sent whenever the key is present, true or false; when the dialog is
            // shown as well, registerToken runs twice, since requestSetPushDialog also calls it.
            if (it.get("checkFirstRun") != null) {
                PushAPI.getInstance(this).registerToken(pushResponse)
                Timber.e("Send Token!")
            }
        }

        pushResponse.observe(this) { pushAPIResponseVo : PushAPIResponseVo? ->
            if(pushAPIResponseVo != null){
                PrintLog.e("code = " + pushAPIResponseVo.code)
            }else {
                // A null response is treated as a network failure and shown as an error dialog.
                BaseActivity.networkErrorDialog(this@MainActivity)
            }
        }

        mainViewModel.employeeInfo.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // On success the company's push topic is stored as the domain, along with the
                    // support email and company name; error and loading states are ignored.
                    it.data?.data?.let { companyInfo ->
                        mainViewModel.saveDomain("${companyInfo.company.pushTopic}")
                        mainViewModel.setCsEmail(companyInfo.company.csEmail)
                        mainViewModel.setCompanyName(companyInfo.company.name)
                    }
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }
        }
    }

    private fun openGroupwareAuthentication() {
        startActivityForResult(
            Intent(this, AuthenticateGroupwareActivity::class.java),1000
        )
    }

    private fun requestSetPushDialog() {
        // The token is registered whichever button is chosen. The dialog cannot be cancelled, so
        // the user must either subscribe and enable push or disable the token.
        PushAPI.getInstance(this).registerToken(pushResponse)
        val builder = AlertDialog.Builder(this, R.style.SetNotificationDialogTheme)
        builder.setTitle("MetaPass 앱 푸시 알림을 켜세요.")
        builder.setMessage(R.string.push_popup_enable)
        builder.setCancelable(false)
        builder.setPositiveButton("알림 받기") { dialog, _ ->
            mainViewModel.subscribeTopic()
            mainViewModel.enablePush()
            dialog.dismiss()
        }
        builder.setNegativeButton("나중에") { dialog, _ ->
            mainViewModel.disablePushToken()
            dialog.dismiss()
        }
        builder.show()
    }

    private fun moveTo(item: NavTabItem) {
        val fragment: Fragment = when(item) {
            NavTabItem.HOME -> HomeFragment()
            NavTabItem.CERTIFICATION -> CertificationFragment()
            NavTabItem.SETTING -> SettingFragment()
        }

        // An exception from commit, such as a commit after the state has been saved, is only
        // printed, and the current fragment stays in place.
        try {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openMainActivity() {
        Intent(this, MainActivity::class.java).run {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    private fun openNoticeActivity() {
        // getInt gives 0 when the key is absent, and the result is null when the intent has no
        // extras; the id is only logged.
        val noticeId = intent.extras.run {
            this?.getInt("notice_id")
        }
        Timber.e("NoticeID: $noticeId")
        // The launching intent, with all its extras, is forwarded to NoticeActivity.
        intent.component = ComponentName(this, NoticeActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread badge each time the screen returns to the foreground.
        checkNewMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    private fun processRevokeCertification() {
        mainViewModel.unSubscribeTopic()
    }

    /**
     * With toDetail true, the launching intent and its extras, such as common_seq, go to
     * NotificationActivity; otherwise a new intent with no extras opens the list.
     */
    private fun openNotificationList(toDetail : Boolean = false) {
        intent.action.apply {
            val action = this
            intent.extras.run {
                Timber.e("notificationList: $action, $toDetail, ${this?.get("common_seq")}")
            }

            if (toDetail) {
                intent.extras.run {
                    Timber.e("Sequence: ${this?.getString("common_seq")}")
                }
                // this@MainActivity is needed because inside apply, this is the action string,
                // which is used only for logging.
                intent.component = ComponentName(this@MainActivity, NotificationActivity::class.java)
                startActivity(intent)
            }
            else {
                Timber.e("To Normal")
                Intent(this@MainActivity, NotificationActivity::class.java)
                    .run {
                        startActivity(this)
                    }
            }
        }
    }

    private fun checkNewMessage() {
        // Observers of the previous request are removed first, so only the latest result drives
        // the badge.
        newMessageLiveData?.removeObservers(this)
        mainViewModel.hasNewMessage().also { newMessageLiveData = it }.observe(this) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    // Null data leaves the badge as it is; false makes it INVISIBLE, so it still
                    // keeps its layout space.
                    res.data?.run{
                        if(this) viewBinding.badge.visibility = View.VISIBLE
                        else viewBinding.badge.visibility = View.INVISIBLE
                    }
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so leaving the screen depends on TwiceBackPressHandler.
        twiceBackPressHandler.onBackPressed()
    }

}
