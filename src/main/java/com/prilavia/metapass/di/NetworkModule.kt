/*
 * Wires HTTP access in three layers: an OkHttpClient with one interceptor, a named Retrofit per
 * back end on top of a client, and each API interface created from its Retrofit. Push, employee
 * and pass share the unnamed client; backup gets an equal but separate signing client and a
 * Retrofit without the LiveData adapter; phone verification and issuance share the issueApiV2
 * Retrofit. The @Named qualifiers are what keep these same-typed bindings apart, so a renamed
 * qualifier must change on both the providing and the consuming side.
 */
package com.prilavia.metapass.di

import android.content.Context
import com.prilavia.metapass.api.BackendUrl
import com.prilavia.metapass.api.HMacInterceptor
import com.prilavia.metapass.api.SigInterceptor
import com.prilavia.metapass.api.authAPI.AuthAPI
import com.prilavia.metapass.data.source.remote.AppApiService
import com.prilavia.metapass.data.source.remote.BackupApiService
import com.prilavia.metapass.data.source.remote.EmployeeApiService
import com.prilavia.metapass.data.source.remote.IssuanceApiService
import com.prilavia.metapass.data.source.remote.LiveDataCallAdapterFactory
import com.prilavia.metapass.data.source.remote.PassApiService
import com.prilavia.metapass.data.source.remote.PhoneVerificationApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The back ends' clients. Each base URL is its prefix under the metapass.server setting (BackendUrl), else the built-in
 * host. The app, employee, pass and backup APIs know the user by SigInterceptor's DID signature; the issuance API v2,
 * used before the wallet has an identity, by HMacInterceptor's app key.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Fallback hosts for BackendUrl.of when no server setting applies; ISSUE_API_HOST serves only
     * the issueApiV2 Retrofit, API_HOST all the others.
     */
    private const val API_HOST = "https://api-dev.example/"
    private const val ISSUE_API_HOST = "https://api-dev.example:21010/"
    private const val JSON = "application/json"
    /**
     * Public, so code outside the module can read them; the secret reaches HMacInterceptor as the
     * bytes of Kotlin's toByteArray, which encodes in UTF-8.
     */
    const val ISSUE_API_KEY = "metapass-android"
    const val ISSUE_API_SECRET = "YOUR_ISSUE_API_SECRET"

    /**
     * Each call builds a new client with a single application interceptor and 30-second connect,
     * read and write timeouts.
     */
    private fun client(interceptor: Interceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Each call creates a separate client and SigInterceptor, using the X-Nonce, X-Signature and
     * X-Did header names.
     */
    private fun sigClient(context: Context) = client(SigInterceptor(context, JSON, "X-Nonce", "X-Signature", "X-Did"))

    /** Scalars before Gson, so a @Body String goes out as it is; the LiveData adapter for the LiveData methods. */
    private fun retrofit(prefix: String, host: String, client: OkHttpClient, liveData: Boolean = true): Retrofit = Retrofit.Builder()
        .baseUrl(BackendUrl.of(prefix, host))
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .apply { if (liveData) addCallAdapterFactory(LiveDataCallAdapterFactory()) }
        .build()

    /**
     * The unqualified client: push, employee and pass ask for a plain OkHttpClient, so all three
     * receive this one singleton.
     */
    @Provides
    @Singleton
    fun provideOkHttp3Client(@ApplicationContext context: Context): OkHttpClient = sigClient(context)

    @Provides
    @Singleton
    @Named("push")
    fun providePushApiRetrofitService(client: OkHttpClient): Retrofit = retrofit("push/", API_HOST, client)

    @Provides
    @Singleton
    fun providePushApiService(@Named("push") retrofit: Retrofit): AppApiService = retrofit.create(AppApiService::class.java)

    @Provides
    @Singleton
    @Named("employee")
    fun provideEmployeeApiRetrofitService(client: OkHttpClient): Retrofit = retrofit("employee/", API_HOST, client)

    @Provides
    @Singleton
    fun provideEmployeeApiService(@Named("employee") retrofit: Retrofit): EmployeeApiService = retrofit.create(EmployeeApiService::class.java)

    @Provides
    @Singleton
    @Named("pass")
    fun providePassApiRetrofitService(client: OkHttpClient): Retrofit = retrofit("pass/", API_HOST, client)

    @Provides
    @Singleton
    fun providePassApiService(@Named("pass") retrofit: Retrofit): PassApiService = retrofit.create(PassApiService::class.java)

    /**
     * Hands Dagger the object from AuthAPI.getInstance(); nothing in this module configures it.
     */
    @Provides
    @Singleton
    fun provideAuthApi(): AuthAPI = AuthAPI.getInstance()

    /**
     * Built the same way as the unnamed client, yet a distinct instance; the qualifier keeps the
     * two OkHttpClient bindings from clashing.
     */
    @Provides
    @Singleton
    @Named("backup")
    fun provideBackupOkHttp3Client(@ApplicationContext context: Context): OkHttpClient = sigClient(context)

    /**
     * Unscoped, so each request for the backup Retrofit builds a new one; in this module only the
     * singleton BackupApiService asks for it. liveData = false leaves out the LiveData call
     * adapter.
     */
    @Provides
    @Named("backup")
    fun provideBackupApiRetrofitService(@Named("backup") client: OkHttpClient): Retrofit = retrofit("backup/", API_HOST, client, liveData = false)

    @Provides
    @Singleton
    fun provideBackupApiService(@Named("backup") retrofit: Retrofit): BackupApiService = retrofit.create(BackupApiService::class.java)

    /**
     * Needs no Context, because the interceptor takes only constants: the key id, the secret bytes
     * and three header names.
     */
    @Provides
    @Singleton
    @Named("issueApiV2")
    fun provideIssueApiV2OkHttp3Client(): OkHttpClient =
        client(HMacInterceptor(JSON, ISSUE_API_KEY, ISSUE_API_SECRET.toByteArray(), "X-Api-Key", "X-Api-Nonce", "X-Api-Signature"))

    /**
     * One Retrofit on ISSUE_API_HOST, shared by the phone verification and issuance services.
     */
    @Provides
    @Singleton
    @Named("issueApiV2")
    fun provideIssueApiV2RetrofitService(@Named("issueApiV2") client: OkHttpClient): Retrofit = retrofit("issue/", ISSUE_API_HOST, client)

    @Provides
    @Singleton
    fun providePhoneVerificationApiService(@Named("issueApiV2") retrofit: Retrofit): PhoneVerificationApiService =
        retrofit.create(PhoneVerificationApiService::class.java)

    @Provides
    @Singleton
    fun provideIssuanceApiService(@Named("issueApiV2") retrofit: Retrofit): IssuanceApiService = retrofit.create(IssuanceApiService::class.java)
}
