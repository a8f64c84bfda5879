/*
 * Checks, under Robolectric and against the StandInServer, that the launch's registry sync fills
 * ServiceDataSet and RegistryManager's credential name list. It also checks that the auth API's
 * version endpoint reports the versions the server was set to.
 */
package com.prilavia.metapass.data

import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.api.authAPI.AuthAPI
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.Repos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.AuthBackend
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RegistryManagerTest {
    private val server = StandInServer.start()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun registrySyncFillsTheServiceDataSet() {
        // Repos.syncRegistry clears ServiceDataSet once loadInfoData's callback has fired, so
        // these lookups pass only if getInstance rebuilds the set from what the sync left behind.
        Repos().syncRegistry()
        val data = ServiceDataSet.getInstance()
        assertEquals("Mobile phone", data.getAa("mobile").title)
        assertEquals("Visitor pass", data.getSp(AuthBackend.PASS_SP_ID).title)
        assertEquals("Name", RegistryManager.getVCNameList(context)["NameCredential"]!!.title)
    }

    @Test fun versionCheckReadsTheServersVersionsAndAnUnknownOsIsNotFound() {
        val api = AuthAPI.getInstance().authAPIInfo
        server.auth.setVersion("aos", "1.2.0", "1.1.1")
        try {
            val aos = api.getAppVersion("aos").execute().body()!!.data.aos
            // Both sides go through SplashActivity.getVersionToInt, so the strings are compared as
            // the splash screen compares them.
            assertEquals(listOf(SplashActivity.getVersionToInt("1.2.0"), SplashActivity.getVersionToInt("1.1.1")), listOf(aos.getCurrentVersion(), aos.getMinVersion()))
        } finally {
            // Putting the versions back in finally keeps the changed values from outliving this
            // check even when the assertion throws.
            server.auth.setVersion("aos", "1.1.1", "1.0.0")
        }
        // An OS key the server has no entry for, here "web", gets a 404 response.
        assertEquals(404, api.getAppVersion("web").execute().code())
    }
}
