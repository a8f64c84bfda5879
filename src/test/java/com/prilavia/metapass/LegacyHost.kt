package com.prilavia.metapass

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.util.KeepinPreference
import com.prilavia.qualator.core.crypto.KeyManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** Host steps for the push, alarm and legacy verification tests: the device, waiting, a restored (KeyManager) identity. */
object LegacyHost {
    /** The host for a test: server and keystore, and a new app process, so the app's singletons made on an earlier test's Application start anew. */
    fun start(): StandInServer {
        for (c in listOf(PushAPI::class.java, KeepinPreference::class.java, StoreVcData::class.java)) c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ServiceDataSet.clear()
        return StandInServer.start().also { AndroidKeyStoreProvider.install() }
    }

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

    /** A user of the earlier app restored here (the shared setup in data.source.Repos), with the registry synced as the launch does; returns the DID. */
    fun legacyIdentity(): String {
        val repos = Repos()
        repos.legacyIdentity()
        repos.syncRegistry()
        return KeyManager.getInstance().getDid(app())
    }

    /** Every text shown under [view]. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
