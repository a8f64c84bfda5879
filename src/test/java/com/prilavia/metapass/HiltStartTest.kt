/*
 * Two Robolectric tests of the app's launch with Hilt. The first checks the application singleton
 * and its generated component, that SplashActivity gets a Hilt view-model factory and keeps a
 * single SplashViewModel, and that a first run starts the permission guide. The second marks the
 * build as test-signed, expects the splash to show the rooting notice, and expects no activity to
 * start. Both start the server StandInServer provides before each test.
 */
package com.prilavia.metapass

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.SplashViewModel
import com.prilavia.metapass.permission.PermissionGuideActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HiltStartTest {

    @Before fun device() {
        StandInServer.start()
    }

    @Test fun applicationBuildsItsComponentAndSplashGetsItsViewModelFromHilt() {
        val app = RuntimeEnvironment.getApplication() as MetaMobileIdApplication
        assertSame(app, MetaMobileIdApplication.getInstance())
        // SingletonC is the generated application-level component class that Hilt builds for the
        // app.
        assertTrue(app.generatedComponent() is MetaMobileIdApplication_HiltComponents.SingletonC)

        // setup() takes the activity through create, start, resume and visible, so the splash's
        // start-up logic has run.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(splash.defaultViewModelProviderFactory is HiltViewModelFactory)
        // The binding already asked for the view model, so the provider returns that instance.
        val viewModel = ViewModelProvider(splash)[SplashViewModel::class.java]
        assertSame(viewModel, ViewModelProvider(splash)[SplashViewModel::class.java])
        assertNotNull(viewModel.defaultLogoImage)

        // A first run opens the permission guide.
        assertEquals(PermissionGuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test fun onARootedDeviceSplashStopsAtTheRootingNotice() {
        // Build.TAGS containing "test-keys" is what the splash's root check reacts to in this
        // test.
        ShadowBuild.setTags("test-keys")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The cast throws if no dialog was shown or the newest one is not an androidx AlertDialog.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        // If the message view is missing, the text becomes "null" and the assertion fails instead
        // of throwing.
        assertEquals(splash.getString(R.string.rooting_notice), notice.findViewById<TextView>(android.R.id.message)?.text.toString())
        // The notice blocks the launch, so the splash must not have started the guide or any other
        // activity.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
