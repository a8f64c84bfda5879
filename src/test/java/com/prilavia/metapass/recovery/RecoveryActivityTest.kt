/*
 * Tests RecoveryActivity restoring a backed-up identity on a fresh phone. The helper
 * oldPhoneBackedUp creates a user, backs it up with a password, then wipes every
 * shared-preferences file and the files directory and starts a new process, so the app has no
 * identity left. From there, openRecovery goes from SelectServiceActivity through the restore
 * confirmation dialog into RecoveryActivity. The extension helpers fill the e-mail, code and
 * password steps, and RecoveryViewModel.recoveryStep tracks which step is current. One test
 * restores the DID and mnemonic and continues to phone verification; the other walks every refusal
 * path.
 */
package com.prilavia.metapass.recovery

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.prilavia.metapass.activity.SplashActivity
import java.time.Duration
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.SelectServiceActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.backup.showing
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.backup.fromLauncher
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpActivity
import com.prilavia.metapass.did.MobileCertCredential
import android.content.Intent
import java.io.File
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.data.source.result
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.qualator.core.crypto.KeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecoveryActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var r: Repos
    private val server get() = r.server

    /**
     * Repos is built after boot, so it sees the booted device.
     */
    @Before fun device() { TestDevice.boot(); r = Repos() }

    /** The old phone (a user registered through the screens, or of the earlier app with [legacyEmail]) backed up its identity; this phone is new. */
    private fun oldPhoneBackedUp(password: String, legacyEmail: String? = null): String {
        // With a legacy e-mail the phrase comes from r.legacyUser; otherwise, or when that call
        // returns null, the user is onboarded and the phrase is read from KeyManager.
        val phrase = legacyEmail?.let { r.legacyUser(it) }
            ?: TestDevice.onboarded(appLock = false).let { KeyManager.getInstance().getManagementMnemonic(context) }
        // check throws unless the backup result's data is exactly true, which stops the test
        // before any wipe.
        check(r.backup().requestBackup(password).result().data == true)
        // Deletes each preferences file by name without the .xml suffix; `!!` fails if the
        // directory does not exist.
        File(context.dataDir, "shared_prefs").list()!!.forEach { context.deleteSharedPreferences(it.removeSuffix(".xml")) }
        context.filesDir.deleteRecursively()
        // The new process starts only after the wipes, so nothing cached from the old identity is
        // carried over.
        TestDevice.newProcess()
        return phrase
    }

    /**
     * By default SelectServiceActivity is launched directly, while the success test passes one
     * that was reached from the launcher.
     */
    private fun openRecovery(select: SelectServiceActivity = TestDevice.launch(Intent(context, SelectServiceActivity::class.java))): RecoveryActivity {
        select.findViewById<Button>(R.id.restoreBtn).performClick()
        // The cast fails unless the restore button's latest dialog is an AlertDialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(select.getString(R.string.restore_popup_message), confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return TestDevice.follow(select)
    }

    private fun RecoveryActivity.requestCode(email: String) {
        findViewById<EditText>(R.id.email).setText(email)
        findViewById<Button>(R.id.requestCode).performClick()
    }

    private fun RecoveryActivity.enterCode(code: String) {
        findViewById<EditText>(R.id.authCode).setText(code)
        findViewById<Button>(R.id.confirm).performClick()
    }

    private fun RecoveryActivity.enterPassword(password: String) {
        findViewById<EditText>(R.id.editTextTextPassword2).setText(password)
        // The confirm button is found by its label among the visible views; `!!` fails if it is
        // not showing.
        window.decorView.showing(getString(R.string.recovery_password_confirm))!!.performClick()
    }

    private fun dialogText() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test fun restoresTheBackedUpIdentityAndGoesOnToPhoneVerification() {
        val email = TestDevice.employee.email
        val phrase = oldPhoneBackedUp("abcd-1234")
        // The DID the server stored with this e-mail's backup, which the restore must bring back.
        val did = server.backup.backup(email)["did"]
        TestDevice.guideSeen()
        val recovery = openRecovery(fromLauncher(SelectServiceActivity::class.java))

        recovery.requestCode(email)
        waitUntil { ShadowToast.getTextOfLatestToast() == "이메일로 인증번호가 발송되었습니다." }
        assertEquals("인증번호 재요청", recovery.findViewById<Button>(R.id.requestCode).text.toString())
        // The code is taken from the e-mail the server sent last to this address.
        recovery.enterCode(server.outbox.lastCode(email))
        waitUntil { recovery.supportFragmentManager.fragments.any { it is RecoveryPasswordFragment && it.isResumed } }

        recovery.enterPassword("abcd-1234")
        // Both the dialog showing and its message are required, since an earlier dialog may still
        // be the latest one.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && dialogText().startsWith("복구가 완료되었습니다.") }
        assertEquals(did, KeyManager.getInstance().getDid(context))
        assertEquals(phrase, KeyManager.getInstance().getManagementMnemonic(context))
        assertTrue(DidWalletService.getInstance(context).hasIdentity()) // the phone verification next issues into it

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the positive button posted, which finishes recovery.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recovery.isFinishing)

        // The app goes on: phone verification puts the phone certificate into the wallet and asks for the badge's e-mail code.
        val kcb = TestDevice.follow<KcbPhoneVerificationActivity>(recovery)
        TestDevice.passKcb(kcb)
        waitUntil("the e-mail code screen") { shadowOf(kcb).peekNextStartedActivity() != null }
        // nextStartedActivity pops the intent that peekNextStartedActivity confirmed exists.
        assertEquals(EmployeeBadgeEmailOtpActivity::class.java.name, shadowOf(kcb).nextStartedActivity.component!!.className)
        // The phone certificate credential now exists in the restored wallet.
        assertNotNull(MobileCertCredential.find(context))
    }

    @Test fun unknownEmailWrongCodesTimeoutAndWrongPasswordsAreRefused() {
        val email = "errors@prilavia.example"
        oldPhoneBackedUp("abcd-1234", legacyEmail = email)
        // Back on the first step closes recovery into service selection.
        val left = openRecovery()
        left.onBackPressed()
        assertEquals(SelectServiceActivity::class.java.name, shadowOf(left).nextStartedActivity.component!!.className)
        assertTrue(left.isFinishing)
        val recovery = openRecovery()
        // Accepts the latest alert dialog and lets the looper run what that triggers.
        val ok = { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); shadowOf(Looper.getMainLooper()).idle() }

        recovery.requestCode("nobody@prilavia.example")
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("해당 이메일로 백업된 정보가 없습니다.\n확인 후 다시 시도해주세요.", dialogText())
        ok()
        // An unknown e-mail clears the field once the dialog is dismissed.
        assertEquals("", recovery.findViewById<EditText>(R.id.email).text.toString())

        // Two wrong codes are counted on screen; the third locks the entry and sends the user back to request a new one.
        recovery.requestCode(email)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // Picks a code that cannot equal the one sent: if the sent code is "000000" the wrong one
        // is "111111", and otherwise it is "000000".
        val wrong = if (server.outbox.lastCode(email) == "000000") "111111" else "000000"
        val error = recovery.findViewById<TextView>(R.id.errorMessage)
        for (n in 1..2) {
            recovery.enterCode(wrong)
            // The counter reads (1/3), then (2/3); the third wrong code gives a dialog instead.
            waitUntil { error.text.toString() == "인증번호가 일치하지 않습니다. ($n/3)" }
        }
        recovery.enterCode(wrong)
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        assertEquals(recovery.getString(R.string.restore_email_over_limit_message), dialogText())
        // The code entry stays disabled until a new code is requested.
        assertFalse(recovery.findViewById<Button>(R.id.confirm).isEnabled)
        ok()
        assertEquals(RecoveryStep.EMAIL_AUTH_CODE_REQUEST, recovery.viewModels().recoveryStep.value)

        // A new code times out after three minutes.
        recovery.requestCode(email)
        waitUntil { recovery.viewModels().recoveryStep.value == RecoveryStep.EMAIL_AUTHENTICATE }
        // idleFor moves the looper clock three minutes forward, so the timer fires without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertEquals("인증번호 입력시간이 초과되었습니다.\n인증번호 재요청 후 다시 시도해주세요.", dialogText())
        ok()
        assertEquals(RecoveryStep.EMAIL_AUTH_CODE_REQUEST, recovery.viewModels().recoveryStep.value)

        // Wrong backup passwords are counted; the tenth sends the app back to its start.
        recovery.requestCode(email)
        waitUntil { recovery.viewModels().recoveryStep.value == RecoveryStep.EMAIL_AUTHENTICATE }
        recovery.enterCode(server.outbox.lastCode(email))
        waitUntil { recovery.viewModels().recoveryStep.value == RecoveryStep.INPUT_PASSWORD }
        shadowOf(Looper.getMainLooper()).idle()
        for (n in 1..10) {
            recovery.enterPassword("wrong-pass$n")
            shadowOf(Looper.getMainLooper()).idle()
            // Attempts 1 to 9 show the "n/10" error on screen, while the tenth shows the
            // over-limit dialog checked below.
            if (n < 10) assertNotNull(recovery.window.decorView.showing("비밀번호가 일치하지 않습니다.\n확인 후 다시 시도해주세요. ($n/10)"))
        }
        assertEquals("비밀번호 입력 횟수를 초과하였습니다.\n비밀번호를 확인 후 다시 시도해주세요.", dialogText())
        ok()
        assertEquals(SplashActivity::class.java.name, shadowOf(recovery).nextStartedActivity.component!!.className)
        // Restarting from the splash screen leaves no DID in KeyManager.
        assertNull(KeyManager.getInstance().getDid(context))
    }

    /**
     * Returns the activity's own RecoveryViewModel, so recoveryStep reflects the screen's real
     * state.
     */
    private fun RecoveryActivity.viewModels() = ViewModelProvider(this)[RecoveryViewModel::class.java]
}
