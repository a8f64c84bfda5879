package com.prilavia.metapass

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.prilavia.metapass.data.RegistryManager
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.qualator.core.crypto.KeyManager
import com.prilavia.qualator.core.protocol.ChainApi
import java.math.BigInteger
import java.security.SecureRandom
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.MnemonicUtils
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** Host steps for the push, alarm and legacy verification tests: the device, waiting, and a restored (KeyManager) identity. */
object LegacyHost {
    fun start(): StandInServer = StandInServer.start().also { AndroidKeyStoreProvider.install() }

    fun app(): Context = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [cond] holds (network replies arrive on other threads). */
    fun until(timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** An identity of the core SDK as a restore from backup leaves it: a phrase whose key has an identity in the registry. */
    fun legacyIdentity(): String {
        val mnemonic = MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) })
        KeyManager.getInstance().setIdentity(app(), "", mnemonic)
        val body = JsonObject().apply { addProperty("address", KeyManager.getInstance().getAddress(app())) }
        val did = "did:ein:%064x".format(BigInteger(ChainApi.post("identity", body).get("ein").asString))
        KeyManager.getInstance().setIdentity(app(), did, mnemonic)
        return did
    }

    /** The registry lists as the splash loads them, then the credential set read afresh. */
    fun loadRegistry() {
        var done = false
        RegistryManager.loadInfoData(app()) { done = true }
        until { done }
        ServiceDataSet.clear()
    }

    /** Every text shown under [view]. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
