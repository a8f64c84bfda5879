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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** The host (stand-in server, keystore) and the repositories as the app's Hilt component builds them from AppModule and NetworkModule. */
internal class Repos {
    val server: StandInServer = StandInServer.start().also { AndroidKeyStoreProvider.install() }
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
