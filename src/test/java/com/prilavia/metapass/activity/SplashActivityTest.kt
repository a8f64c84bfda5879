/*
 * Exercises SplashActivity's routing on a device prepared by TestDevice, whose helpers set the
 * user's state, launch screens and wait for work to finish. Each test launches the splash as the
 * home-screen launcher would. The next helper then reads the class of the screen it starts,
 * waiting because the splash decides only after its background work. Between launches,
 * TestDevice.close ends the previous run before a state helper moves the user on, so one test can
 * step through several states. Server behaviour is steered through TestDevice.server. The version
 * test restores it in a finally block.
 */
package com.prilavia.metapass.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.main.MainActivity
import com.prilavia.metapass.permission.PermissionGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before fun device() { TestDevice.boot() }

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER matches the intent the home screen sends, here aimed
     * explicitly at SplashActivity.
     */
    private fun launcher() = TestDevice.launch<SplashActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java))

    /** The class of the next screen [from] starts (waiting for it). */
    private fun next(from: Activity): String {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow. The first non-null one is
        // therefore kept in next, since polling again would lose it.
        TestDevice.waitUntil("${from.javaClass.simpleName} to start a screen") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        // The started intent must be explicit; an implicit one has no component and fails here
        // with a null pointer.
        return next!!.component!!.className
    }

    @Test fun aFreshInstallShowsThePermissionGuideThenSyncsAndReachesServiceSelection() {
        val splash = launcher()
        // A fresh install has not seen the guide, so the splash sends the user to
        // PermissionGuideActivity first.
        assertEquals(PermissionGuideActivity::class.java.name, next(splash))
        val guide = TestDevice.launch<PermissionGuideActivity>(Intent(app, PermissionGuideActivity::class.java))
        TestDevice.tap(guide, R.id.confirm)
        assertTrue(guide.isFinishing)
        // Confirming the guide starts the splash again, and this second splash goes on to service
        // selection.
        val again = TestDevice.follow<SplashActivity>(guide)
        assertEquals(SelectServiceActivity::class.java.name, next(again))
        // The splash shows the company logo from the server.
        val logo = ViewModelProvider(again)[SplashViewModel::class.java].defaultLogoImage
        TestDevice.waitUntil("the logo") { logo.value?.data?.url != null }
        // The expected logo is com_01.png under the server's files path.
        assertEquals(TestDevice.server.url("files") + "com_01.png", logo.value!!.data!!.url)
    }

    @Test fun eachUserStateRoutesToItsScreen() {
        // Each state helper moves the stored user one step on. Identity only leads to phone
        // verification, a verified phone to PIN registration, and a set PIN to PIN entry.
        TestDevice.identityOnly()
        assertEquals(KcbPhoneVerificationActivity::class.java.name, next(launcher()))
        TestDevice.close()
        TestDevice.phoneVerified()
        assertEquals(RegisterPinActivity::class.java.name, next(launcher()))
        TestDevice.close()
        TestDevice.pinSet()
        assertEquals(VerifyPinActivity::class.java.name, next(launcher()))
        TestDevice.close()
        // The PIN set above stays; only the app lock is turned off, which lets the same device
        // reach MainActivity.
        AppLockBase.setAppLock(app, false)
        assertEquals(MainActivity::class.java.name, next(launcher()))
    }

    @Test fun offlineTheSplashAsksToRetryAndGoesOnOnceOnline() {
        TestDevice.guideSeen()
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is saved before going offline so it can be restored later.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null active network makes the splash see no connection and show its retry dialog.
        cm.setActiveNetworkInfo(null)
        val splash = launcher()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_network_description), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // still offline: asked again
        // The always-true condition is used only to let the work after the click run before
        // checking for a new dialog.
        TestDevice.waitUntil { true }
        // The retry shows a new dialog instance rather than reusing the old one, so the identity
        // check shows a second prompt appeared.
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
        cm.setActiveNetworkInfo(online)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(SelectServiceActivity::class.java.name, next(splash))
    }

    /** The sync goes on only with all three registry lists (else it asks to retry); the version check goes on unless the app is below the required version. */
    @Test fun theSyncNeedsAllThreeListsAndOnlyARequiredUpdateStopsTheVersionCheck() {
        TestDevice.guideSeen()
        // With vcs and app both in maintenance, the sync cannot fetch its lists, and the splash
        // stays on its retry dialog.
        val ref = TestDevice.server.auth.maintenance
        try {
            ref += listOf("vcs", "app")
            val splash = launcher()
            TestDevice.waitUntil("the retry dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertNull(shadowOf(splash).nextStartedActivity)
            // With only app left, the sync completes. The failing version check does not hold up
            // routing.
            ref -= "vcs" // the version check still fails (503)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertEquals(SelectServiceActivity::class.java.name, next(splash))
            TestDevice.close()
            ref.clear()
            // The second argument is the latest version and the third the minimum required, as the
            // two cases here show. A required 9.0.0 above the app forces the update; a required
            // 1.1.1 does not.
            TestDevice.server.auth.setVersion("aos", "9.0.0", "9.0.0") // newer than the app, required
            val outdated = launcher()
            TestDevice.waitUntil("the update dialog") { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
            // The update prompt is a platform AlertDialog, unlike the AppCompat dialog for network
            // errors, hence the different cast.
            assertEquals(app.getString(R.string.update_popup_force), shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message)
            assertNull(shadowOf(outdated).nextStartedActivity)
            TestDevice.close()
            TestDevice.server.auth.setVersion("aos", "9.0.0", "1.1.1") // newer, not required
            assertEquals(SelectServiceActivity::class.java.name, next(launcher()))
        } finally {
            // Restoring in finally means a failed assertion does not leave the server in
            // maintenance or with raised versions.
            ref.clear()
            TestDevice.server.auth.setVersion("aos", "1.1.1", "1.0.0")
        }
    }

    /** The launcher shortcut "MAIN" opens the splash (its "NOTICE" is LicenseWebViewActivityTest's). */
    @Test fun theMainShortcutOpensTheSplash() {
        // LauncherActivity finishes itself and forwards the MAIN shortcut to the splash.
        val main = TestDevice.launch<LauncherActivity>(Intent(LauncherActivity.ACTION_MAIN).setClass(app, LauncherActivity::class.java))
        assertTrue(main.isFinishing)
        assertEquals(SplashActivity::class.java.name, next(main))
    }
}
