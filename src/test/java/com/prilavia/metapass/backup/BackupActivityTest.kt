/*
 * Drives BackupActivity under Robolectric through its fragment screens (start, e-mail, set
 * password, verify password, complete) and checks what the server's backup store holds afterwards.
 * The helpers find widgets by the text they show rather than by id, click them, and drain the main
 * looper so each fragment change or dialog has landed before the next assertion. One test uploads
 * a backup and decrypts the stored keystore with the chosen password. Another walks the password
 * rules, the ten-try confirmation limit, recreation and the back stack. The last overwrites an
 * existing backup.
 */
package com.prilavia.metapass.backup

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.source.result
import com.prilavia.metapass.util.backup.PBE
import com.prilavia.metapass.util.backup.PBEFile
import com.prilavia.qualator.core.crypto.KeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackupActivityTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var r: Repos
    private val server get() = r.server

    @Before fun device() { TestDevice.boot(); r = Repos() }

    /** A user of the earlier app whose badge the home tab saved. */
    private fun user(email: String, backedUpWith: String? = null): String {
        // legacyUser returns the recovery phrase. With backedUpWith set, a backup is uploaded
        // first, and check throws IllegalStateException unless the result's data is true.
        val phrase = r.legacyUser(email)
        if (backedUpWith != null) check(r.backup().requestBackup(backedUpWith).result().data == true)
        // The saved EmployeeID supplies the e-mail address that the backup screens show.
        AppPreferences(context).saveEmployeeID(EmployeeID("홍길동", "Gildong Hong", "E1001", "", email))
        return phrase
    }

    /**
     * setup() runs create, start and resume; the idle afterwards runs work those steps posted to
     * the main looper.
     */
    private fun open() = Robolectric.buildActivity(BackupActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws if the container holds no fragment yet or that fragment has no view.
     */
    private fun BackupActivity.screen(): View = supportFragmentManager.findFragmentById(R.id.container)!!.requireView()

    /**
     * The looper is idled after the click so the resulting screen change is in place before the
     * caller asserts.
     */
    private fun BackupActivity.tap(text: String) { screen().showing(text)!!.performClick(); idle() }

    /**
     * The password field has no id in use here. It is the single EditText among textView98's
     * siblings, and single() fails if the layout holds none or several.
     */
    private fun BackupActivity.typePassword(password: String) {
        (screen().findViewById<View>(R.id.textView98).parent as View).let { box ->
            (0 until (box as android.view.ViewGroup).childCount).map { box.getChildAt(it) }.filterIsInstance<EditText>().single().setText(password)
        }
        // Tapping the OK text submits the password, so every call is one attempt.
        tap(getString(R.string.ok))
    }

    /**
     * Returns whichever of the two password titles is on screen, or null on any other screen.
     */
    private fun BackupActivity.passwordTitle() = screen().showing(getString(R.string.backup_password_set)) ?: screen().showing(getString(R.string.backup_password_verify))

    /**
     * The cast throws if the latest dialog is not an androidx AlertDialog.
     */
    private fun dialogText() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test fun backsUpTheRecoveryPhraseToTheServer() {
        TestDevice.onboarded(appLock = false)
        val email = TestDevice.employee.email
        val phrase = KeyManager.getInstance().getManagementMnemonic(context)
        val main = fromLauncher(MainActivity::class.java)
        // The backup flow reads the saved EmployeeID, so the test waits for the home tab to write
        // it.
        waitUntil("the home tab to save the badge") { AppPreferences(context).getEmployeeID() != null }
        main.window.decorView.showing(main.getString(R.string.main_tab_setting))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        TestDevice.tap(main, R.id.backup)
        val backup = TestDevice.follow<BackupActivity>(main)
        // isShown == true treats a missing view as not ready yet.
        waitUntil { backup.screen().showing(backup.getString(R.string.backup_start))?.isShown == true }

        backup.tap(backup.getString(R.string.backup_start))
        assertNotNull(backup.screen().showing(email))
        backup.tap(backup.getString(R.string.backup_email_next))
        assertEquals(backup.getString(R.string.backup_password_set), backup.passwordTitle()!!.text.toString())
        backup.typePassword("safe-pass12")
        assertEquals(backup.getString(R.string.backup_password_verify), backup.passwordTitle()!!.text.toString())
        // The same password entered twice sets it and then confirms it, which leads to the upload.
        backup.typePassword("safe-pass12")
        waitUntil { backup.supportFragmentManager.findFragmentById(R.id.container) is BackupCompleteFragment }
        assertNotNull(backup.screen().showing(backup.getString(R.string.backup_complete_title)))

        // The stored map holds the did, the device model and the keystore as JSON. Decrypting that
        // keystore with the password must return the management mnemonic read before the flow.
        val stored = server.backup.backup(email)
        assertEquals(KeyManager.getInstance().getDid(context), stored["did"])
        assertEquals(Build.MODEL, stored["device_model"])
        val keystore = Gson().fromJson(stored["keystore"] as String, PBEFile::class.java)
        assertEquals(phrase, String(PBE.decrypt("safe-pass12", keystore)))

        backup.tap(backup.getString(R.string.backup_complete_confirm))
        assertTrue(backup.isFinishing)
    }

    /**
     * No onboarding happens here; only an EmployeeID is saved, so the screens can be walked
     * without a held identity.
     */
    @Test fun passwordRulesAsTheErrorTextStatesThemAndTheConfirmationLimit() {
        AppPreferences(context).saveEmployeeID(EmployeeID("홍길동", "Gildong Hong", "E1001", "", "rules@prilavia.example"))
        val controller = Robolectric.buildActivity(BackupActivity::class.java).setup()
        var backup = controller.get()
        waitUntil { backup.screen().showing(backup.getString(R.string.backup_start))?.isShown == true }
        backup.tap(backup.getString(R.string.backup_start))
        backup.tap(backup.getString(R.string.backup_email_next))

        // Three of the inputs below are expected to give this same message.
        val repeated = "연속된 숫자 3자리 이상과 공백을 포함하지 않는 8자리 이상만 설정할 수 있습니다. 다시 입력해주세요."
        for ((password, error) in listOf(
            "12345678" to "숫자만으로 이루어진 비밀번호는 사용할 수 없습니다.",
            "abcd 1234" to "사용할 수 없는 특수문자를 포함하고 있습니다. 다시 입력해주세요.\n (~₩!@#\$%&;*()--_=+ 외 사용 불가)",
            "abcd1112" to repeated,
            "!@#\$%^&*" to "특수문자만 입력할 수 없습니다. 다시 입력해주세요.",
            "abcdefgh" to repeated,
            "abcdefghij1234567890k" to repeated)) {
            backup.typePassword(password)
            assertTrue(password, backup.screen().showing(error)?.isShown == true)
            // While an error is shown, the guide text is hidden.
            assertEquals(View.GONE, backup.screen().showing(backup.getString(R.string.backup_password_guide))!!.visibility)
        }
        // A mix of symbols gets the same special-character message that the space gets above.
        backup.typePassword("a-b{c}1^2~3")
        assertTrue(backup.screen().showing("사용할 수 없는 특수문자를 포함하고 있습니다. 다시 입력해주세요.\n (~₩!@#\$%&;*()--_=+ 외 사용 불가)")?.isShown == true)
        backup.typePassword("safe-pass12")
        // The first accepted password moves the flow to the verify screen.
        assertEquals(backup.getString(R.string.backup_password_verify), backup.passwordTitle()!!.text.toString())

        // The confirmation screen comes back when the activity is recreated (rotation).
        backup = controller.recreate().get().also { idle() }
        assertEquals(backup.getString(R.string.backup_password_verify), backup.passwordTitle()!!.text.toString())
        // Each mismatch shows its count out of 10. The tenth attempt, below, shows a dialog and
        // returns to the set-password screen.
        for (n in 1..9) {
            backup.typePassword("other-pass$n")
            assertTrue(backup.screen().showing("등록한 비밀번호와 일치하지 않습니다.\n확인 후 다시 시도해주세요. ($n/10)")?.isShown == true)
        }
        backup.typePassword("other-pass10")
        assertEquals("비밀번호 입력 횟수를 초과하였습니다.\n비밀번호를 다시 설정해주세요.", dialogText())
        assertEquals(backup.getString(R.string.backup_password_set), backup.passwordTitle()!!.text.toString())

        // Matching passwords on a phone without an identity: the upload is refused with a message and the confirmation stays.
        backup.typePassword("safe-pass12")
        backup.typePassword("safe-pass12")
        // The upload is refused with a toast, and the verify title is checked to remain.
        assertEquals("백업데이터를 불러올 수 없습니다.", ShadowToast.getTextOfLatestToast())
        assertEquals(backup.getString(R.string.backup_password_verify), backup.passwordTitle()!!.text.toString())

        // Back steps through the screens and closes the activity from the first.
        backup.onBackPressed(); idle()
        // Back goes from verify to set, then to the e-mail screen, then to start, and the next
        // press finishes the activity.
        assertEquals(backup.getString(R.string.backup_password_set), backup.passwordTitle()!!.text.toString())
        backup.onBackPressed(); idle()
        assertNotNull(backup.screen().showing(backup.getString(R.string.backup_email_next)))
        backup.onBackPressed(); idle()
        assertNotNull(backup.screen().showing(backup.getString(R.string.backup_start)))
        backup.onBackPressed(); idle()
        assertTrue(backup.isFinishing)
        // Nothing was stored for this address at any step of the test.
        assertEquals(null, server.backup.backup("rules@prilavia.example"))
    }

    @Test fun anExistingBackupIsShownAndOverwrittenOnlyAfterConfirmation() {
        val email = "exists@prilavia.example"
        // An existing backup is made with a different password so the start screen has one to
        // list.
        user(email, backedUpWith = "old-pass12")
        val backup = open()
        // Build.MODEL appears once the existing backup's details have loaded.
        waitUntil { backup.screen().showing(Build.MODEL) != null }
        assertNotNull(backup.screen().showing(email))

        fun existsDialog(): View {
            backup.tap(backup.getString(R.string.backup_start))
            backup.tap(backup.getString(R.string.backup_email_next))
            // The exists dialog is a DialogFragment, and single() fails unless exactly one is
            // attached.
            return backup.supportFragmentManager.fragments.filterIsInstance<BackupExistsDialog>().single().requireView()
        }
        var dialog = existsDialog()
        assertNotNull(dialog.showing(Build.MODEL))
        assertNotNull(dialog.showing(email))
        // Cancel returns to the start screen, which lets existsDialog run the same taps again.
        dialog.findViewById<View>(R.id.cancelButton).performClick(); idle()
        assertNotNull(backup.screen().showing(backup.getString(R.string.backup_start)))

        dialog = existsDialog()
        // Rewrite first asks for confirmation in an AlertDialog, and its positive button leads to
        // the set-password screen.
        dialog.findViewById<View>(R.id.rewrite).performClick(); idle()
        assertEquals(backup.getString(R.string.backup_rewrite_confirm_popup), dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(backup.getString(R.string.backup_password_set), backup.passwordTitle()!!.text.toString())
    }
}
