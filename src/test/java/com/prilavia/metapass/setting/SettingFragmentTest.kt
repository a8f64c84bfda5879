package com.prilavia.metapass.setting

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.did.DidDelegationListActivity
import com.prilavia.metapass.activity.pincode.BioSettingActivity
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.databinding.FragmentSettingBinding
import com.prilavia.metapass.databinding.FragmentSettingBindingImpl
import com.prilavia.metapass.did.BackupUi
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.setting.faq.FAQActivity
import com.prilavia.metapass.setting.notice.NoticeActivity
import com.prilavia.metapass.setting.notice.NoticeDetailFragment
import com.prilavia.metapass.setting.notification.NotificationActivity
import com.prilavia.metapass.setting.notification.NotificationDetailFragment
import com.prilavia.metapass.setting.terms.TermsActivity
import com.prilavia.metapass.setting.withdrawal.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    private val device = SettingsDevice()

    @Test fun settingsTabShowsTheUserAndEachRowOpensWhatItNames() {
        val did = device.user()
        val (main, binding) = device.settingsTab()
        // The generated binding maps every view the layout names.
        assertTrue(binding is FragmentSettingBindingImpl)
        val root = binding.root
        for ((view, id) in listOf(binding.didLayout to R.id.didLayout, binding.didTextView to R.id.didTextView, binding.backup to R.id.backup,
                binding.imageView12 to R.id.imageView12, binding.imageView13 to R.id.imageView13, binding.textView30 to R.id.textView30,
                binding.constraintLayout2 to R.id.constraintLayout2, binding.textView29 to R.id.textView29)) assertSame(root.findViewById<View>(id), view)
        assertEquals(did.take(15) + "…" + did.takeLast(6), binding.didTextView.text.toString())
        assertEquals("1.1.1-dev(20)", binding.textView30.text.toString())
        assertNotNull(binding.imageView11.drawable)

        binding.didLayout.performClick()
        assertEquals(did, main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(main.packageManager).addActivityIfNotPresent(mail)
        shadowOf(main.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        fun opened(row: View): Intent { row.performClick(); device.idle(); return shadowOf(main).nextStartedActivity }
        fun row(text: Int) = device.find(root) { it is TextView && it.text.toString() == main.getString(text) }.parent as View
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, opened(binding.credentialBackup).action)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, opened(binding.credentialRestore).action)
        assertEquals(KcbPhoneVerificationActivity::class.java.name, opened(binding.moveBadgeToThisDevice).component?.className)
        assertEquals(RegisterPinActivity::class.java.name, opened(row(R.string.setting_reset_password)).component?.className)
        assertEquals(BioSettingActivity::class.java.name, opened(binding.imageView12).component?.className)
        assertEquals(NoticeActivity::class.java.name, opened(row(R.string.setting_notice_row)).component?.className)
        val contact = opened(row(R.string.setting_contact)).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(mail, contact.component)
        assertEquals(device.server.directory.csEmail, contact.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(TermsActivity::class.java.name, opened(row(R.string.setting_terms)).component?.className)
        assertEquals(FAQActivity::class.java.name, opened(row(R.string.setting_faq)).component?.className)
        assertEquals(Intent.ACTION_SEND, opened(row(R.string.setting_share_app)).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        assertEquals(WithdrawActivity::class.java.name, opened(row(R.string.setting_withdraw)).component?.className)
        assertTrue(BackupUi.suggestedFileName().endsWith(".keepinbak"))
    }

    @Test fun pushSwitchRegistersAndDeletesTheTokenOnTheStandIn() {
        val did = device.user()
        val (_, binding) = device.settingsTab()
        assertEquals(R.drawable.ic_btn_switch_off, shadowOf(binding.imageView13.drawable).createdFromResId)
        binding.imageView13.performClick()
        device.waitFor("the token") { device.server.app.token(did) != null && binding.imageView13.drawable.let { shadowOf(it).createdFromResId } == R.drawable.ic_btn_switch_on }
        binding.imageView13.performClick()
        device.waitFor("the deletion") { device.server.app.token(did) == null && shadowOf(binding.imageView13.drawable).createdFromResId == R.drawable.ic_btn_switch_off }
    }

    @Test fun noticeRowListsTheNoticesAndATapOpensOne() {
        device.user()
        val (main, binding) = device.settingsTab()
        device.find(binding.root) { it is TextView && it.text.toString() == main.getString(R.string.setting_notice_row) }.let { (it.parent as View).performClick() }
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = notices.findViewById<RecyclerView>(R.id.listView)
        device.waitFor("the notices") { (list.adapter?.itemCount ?: 0) >= 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        assertEquals("점검 안내", first.findViewById<TextView>(R.id.textView78).text.toString())
        first.performClick()
        device.idle()
        val detail = notices.supportFragmentManager.fragments.first { it is NoticeDetailFragment }.requireView()
        assertEquals("점검 안내", detail.findViewById<TextView>(R.id.textView80).text.toString())
        assertEquals("매주 일요일 02:00~04:00 서버 점검이 있습니다.", device.find(detail) { it is TextView && it.id == View.NO_ID }.let { (it as TextView).text.toString() })
    }

    @Test fun bellOpensTheInboxAndAMessageIsReadOnceOpened() {
        val did = device.user()
        device.server.app.pushMessage(did, "출입증 발급", "출입증이 발급되었습니다.", mapOf())
        val seq = device.server.app.pushMessage(did, "사원증 재발급", "사원증이 다시 발급되었습니다.", mapOf())
        val (main, _) = device.settingsTab()
        main.findViewById<View>(R.id.notification).performClick()
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        var inbox = controller.get()
        var list = inbox.findViewById<RecyclerView>(R.id.listView)
        device.waitFor("the messages") { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val newest = list.getChildAt(0)
        assertEquals("사원증 재발급", newest.findViewById<TextView>(R.id.textView38).text.toString())
        assertEquals(R.drawable.state_list_new_notification_item, shadowOf(newest.background).createdFromResId)
        newest.performClick()
        device.idle()
        assertEquals(R.drawable.state_list_settings_item, shadowOf(newest.background).createdFromResId)
        var detail = inbox.supportFragmentManager.fragments.first { it is NotificationDetailFragment }.requireView()
        assertEquals("사원증이 다시 발급되었습니다.", detail.findViewById<TextView>(R.id.textView136).text.toString())
        // Turning the device keeps the open message; back then returns to the list.
        inbox = controller.recreate().get()
        device.idle()
        assertEquals(1, inbox.supportFragmentManager.fragments.count { it is NotificationDetailFragment })
        inbox.onBackPressed()
        device.idle()
        assertTrue(inbox.supportFragmentManager.fragments.none { it is NotificationDetailFragment })
        assertEquals(seq, device.prefs().getLastMessageSeq())
    }

    @Test fun faqAndTermsRowsLoadTheirPagesAndTermsFollowsThePageTitle() {
        device.user()
        val (main, binding) = device.settingsTab()
        fun open(text: Int): Intent {
            (device.find(binding.root) { it is TextView && it.text.toString() == main.getString(text) }.parent as View).performClick()
            return shadowOf(main).nextStartedActivity
        }
        val faq = Robolectric.buildActivity(FAQActivity::class.java, open(R.string.setting_faq)).setup().get()
        device.network(faq, true)
        assertEquals(main.getString(R.string.url_qna), shadowOf(faq.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        val terms = Robolectric.buildActivity(TermsActivity::class.java, open(R.string.setting_terms)).setup().get()
        val web = terms.findViewById<android.webkit.WebView>(R.id.webView)
        device.network(terms, true)
        assertEquals(main.getString(R.string.url_term_and_privacy), shadowOf(web).lastLoadedUrl)
        shadowOf(web).webChromeClient.onReceivedTitle(web, "개인정보처리방침 안내"); device.idle()
        val header = terms.findViewById<TextView>(R.id.textView11)
        assertEquals("개인정보처리방침", header.text.toString())
        // The user followed a link on the page, then goes back to its first page.
        shadowOf(web).pushEntryToHistory(main.getString(R.string.url_term_and_privacy))
        shadowOf(web).pushEntryToHistory(main.getString(R.string.url_privacy))
        terms.onBackPressed()
        device.idle()
        assertEquals("이용약관", header.text.toString())
    }

    @Test fun delegationButtonOfTheCertificationTabOpensTheDelegationList() {
        device.user()
        val main = device.main()
        device.tab(main, R.string.main_tab_certification)
        main.findViewById<View>(R.id.delegationButton).performClick()
        assertEquals(DidDelegationListActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(DidWalletService.getInstance(main).myDelegations().isEmpty())
    }
}

/** The user and the screens the settings jobs start from. */
private class SettingsDevice {
    private val repos by lazy { com.prilavia.metapass.data.source.Repos() }
    val server: StandInServer get() = repos.server

    fun prefs() = repos.prefs

    fun user(): String = repos.identity()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    fun find(root: View, match: (View) -> Boolean): View {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) runCatching { return find(root.getChildAt(i), match) }
        throw NoSuchElementException()
    }

    /** The device reports its default network up or down to every registered callback. */
    fun network(activity: android.app.Activity, up: Boolean) {
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.toList().forEach { if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
    }

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { idle() }

    fun tab(main: MainActivity, text: Int) {
        find(main.window.decorView) { it is TextView && it.text.toString() == main.getString(text) }.performClick()
        idle()
    }

    fun settingsTab(): Pair<MainActivity, FragmentSettingBinding> {
        val main = main()
        tab(main, R.string.main_tab_setting)
        val fragment = main.supportFragmentManager.fragments.first { it is SettingFragment }
        // The binding the fragment inflated (it keeps it private).
        return main to SettingFragment::class.java.getDeclaredField("viewBinding").apply { isAccessible = true }.get(fragment) as FragmentSettingBinding
    }
}
