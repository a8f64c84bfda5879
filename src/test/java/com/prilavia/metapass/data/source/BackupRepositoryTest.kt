package com.prilavia.metapass.data.source

import android.os.Build
import com.google.gson.Gson
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.verification.VerificationAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.util.backup.PBE
import com.prilavia.metapass.util.backup.PBEFile
import com.prilavia.qualator.core.crypto.KeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupRepositoryTest {
    private lateinit var r: Repos

    @Before fun device() { r = Repos() }

    /** A user of the earlier app holding the e-mail credential of the legacy verification under the employee AA, as the earlier badge carried it. */
    private fun legacyUser(email: String): String {
        val phrase = r.legacyIdentity()
        val signer = KeyManager.getInstance().getECDSASigner(r.context)
        val sent = VerificationAPI.getInstance().sendEmailAuthCode(signer, email)
        val vcs = VerificationAPI.getInstance().verifyEmailAuthCode(signer, sent.relationId, r.server.outbox.lastCode(email)).vcList
        StoreVcData.getInstance().addVCData(r.context, ServiceDataSet.AA_META, vcs)
        return phrase
    }

    @Test fun backupIsUploadedFoundAndRestoredWithTheEmailCodeAndPassword() {
        val email = "chunhyang@prilavia.example"
        val phrase = legacyUser(email)
        val did = KeyManager.getInstance().getDid(r.context)
        val backup = r.backup()
        assertEquals("해당 이메일로 백업된 정보가 없습니다.\n확인 후 다시 시도해주세요.", backup.requestEmailAuthCode(email).result().message)
        assertNull(backup.getBackupHistory(email, did).result().data)

        assertEquals(true, backup.requestBackup("correct horse 1!").result().data)
        assertEquals(listOf(email, Build.MODEL), backup.getBackupHistory(email, did).result().data!!.let { listOf(it.email, it.deviceModel) })

        // On a new device: the code sent to the e-mail hands back the backup, and its password opens the phrase.
        KeyManager.getInstance().clear(r.context)
        val auth = backup.requestEmailAuthCode(email).result().data!!
        assertEquals(5, backup.requestBackupFile(auth.authToken, "wrong").result().data!!.resultCode)
        val code = r.server.outbox.lastCode(email)
        val file = backup.requestBackupFile(auth.authToken, code).result().data!!
        assertEquals(did, file.did)
        val restored = String(PBE.decrypt("correct horse 1!", Gson().fromJson(file.keystore, PBEFile::class.java)))
        assertEquals(phrase, restored)
        assertEquals(100, backup.addPrivateTask(restored).result().data)
        assertEquals(did, KeyManager.getInstance().getDid(r.context))
        assertEquals(3, backup.requestBackupFile(auth.authToken, code).result().data!!.resultCode)
    }
}
