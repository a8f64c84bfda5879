package com.prilavia.metapass.backup

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.verification.VerificationAPI
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.BackupRepository
import com.prilavia.metapass.di.NetworkModule
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.qualator.core.protocol.ChainApi
import com.prilavia.qualator.core.protocol.MetaDelegator
import java.math.BigInteger
import java.security.SecureRandom
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.MnemonicUtils
import standin.server.StandInServer

/**
 * The device state an earlier version of the app left, which the server backup needs and nothing in this tree makes: an
 * identity of the core SDK (recovery phrase, DID registered on the chain stand-in) and its e-mail credential, issued by
 * the verification back end, under the employee attestation.
 */
object LegacyUser {
    const val EMAIL = "hong@prilavia.example"

    /** Seeds that state on this device; returns the recovery phrase. */
    fun seed(context: Context, email: String = EMAIL): String {
        val server = StandInServer.start()
        val phrase = MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) })
        val keys = KeyManager.getInstance()
        keys.setIdentity(context, "", phrase)
        val ein = ChainApi.post("identity", JsonObject().apply { addProperty("address", keys.getAddress(context)) }).get("ein").asString
        keys.setIdentity(context, MetaDelegator().einToDid(BigInteger(ein)), phrase)
        val signer = keys.getECDSASigner(context)!!
        val api = VerificationAPI.getInstance()
        val relation = api.sendEmailAuthCode(signer, email).relationId
        StoreVcData.getInstance().addVCData(context, ServiceDataSet.AA_META, api.verifyEmailAuthCode(signer, relation, server.outbox.lastCode(email)).vcList)
        return phrase
    }

    /** What the old phone did: its legacy identity backed up to the server under [password] by the app's repository. */
    fun backedUp(context: Context, password: String, email: String = EMAIL): String {
        val phrase = seed(context, email)
        val api = NetworkModule.provideBackupApiService(NetworkModule.provideBackupApiRetrofitService(NetworkModule.provideBackupOkHttp3Client(context)))
        val result = await(BackupRepository(api, ServiceDataSet.getInstance(), context).requestBackup(password))
        check(result.status == Status.SUCCESS) { "backup failed: ${result.message}" }
        return phrase
    }

    /** The last value of [data] that is no longer loading, running the main looper meanwhile. */
    fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        waitFor { data.value?.status.let { it != null && it != Status.LOADING } }
        return data.value!!
    }
}

/** Runs the main looper until [done] holds (background replies post to it). */
fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The view under this one that shows [text], or null. */
fun View.showing(text: CharSequence): TextView? =
    if (this is TextView && this.text.toString() == text.toString()) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).showing(text) } }
