/*
 * Settings screen. The layout is bound to SettingViewModel; selecting a row emits selectItemEvent,
 * and selectItem turns that into an activity start, a document picker, a toggle or a share.
 * Results from the file pickers and the biometric setup come back through launchers registered as
 * fields. The push toggle observes the repository result and, once it succeeds, subscribes to or
 * leaves the topic according to the stored state.
 */
package com.prilavia.metapass.setting

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.activity.did.DidDelegationListActivity
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.BioSettingActivity
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.backup.BackupActivity
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentSettingBinding
import com.prilavia.metapass.did.BackupUi
import com.prilavia.metapass.setting.faq.FAQActivity
import com.prilavia.metapass.setting.notice.NoticeActivity
import com.prilavia.metapass.setting.terms.TermsActivity
import com.prilavia.metapass.setting.withdrawal.WithdrawActivity
import com.prilavia.metapass.util.IntentUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * The settings tab: each row of the layout selects a SettingItem, routed here.
 */
@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {

    /**
     * Assigned in onCreateView and read by nothing else in this class.
     */
    private lateinit var viewBinding: FragmentSettingBinding
    /**
     * Scoped to this fragment; the factory comes from Hilt_SettingFragment.
     */
    private val settingViewModel: SettingViewModel by viewModels()

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment is created. A null uri, as when the picker is cancelled, does nothing.
     */
    private val exportBackup = registerForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        uri?.let { BackupUi.exportTo(requireActivity(), it) }
    }

    /**
     * Opens an existing document for import; the completion callback passed to importFrom is
     * empty.
     */
    private val importBackup = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { BackupUi.importFrom(requireActivity(), it) { } }
    }

    /**
     * Only RESULT_OK turns biometrics on, but the state is refreshed in every case, so the toggle
     * shows what is actually stored.
     */
    private val registerBioMetric = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) AppLockBase.enableBioMetric(requireContext())
        settingViewModel.updateBioMetricState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSettingBinding.inflate(inflater, container, false).apply {
            // Binds LiveData updates to the view's lifecycle, so they stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = settingViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed on the view lifecycle, so a recreated view registers new observers and the old
        // ones are removed.
        settingViewModel.selectItemEvent.observe(viewLifecycleOwner, EventObserver { selectItem(it) })
        settingViewModel.copyDIDEvent.observe(viewLifecycleOwner, EventObserver { did ->
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Puts the DID on the clipboard as plain text with the label DID.
            clipboard.setPrimaryClip(ClipData.newPlainText("DID", did))
            Toast.makeText(requireContext(), "DID가 복사되었습니다.", Toast.LENGTH_SHORT).show()
        })
    }

    private fun selectItem(item: SettingItem) {
        val context = requireContext()
        when (item) {
            SettingItem.BACK_UP -> startActivity(Intent(context, BackupActivity::class.java))
            // The suggested name is the default title in the system's create-document picker.
            SettingItem.CREDENTIAL_BACKUP -> exportBackup.launch(BackupUi.suggestedFileName())
            SettingItem.CREDENTIAL_RESTORE -> importBackup.launch(arrayOf("*/*"))
            SettingItem.AI_DELEGATIONS -> startActivity(Intent(context, DidDelegationListActivity::class.java))
            SettingItem.MOVE_BADGE_TO_THIS_DEVICE -> startActivity(KcbPhoneVerificationActivity.create(requireActivity(), reuseMobileCert = true))
            SettingItem.RESET_PASSWORD -> startActivity(RegisterPinActivity.createChange(context))
            SettingItem.TOGGLE_BIO_AUTH -> {
                // Turning it on goes through fingerprint registration; turning it off is immediate.
                if (settingViewModel.bioMetricEnabled.value == true) {
                    AppLockBase.disableBioMetric(context)
                    settingViewModel.updateBioMetricState()
                } else {
                    registerBioMetric.launch(Intent(context, BioSettingActivity::class.java))
                }
            }
            // Flips app lock; a null value counts as off, so the first tap turns it on.
            SettingItem.TOGGLE_APP_LOCK -> settingViewModel.setAppLock(settingViewModel.isAppLock.value != true)
            SettingItem.TOGGLE_PUSH -> togglePush()
            SettingItem.NOTICE -> startActivity(Intent(context, NoticeActivity::class.java))
            // The mail intent may be null, and then nothing is started.
            SettingItem.CONTACT -> IntentUtil.createIntentSendMail(context, "앱을 선택해주세요.", settingViewModel.getCsEmail(), "모바일사원증 이용시 문의사항", "")
                ?.let { startActivity(it) }
            SettingItem.TERMS -> startActivity(Intent(context, TermsActivity::class.java))
            SettingItem.FAQ -> startActivity(Intent(context, FAQActivity::class.java))
            // Shares a plain-text store link built from this app's package name through a chooser
            // with no title.
            SettingItem.SHARE_APP -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${context.packageName}"), null))
            SettingItem.WITHDRAWAL -> startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }

    /**
     * Registers or deletes the push token, then follows the stored state with the topic.
     */
    private fun togglePush() {
        // Each call observes a new LiveData for the life of the view, and the loading dialog is
        // shown until it succeeds or fails.
        settingViewModel.togglePush().observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    dismissLoading()
                    // The state is synced before pushEnabled is read, so the topic choice follows
                    // the value stored after the change.
                    settingViewModel.syncPushEnabled()
                    if (settingViewModel.pushEnabled.value == true) settingViewModel.subscribeTopic() else settingViewModel.unsubscribeTopic()
                }
                Status.ERROR -> {
                    dismissLoading()
                    // Uses the server message when there is one and a generic one otherwise.
                    Toast.makeText(requireContext(), res.message ?: "알 수 없는 오류", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
