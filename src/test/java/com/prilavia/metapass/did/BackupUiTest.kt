/*
 * Drives the credential backup screens of MainActivity's settings tab with Robolectric. Export
 * goes through the system's create-document picker and then the file password dialog; import goes
 * through the open-document picker and the same dialog. The content resolver maps one content URI
 * onto a file in the cache directory for both reading and writing, so the exported bytes can be
 * inspected and read back. Results appear as toasts or dialogs after the click returns, so they
 * are polled with waitUntil.
 */
package com.prilavia.metapass.did

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.R
import com.prilavia.metapass.backup.showing
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.waitUntil
import com.prilavia.metapass.backup.fromLauncher
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.main.MainActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackupUiTest {
    private lateinit var r: Repos

    @Before fun device() { TestDevice.boot(); r = Repos() }

    /**
     * Runs all queued main-looper work so clicks and activity results take effect before the next
     * check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The file password dialog: types [password] and confirms. */
    private fun enterFilePassword(password: String) {
        // The password dialog is the latest dialog shown; its EditText and positive button are
        // driven directly.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.backup_password)!!.setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test fun credentialsAreWrittenToAFileAndReadBackWithItsPassword() {
        TestDevice.onboarded(appLock = false)
        val wallet = DidWalletService.getInstance(r.context).wallet()
        // The vct list is kept so the credentials restored at the end can be compared in order.
        val held = wallet.credentials().map { it.vct }
        val main = fromLauncher(MainActivity::class.java)
        main.window.decorView.showing(main.getString(R.string.main_tab_setting))!!.performClick()
        idle()

        // Export: the system's file picker gets the suggested name; the chosen file receives the encrypted backup.
        main.findViewById<android.view.View>(R.id.credentialBackup).performClick()
        val create = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        // The picker receives BackupUi.suggestedFileName, and the cache file below uses the same
        // name.
        assertEquals(BackupUi.suggestedFileName(), create.getStringExtra(Intent.EXTRA_TITLE))
        // The document the user picks, as the system's documents provider serves it.
        val file = File(r.context.cacheDir, BackupUi.suggestedFileName())
        val document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + file.name)
        // Both stream suppliers open the same cache file, so the import reads exactly what the
        // export wrote.
        shadowOf(main.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(file) }
        shadowOf(main.contentResolver).registerInputStreamSupplier(document) { FileInputStream(file) }
        // Returning RESULT_OK with the document URI acts as the user's choice in the picker.
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, Intent().setData(document))
        idle()
        assertEquals(main.getString(R.string.backup_password_desc_export),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.backup_password_desc)!!.text.toString())
        // A password this short is refused with a toast, and the dialog stays open for another
        // try.
        enterFilePassword("short")
        assertEquals(main.getString(R.string.backup_password_too_short), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        enterFilePassword("file-pass1")
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.backup_export_done) }
        // The written file begins with the four bytes KPB1.
        assertArrayEquals("KPB1".toByteArray(), file.readBytes().copyOf(4))

        // Import on a wallet that lost the credential: a wrong password is refused, the right one restores it.
        wallet.credentials().forEach { wallet.removeCredential(it.serialized) }
        // pick repeats the restore click and feeds the same URI back, because each import starts
        // its own open-document request.
        fun pick() {
            main.findViewById<android.view.View>(R.id.credentialRestore).performClick()
            val open = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.action)
            shadowOf(main).receiveResult(open, Activity.RESULT_OK, Intent().setData(document))
            idle()
        }
        pick()
        enterFilePassword("wrong-pass1")
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.backup_import_fail) }
        // A wrong password restores nothing, so the wallet stays empty.
        assertEquals(0, wallet.credentials().size)
        pick()
        enterFilePassword("file-pass1")
        // The done message is formatted with the number of credentials held before the export.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == main.getString(R.string.backup_import_done, held.size) }
        assertEquals(held, wallet.credentials().map { it.vct })
    }
}
