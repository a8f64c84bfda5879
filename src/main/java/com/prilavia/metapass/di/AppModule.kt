/*
 * Hilt module in the singleton component that supplies five app-wide objects, three of them built
 * from the application Context. @Singleton on each provider makes the component create each object
 * at most once and reuse it for every injection.
 */
package com.prilavia.metapass.di

import android.content.Context
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.util.KeepinPreference
import com.prilavia.qualator.core.crypto.KeyManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kr.co.quavilor.mcardsdk.serverapi.ApiModule

/** App-wide singletons: preferences, the registry cache, the key manager and the card SDK's server module. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun providePreferences(@ApplicationContext context: Context): AppPreferences = AppPreferences(context)

    @Provides
    @Singleton
    fun provideServiceDataSet(): ServiceDataSet = ServiceDataSet.getInstance()

    @Provides
    @Singleton
    fun provideKeyManager(): KeyManager = KeyManager.getInstance()

    @Provides
    @Singleton
    fun provideAdtModule(@ApplicationContext context: Context): ApiModule = ApiModule.getInstance(context)

    @Provides
    @Singleton
    fun provideKeepinPreferences(@ApplicationContext context: Context): KeepinPreference = KeepinPreference.getInstance(context)
}
