/*
 * Robolectric tests that start the app from its launcher icon, pass the PIN screen, open the
 * settings tab of the main screen and check what each settings row does. The rows covered are the
 * profile card, the clipboard copy, the activities and choosers the rows start, the push switch
 * with its token and alarms, the notice and message screens across recreation, the FAQ and terms
 * pages, app lock, fingerprint, PIN change, withdrawal, and the delegation button. Each test first
 * makes an onboarded user through SettingsDevice, then takes the main activity and the fragment's
 * binding from settingsTab. A tap only records the started intent. The test then builds or
 * launches that screen itself and hands results back with receiveResult. Work that does not finish
 * within one idle is awaited by polling a condition through waitFor.
 */
package com.prilavia.metapass.setting

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.SelectServiceActivity
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.di.AppModule
import com.prilavia.metapass.activity.did.DidDelegationListActivity
import com.prilavia.metapass.backup.BackupActivity
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.BioSettingActivity
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.databinding.FragmentSettingBinding
import com.prilavia.metapass.databinding.FragmentSettingBindingImpl
import com.prilavia.metapass.did.BackupUi
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.permission.PermissionGuideActivity
import com.prilavia.metapass.setting.faq.FAQActivity
import com.prilavia.metapass.setting.notice.NoticeActivity
import com.prilavia.metapass.setting.notice.NoticeDetailFragment
import com.prilavia.metapass.setting.notice.NoticeFragment
import com.prilavia.metapass.setting.notification.NotificationActivity
import com.prilavia.metapass.setting.notification.NotificationDetailFragment
import com.prilavia.metapass.setting.terms.TermsActivity
import com.prilavia.metapass.setting.withdrawal.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowNetwork
import standin.server.StandInServer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * Robolectric runs each test against a simulated Android framework inside the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own SettingsDevice
     * and, through its field initializer, its own TestDevice.boot() and server.
     */
    private val device = SettingsDevice()

    /**
     * Checks the profile card and then taps each row in turn, asserting on the intent that row
     * starts.
     */
    @Test fun settingsTabShowsTheUserAndEachRowOpensWhatItNames() {
        val did = device.user()
        val (main, binding) = device.settingsTab()
        // The generated binding maps every view the layout names.
        assertTrue(binding is FragmentSettingBindingImpl)
        // assertSame checks identity, so a binding field tied to another view of the layout, even
        // one of the same type, fails here.
        val root = binding.root
        for ((view, id) in listOf(binding.didLayout to R.id.didLayout, binding.didTextView to R.id.didTextView, binding.backup to R.id.backup,
                binding.imageView12 to R.id.imageView12, binding.imageView13 to R.id.imageView13, binding.textView30 to R.id.textView30,
                binding.constraintLayout2 to R.id.constraintLayout2, binding.textView29 to R.id.textView29)) assertSame(root.findViewById<View>(id), view)
        // The backup row is expected to be visible for an onboarded user.
        assertEquals(View.VISIBLE, binding.backup.visibility)
        assertEquals(TestDevice.employee.name, binding.textView15.text.toString())
        // The card shows the DID shortened to its first 15 characters, an ellipsis and its last 6.
        // A 40-character DID therefore shows as 22 characters.
        assertEquals(did.take(15) + "…" + did.takeLast(6), binding.didTextView.text.toString())
        assertEquals("1.1.1-dev(20)", binding.textView30.text.toString())
        assertNotNull(binding.imageView11.drawable)

        // Tapping the DID card copies the full DID to the clipboard, not the shortened text shown.
        binding.didLayout.performClick()
        assertEquals(did, main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // Registers an activity that answers mailto ACTION_SENDTO. The contact row's wrapped
        // intent is then expected to carry exactly this component.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(main.packageManager).addActivityIfNotPresent(mail)
        shadowOf(main.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        // Clicks, runs what the tap posted on the main looper, then pops one started intent. Each
        // call consumes one intent, so an extra start by any row would shift every later
        // assertion.
        fun opened(row: View): Intent { row.performClick(); device.idle(); return shadowOf(main).nextStartedActivity }
        // The label TextView is matched by its string resource, and its parent is taken as the
        // clickable row. find throws NoSuchElementException when no label matches.
        fun row(text: Int) = device.find(root) { it is TextView && it.text.toString() == main.getString(text) }.parent as View
        assertEquals(BackupActivity::class.java.name, opened(binding.backup).component?.className)
        // The credential backup row's intent carries BackupUi.suggestedFileName() as its
        // EXTRA_TITLE.
        assertEquals(BackupUi.suggestedFileName(), opened(binding.credentialBackup).getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, opened(binding.credentialRestore).action)
        assertEquals(KcbPhoneVerificationActivity::class.java.name, opened(binding.moveBadgeToThisDevice).component?.className)
        assertEquals(RegisterPinActivity::class.java.name, opened(row(R.string.setting_reset_password)).component?.className)
        assertEquals(BioSettingActivity::class.java.name, opened(binding.imageView12).component?.className)
        assertEquals(NoticeActivity::class.java.name, opened(row(R.string.setting_notice_row)).component?.className)
        // The contact row starts a chooser, and the real intent sits under EXTRA_INTENT. The typed
        // getParcelableExtra overload is the API 33 form.
        val contact = opened(row(R.string.setting_contact)).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(mail, contact.component)
        // single() also requires that exactly one recipient is set.
        assertEquals(device.server.directory.csEmail, contact.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(TermsActivity::class.java.name, opened(row(R.string.setting_terms)).component?.className)
        assertEquals(FAQActivity::class.java.name, opened(row(R.string.setting_faq)).component?.className)
        // The share row is a chooser too; only the wrapped intent's action is checked.
        assertEquals(Intent.ACTION_SEND, opened(row(R.string.setting_share_app)).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        assertEquals(WithdrawActivity::class.java.name, opened(row(R.string.setting_withdraw)).component?.className)
    }

    /** The user also holds a credential of the earlier app's e-mail verification: its expiry alarms follow the switch. */
    @Test fun pushSwitchRegistersAndDeletesTheTokenOnTheStandInAndWithItTheExpiryAlarms() {
        // A separate Repos seeds a record of the earlier app for the employee's e-mail before the
        // restart below, so the relaunched app can see it.
        val repos = Repos()
        val did = device.user()
        repos.legacyUser(TestDevice.employee.email)
        TestDevice.restart() // the app opened later (its registry cache is made after the launch's sync)
        val (main, binding) = device.settingsTab()
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        // The switch starts off, with no alarms scheduled.
        assertEquals(R.drawable.ic_btn_switch_off, shadowOf(binding.imageView13.drawable).createdFromResId)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        binding.imageView13.performClick()
        // Both conditions are polled together because the server token and the switch drawable can
        // change at different moments.
        device.waitFor("the token") { device.server.app.token(did) != null && binding.imageView13.drawable.let { shadowOf(it).createdFromResId } == R.drawable.ic_btn_switch_on }
        assertEquals(5, alarms.scheduledAlarms.size) // 30, 10, 7 and 1 days before the expiry, and at it
        binding.imageView13.performClick()
        // Turning the switch off must remove the server's token and, per the next assertion,
        // cancel all five alarms.
        device.waitFor("the deletion") { device.server.app.token(did) == null && shadowOf(binding.imageView13.drawable).createdFromResId == R.drawable.ic_btn_switch_off }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    /**
     * Opens the notice list from its row, opens the first notice, then checks that recreation and
     * back keep the fragments consistent.
     */
    @Test fun noticeRowListsTheNoticesAndATapOpensOne() {
        device.user()
        val (main, binding) = device.settingsTab()
        device.find(binding.root) { it is TextView && it.text.toString() == main.getString(R.string.setting_notice_row) }.let { (it.parent as View).performClick() }
        // The tap only recorded the intent; building the activity from it and calling setup()
        // takes it through create, start and resume.
        val controller = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Kept in a var because recreate() returns a new activity instance.
        var notices = controller.get()
        val list = notices.findViewById<RecyclerView>(R.id.listView)
        // At least three notices must arrive before the rows are laid out.
        device.waitFor("the notices") { (list.adapter?.itemCount ?: 0) >= 3 }
        // A RecyclerView has no child views until it is measured and laid out. The measure specs 0
        // and 0 are unspecified with size 0, and the layout box is 1080 by 1920, so getChildAt(0)
        // then exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        assertEquals("점검 안내", first.findViewById<TextView>(R.id.textView78).text.toString())
        first.performClick()
        device.idle()
        val detail = notices.supportFragmentManager.fragments.first { it is NoticeDetailFragment }.requireView()
        assertEquals("점검 안내", detail.findViewById<TextView>(R.id.textView80).text.toString())
        // The notice body is taken as the first TextView without an id found in the detail view.
        assertEquals("매주 일요일 02:00~04:00 서버 점검이 있습니다.", device.find(detail) { it is TextView && it.id == View.NO_ID }.let { (it as TextView).text.toString() })
        // Turning the device keeps one list and the open notice; back then returns to the list.
        notices = controller.recreate().get()
        device.idle()
        // After recreation exactly one list fragment and one detail fragment must exist. A
        // fragment added a second time would count 2 and fail.
        assertEquals(listOf(1, 1), listOf(NoticeFragment::class.java, NoticeDetailFragment::class.java).map { c -> notices.supportFragmentManager.fragments.count { c.isInstance(it) } })
        notices.onBackPressed()
        device.idle()
        // Back pops only the detail; the list stays.
        assertTrue(notices.supportFragmentManager.fragments.none { it is NoticeDetailFragment })
    }

    /**
     * Pushes two messages, opens the inbox from the bell, checks the newest row's time and read
     * state, then checks recreation, back and the stored last sequence.
     */
    @Test fun bellOpensTheInboxAndAMessageIsReadOnceOpened() {
        val did = device.user()
        // The second message is pushed last, so it is expected first in the list. Its sequence
        // number is kept for the final check.
        device.server.app.pushMessage(did, "출입증 발급", "출입증이 발급되었습니다.", mapOf())
        // Taken just before the second push. The shown minute may match this instant or the time
        // of the check, so crossing a minute boundary still passes: sent at 12:00:59 and checked
        // at 12:01:00, both 12:00 and 12:01 are accepted.
        val sent = Instant.now()
        val seq = device.server.app.pushMessage(did, "사원증 재발급", "사원증이 다시 발급되었습니다.", mapOf())
        // The JVM default zone is saved and restored before the time assertion.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul")) // a phone in Korea
        val (main, _) = device.settingsTab()
        main.findViewById<View>(R.id.notification).performClick()
        val controller = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        var inbox = controller.get()
        var list = inbox.findViewById<RecyclerView>(R.id.listView)
        device.waitFor("the messages") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val newest = list.getChildAt(0)
        assertEquals("사원증 재발급", newest.findViewById<TextView>(R.id.textView38).text.toString())
        // The time the server sent in UTC shows in the phone's zone.
        val korea = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm").withZone(ZoneId.of("Asia/Seoul"))
        val shown = newest.findViewById<TextView>(R.id.textView39).text.toString()
        TimeZone.setDefault(zone)
        assertTrue(shown, shown in setOf(korea.format(sent), korea.format(Instant.now())))
        // An unread row uses the new-item background; opening it switches the row to the ordinary
        // settings background.
        assertEquals(R.drawable.state_list_new_notification_item, shadowOf(newest.background).createdFromResId)
        newest.performClick()
        device.idle()
        assertEquals(R.drawable.state_list_settings_item, shadowOf(newest.background).createdFromResId)
        var detail = inbox.supportFragmentManager.fragments.first { it is NotificationDetailFragment }.requireView()
        assertEquals("사원증이 다시 발급되었습니다.", detail.findViewById<TextView>(R.id.textView136).text.toString())
        // Turning the device keeps the open message; back then returns to the list.
        inbox = controller.recreate().get()
        device.idle()
        // Only the open message fragment is counted after recreation.
        assertEquals(1, inbox.supportFragmentManager.fragments.count { it is NotificationDetailFragment })
        inbox.onBackPressed()
        device.idle()
        assertTrue(inbox.supportFragmentManager.fragments.none { it is NotificationDetailFragment })
        // After the newest message was opened, the stored last-message sequence equals the one the
        // server returned for it.
        assertEquals(seq, device.prefs().getLastMessageSeq())
    }

    /**
     * Opens the FAQ and terms pages, checks the URL each loads, and checks the terms header
     * against the page title and history.
     */
    @Test fun faqAndTermsRowsLoadTheirPagesAndTermsFollowsThePageTitle() {
        device.user()
        val (main, binding) = device.settingsTab()
        // Unlike opened() in the first test, this helper does not idle the looper before taking
        // the intent.
        fun open(text: Int): Intent {
            (device.find(binding.root) { it is TextView && it.text.toString() == main.getString(text) }.parent as View).performClick()
            return shadowOf(main).nextStartedActivity
        }
        val faq = Robolectric.buildActivity(FAQActivity::class.java, open(R.string.setting_faq)).setup().get()
        // The network is reported up before the loaded URL is checked.
        device.network(faq, true)
        assertEquals(main.getString(R.string.url_qna), shadowOf(faq.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        val terms = Robolectric.buildActivity(TermsActivity::class.java, open(R.string.setting_terms)).setup().get()
        val web = terms.findViewById<android.webkit.WebView>(R.id.webView)
        device.network(terms, true)
        assertEquals(main.getString(R.string.url_term_and_privacy), shadowOf(web).lastLoadedUrl)
        // A received page title is simulated. The header is expected to show the part of that
        // title before its space.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "개인정보처리방침 안내"); device.idle()
        val header = terms.findViewById<TextView>(R.id.textView11)
        assertEquals("개인정보처리방침", header.text.toString())
        // The user followed a link on the page, then goes back to its first page.
        shadowOf(web).pushEntryToHistory(main.getString(R.string.url_term_and_privacy))
        shadowOf(web).pushEntryToHistory(main.getString(R.string.url_privacy))
        terms.onBackPressed()
        device.idle()
        // After going back, the header shows the first page's title again.
        assertEquals("이용약관", header.text.toString())
    }

    /**
     * Toggles app lock, turns fingerprint on through its registration screen and off again, then
     * changes the PIN and unlocks with the new one.
     */
    @Test fun appLockFingerprintAndPinChangeFromTheirRows() {
        device.user()
        val (main, binding) = device.settingsTab()
        fun row(text: Int) = device.find(binding.root) { it is TextView && it.text.toString() == main.getString(text) }.parent as ViewGroup
        // The switch is the ImageView inside the app-lock row.
        val lock = device.find(row(R.string.setting_app_lock)) { it is ImageView }
        // The onboarded user has app lock on, so the first tap turns it off and the second turns
        // it back on.
        lock.performClick(); device.idle()
        assertEquals(false, AppLockBase.isAppLock(main))
        assertEquals(R.drawable.ic_btn_switch_off, shadowOf((lock as ImageView).drawable).createdFromResId)
        lock.performClick(); device.idle()
        assertEquals(true, AppLockBase.isAppLock(main))

        // Fingerprint on: the registration screen scans a finger and returns OK; off again with one tap.
        val finger = Shadow.extract<ShadowFingerprintManager>(main.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        // The fingerprint switch starts BioSettingActivity for a result. The shadow set just above
        // reports hardware present and one enrolled fingerprint.
        binding.imageView12.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val bio = TestDevice.launch<BioSettingActivity>(started.intent)
        TestDevice.tap(bio, R.id.register)
        // Reports a successful scan to the callback the registration screen passed in.
        finger.authenticationSucceeds()
        device.waitFor("the registration to finish") { bio.isFinishing }
        // Only the result code is handed back; this screen returns no data intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(bio).resultCode, null)
        device.idle()
        assertTrue(AppLockBase.isEnableBioMetric(main))
        assertEquals(R.drawable.ic_btn_switch_on, shadowOf(binding.imageView12.drawable).createdFromResId)
        binding.imageView12.performClick(); device.idle()
        assertEquals(false, AppLockBase.isEnableBioMetric(main))
        assertEquals(R.drawable.ic_btn_switch_off, shadowOf(binding.imageView12.drawable).createdFromResId)

        // PIN change: the old PIN first, then the new one twice; the new one then unlocks the app.
        row(R.string.setting_reset_password).performClick()
        // follow gives the RegisterPinActivity that main started.
        val change = TestDevice.follow<RegisterPinActivity>(main)
        // The change screen first asks VerifyPinActivity for the old PIN. Its result and data are
        // handed back below.
        val verify = shadowOf(change).nextStartedActivityForResult
        val old = TestDevice.launch<VerifyPinActivity>(verify.intent)
        TestDevice.typePin(old, TestDevice.PIN)
        device.waitFor("the old PIN checked") { old.isFinishing }
        shadowOf(change).receiveResult(verify.intent, shadowOf(old).resultCode, shadowOf(old).resultIntent)
        // The new PIN is typed twice, once more to confirm it.
        TestDevice.typePin(change, "246802")
        TestDevice.typePin(change, "246802")
        TestDevice.alert("the change notice").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        device.idle()
        assertTrue(change.isFinishing)
        // A fresh unlock screen must accept the new PIN and finish with RESULT_OK.
        val unlock = TestDevice.launch<VerifyPinActivity>(VerifyPinActivity.verifyTo(main))
        TestDevice.typePin(unlock, "246802")
        device.waitFor("the new PIN accepted") { unlock.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(unlock).resultCode)
    }

    /**
     * Registers a push token, withdraws after agreeing and entering the PIN, then checks the
     * server, wallet and preferences. It ends by relaunching the app in a new process.
     */
    @Test fun withdrawalListsWhatTheUserHoldsDeletesItOnTheStandInAndTheDeviceAndTheAppStartsAsAFreshInstall() {
        val did = device.user()
        val (main, binding) = device.settingsTab()
        // The token is registered first so that its deletion by the withdrawal can be checked
        // afterwards.
        binding.imageView13.performClick()
        device.waitFor("the push token") { device.server.app.token(did) != null }
        (device.find(binding.root) { it is TextView && it.text.toString() == main.getString(R.string.setting_withdraw) }.parent as View).performClick()
        val withdraw = TestDevice.follow<WithdrawActivity>(main)
        // The screen lists what will be deleted: the badge and the phone certificate, no visitor pass.
        val held = listOf(R.string.withdraw_employee_id, R.string.withdraw_mobile_cert).map(withdraw::getString)
        device.waitFor("the badge and the phone certificate listed") { TestDevice.texts(withdraw).containsAll(held) }
        // No visitor pass is held, so none is listed.
        assertFalse(withdraw.getString(R.string.withdraw_pass) in TestDevice.texts(withdraw))
        TestDevice.tap(withdraw, R.id.withdraw)
        // Without the agreement box checked, the withdraw button starts nothing.
        assertNull(shadowOf(withdraw).nextStartedActivity) // not agreed yet
        TestDevice.tap(withdraw, R.id.check)
        TestDevice.tap(withdraw, R.id.withdraw)
        // Started intents are drained until the PIN check appears. The sequence ends at the first
        // null, so if no such intent was started, first throws NoSuchElementException.
        val verify = generateSequence { shadowOf(withdraw).nextStartedActivityForResult }.first { it.intent.component?.className == VerifyPinActivity::class.java.name }
        val pin = TestDevice.launch<VerifyPinActivity>(verify.intent)
        TestDevice.typePin(pin, TestDevice.PIN)
        device.waitFor("the PIN checked") { pin.isFinishing }
        shadowOf(withdraw).receiveResult(verify.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        // Polls until the newest dialog is a showing android.app.AlertDialog, meaning the
        // withdrawal finished.
        device.waitFor("the withdrawal") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        val done = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(withdraw.getString(R.string.withdraw_success), shadowOf(done).message.toString())
        // The server token, the wallet identity and the stored employee ID must all be gone.
        assertNull(device.server.app.token(did))
        assertFalse(DidWalletService.getInstance(main).hasIdentity())
        assertNull(device.prefs().getEmployeeID())
        // OK restarts the app from its splash and ends the process (the host refuses the exit, so the test goes on).
        val host = System.getSecurityManager()
        @Suppress("DEPRECATION") System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: java.security.Permission) {}
        })
        val exit = try { runCatching { done.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); device.idle() }.exceptionOrNull() }
            finally { @Suppress("DEPRECATION") System.setSecurityManager(host) }
        // The message proves exit was called with status 0.
        assertEquals("exit 0", exit?.message)
        assertTrue(withdraw.isFinishing)
        // Before exiting, the dialog's OK finishes the screen and starts the splash.
        assertEquals(SplashActivity::class.java.name, shadowOf(withdraw).nextStartedActivity.component?.className)
        // The next launch, in a new process, goes as on a fresh install: the permission guide, then service selection.
        TestDevice.close()
        TestDevice.restart()
        val splash = device.launcher()
        // The splash is polled until it has started its next screen; peek leaves that intent in
        // place for follow.
        device.waitFor("the permission guide") { shadowOf(splash).peekNextStartedActivity() != null }
        val guide = TestDevice.follow<PermissionGuideActivity>(splash)
        TestDevice.tap(guide, R.id.confirm)
        val again = TestDevice.follow<SplashActivity>(guide)
        device.waitFor("service selection") { shadowOf(again).peekNextStartedActivity() != null }
        // After the permission guide, a second splash goes to service selection, as on a fresh
        // install.
        assertEquals(SelectServiceActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    /**
     * From the certification tab, the delegation button opens the delegation list; a new user
     * holds no delegations.
     */
    @Test fun delegationButtonOfTheCertificationTabOpensTheDelegationList() {
        device.user()
        val main = device.main()
        device.tab(main, R.string.main_tab_certification)
        main.findViewById<View>(R.id.delegationButton).performClick()
        assertEquals(DidDelegationListActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(DidWalletService.getInstance(main).myDelegations().isEmpty())
    }
}

/** The settings jobs' start: the onboarded user of the shared fixture, the launcher, the PIN, the settings tab. */
private class SettingsDevice {
    /**
     * Booting happens at construction, before any test step.
     */
    val server: StandInServer = TestDevice.boot()

    /**
     * Reads the app's preferences through the same provider the app's module uses.
     */
    fun prefs() = AppModule.providePreferences(TestDevice.app)

    /** An onboarded user (phone-verified with the badge, PIN set, app lock on); returns the DID. */
    fun user(): String { TestDevice.onboarded(); return DidWalletService.getInstance(TestDevice.app).did!! }

    /**
     * Runs every task queued on the main looper up to now.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Delegates to TestDevice.waitUntil, with what used as the label of the wait.
     */
    fun waitFor(what: String, done: () -> Boolean) = TestDevice.waitUntil(what, done = done)

    /**
     * Depth-first, pre-order search that returns the first matching view. On a row holding an icon
     * and then a matching label, the label is returned.
     */
    fun find(root: View, match: (View) -> Boolean): View {
        if (match(root)) return root
        // runCatching is inline, so return inside it leaves find itself. A failed subtree,
        // including any exception from match, is skipped, and the next child is tried.
        if (root is ViewGroup) for (i in 0 until root.childCount) runCatching { return find(root.getChildAt(i), match) }
        throw NoSuchElementException()
    }

    /** The device reports its default network up or down to every registered callback. */
    fun network(activity: android.app.Activity, up: Boolean) {
        // The callback list is copied first, so a callback that unregisters itself during the call
        // does not disturb the loop.
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.toList().forEach { if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        // Runs what the callbacks posted on the main looper.
        idle()
    }

    /** A tap on the launcher icon. */
    fun launcher(): SplashActivity = TestDevice.launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestDevice.app, SplashActivity::class.java))

    /** The launcher icon: the splash asks for the PIN (app lock on), which opens the main screen. */
    fun main(): MainActivity {
        // The splash is expected to start the PIN screen because the onboarded user has app lock
        // on.
        val splash = launcher()
        waitFor("the PIN screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val pin = TestDevice.follow<VerifyPinActivity>(splash)
        TestDevice.typePin(pin, TestDevice.PIN)
        // After the PIN is typed, the PIN screen starts the main screen, which is followed and
        // then idled.
        waitFor("the main screen") { shadowOf(pin).peekNextStartedActivity() != null }
        return TestDevice.follow<MainActivity>(pin).also { idle() }
    }

    /**
     * Taps a tab by its label text and lets the switch run.
     */
    fun tab(main: MainActivity, text: Int) {
        find(main.window.decorView) { it is TextView && it.text.toString() == main.getString(text) }.performClick()
        idle()
    }

    /**
     * Opens the settings tab and returns the main activity with the binding the fragment holds.
     */
    fun settingsTab(): Pair<MainActivity, FragmentSettingBinding> {
        val main = main()
        // Waits until the employee ID is stored before leaving the home tab.
        waitFor("the badge the home tab keeps") { prefs().getEmployeeID() != null }
        tab(main, R.string.main_tab_setting)
        // The first SettingFragment in the main activity's fragment manager supplies the binding
        // read by reflection.
        val fragment = main.supportFragmentManager.fragments.first { it is SettingFragment }
        // The binding the fragment inflated (it keeps it private).
        return main to SettingFragment::class.java.getDeclaredField("viewBinding").apply { isAccessible = true }.get(fragment) as FragmentSettingBinding
    }
}
