package com.prilavia.metapass.data.source

import android.os.Build
import com.google.gson.Gson
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.verification.VerificationAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.util.backup.PBE
import com.prilavia.metapass.util.backup.PBEFile
import com.prilavia.qualator.core.crypto.KeyManager
import java.security.SecureRandom
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils

@RunWith(RobolectricTestRunner::class)
class BackupRepositoryTest {
    private lateinit var r: Repos

    @Before fun device() { r = Repos() }

    /**
     * A user of the earlier app: an identity on the chain, restored here from its recovery phrase, holding the e-mail
     * credential of the legacy verification under the employee AA, as the earlier badge carried it.
     */
    private fun legacyUser(email: String): String {
        val phrase = MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) })
        val key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(phrase, null)), KeyManager.BIP44_META_PATH)
        val body = "{\"address\":\"0x${Keys.getAddress(key.publicKey)}\"}".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(r.server.baseUrl + "chain/identity").post(body).build()).execute().close()
        assertEquals(100, r.backup().addPrivateTask(phrase).result().data)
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
