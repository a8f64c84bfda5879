package com.prilavia.metapass.data.source

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.di.AppModule
import com.prilavia.metapass.di.NetworkModule
import com.prilavia.metapass.did.DidWalletService
import com.qualator.platform.core.model.Credential
import androidx.lifecycle.MutableLiveData
import com.prilavia.metapass.data.RegistryManager
import com.prilavia.qualator.core.crypto.KeyManager
import java.security.SecureRandom
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** The host (stand-in server, keystore) and the repositories as the app's Hilt component builds them from AppModule and NetworkModule. */
internal class Repos {
    val server: StandInServer = StandInServer.start().also {
        AndroidKeyStoreProvider.install()
        ServiceDataSet.clear() // a new process has none
    }
    val context: Context = RuntimeEnvironment.getApplication()
    val prefs = AppModule.providePreferences(context)
    private val client = NetworkModule.provideOkHttp3Client(context)
    private val issue = NetworkModule.provideIssueApiV2RetrofitService(NetworkModule.provideIssueApiV2OkHttp3Client())
    private val app = NetworkModule.providePushApiService(NetworkModule.providePushApiRetrofitService(client))
    private val backupApi = NetworkModule.provideBackupApiService(NetworkModule.provideBackupApiRetrofitService(NetworkModule.provideBackupOkHttp3Client(context)))

    fun certs() = CertsRepository(AppModule.provideServiceDataSet(), prefs,
        NetworkModule.provideEmployeeApiService(NetworkModule.provideEmployeeApiRetrofitService(client)),
        NetworkModule.providePassApiService(NetworkModule.providePassApiRetrofitService(client)), AppModule.provideKeyManager(),
        NetworkModule.provideAuthApi(), app, backupApi, NetworkModule.providePhoneVerificationApiService(issue),
        NetworkModule.provideIssuanceApiService(issue), context)

    fun user() = UserRepository(context, app, prefs)

    fun backup() = BackupRepository(backupApi, AppModule.provideServiceDataSet(), context)

    /** The wallet identity made as TncActivity makes it. */
    fun identity(): String = DidWalletService.getInstance(context).createIdentity()

    /** A user of the earlier app: an identity on the chain (as that app registered it), restored here from its recovery phrase. */
    fun legacyIdentity(): String {
        val phrase = MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) })
        val key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(phrase, null)), KeyManager.BIP44_META_PATH)
        val body = "{\"address\":\"0x${Keys.getAddress(key.publicKey)}\"}".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "chain/identity").post(body).build()).execute().close()
        check(backup().addPrivateTask(phrase).result().data == 100)
        return phrase
    }

    /** The registry sync of the launch (SplashActivity), in a new process (no ServiceDataSet yet). */
    fun syncRegistry() {
        var loaded = false
        RegistryManager.loadInfoData(context) { loaded = true }
        MutableLiveData(Unit).await { loaded }
        ServiceDataSet.clear()
    }

    /** Takes a credential offer into the wallet as the issuance screens do (first configuration id). */
    fun take(offerUri: String): Credential {
        val wallet = DidWalletService.getInstance(context).wallet()
        val offer = wallet.handleOffer(offerUri)
        return wallet.acceptOffer(offer, offer.credentialConfigurationIds.first())
    }
}

/** The first value that is not LOADING. */
internal fun <T> LiveData<Resource<T>>.result(): Resource<T> = await { it != null && it.status != Status.LOADING }!!

/** The first value set that [done] accepts, looping the main thread while the request runs. */
internal fun <T> LiveData<T>.await(done: (T?) -> Boolean = { true }): T? {
    var value: T? = null
    var set = false
    val observer = Observer<T> { value = it; set = true }
    observeForever(observer)
    val end = System.currentTimeMillis() + 30_000
    try {
        while (!(set && done(value))) {
            check(System.currentTimeMillis() < end) { "no result in 30 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    } finally {
        removeObserver(observer)
    }
    return value
}
