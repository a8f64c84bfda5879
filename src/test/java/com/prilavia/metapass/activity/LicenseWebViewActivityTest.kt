/*
 * Drives LicenseWebViewActivity under Robolectric in two ways: through LauncherActivity's notice
 * action, and from an intent built by LicenseWebViewActivity.create. In both tests the network is
 * switched by calling the registered network callbacks directly through the ConnectivityManager
 * shadow. The page therefore reacts as if the default network had come up or gone down. The first
 * test checks that the URL loads only once the network is up, and that the WebViewClient keeps
 * same-host links but sends other hosts to the browser. The second checks the network error dialog
 * and that its OK button finishes the page.
 */
package com.prilavia.metapass.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class LicenseWebViewActivityTest {

    @Before fun device() { TestDevice.boot() }

    /** The device reports its default network up or down to every registered callback. */
    private fun network(up: Boolean, activity: android.app.Activity) {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // The callbacks are copied with toList before any is called, so a callback that
        // unregisters or registers during onAvailable or onLost does not disturb the loop. The
        // same network id is passed for both up and down.
        shadowOf(cm).networkCallbacks.toList().forEach { if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        // Idling the main looper runs whatever the callbacks posted, so assertions after this call
        // see the page's reaction.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only getUrl varies between calls. The other answers describe a plain main-frame GET that the
     * user tapped.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test fun launcherNoticeIntentOpensTheNoticePageOnceTheNetworkIsUp() {
        // The metapass.server system property gives the server's base URL. The host swap below
        // expects it to contain 127.0.0.1.
        val url = System.getProperty("metapass.server") + "notice"
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(LauncherActivity.ACTION_NOTICE).putExtra("url", url)).setup().get()
        // LauncherActivity finishes at once and hands the URL on in the next started activity,
        // which is built as the page.
        assertTrue(launcher.isFinishing)
        val page = Robolectric.buildActivity(LicenseWebViewActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        assertEquals(page.getString(R.string.setting_notice), page.findViewById<TextView>(R.id.appbar_title).text.toString())
        val web = page.findViewById<WebView>(R.id.webView)
        assertTrue(web.settings.javaScriptEnabled)
        // Nothing loads at creation; loading waits for the network callback below.
        assertNull(shadowOf(web).lastLoadedUrl)

        network(true, page)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // A link to the page's own host stays in the view; one to another host goes to the browser.
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, request(url + "/2")))
        val other = url.replace("127.0.0.1", "localhost")
        assertTrue(client.shouldOverrideUrlLoading(web, request(other)))
        // The override starts an ACTION_VIEW intent for the foreign link; the assertions below
        // read it back.
        val browser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(other, browser.dataString)
    }

    @Test fun losingTheNetworkShowsTheNetworkErrorAndOkClosesThePage() {
        val page = Robolectric.buildActivity(LicenseWebViewActivity::class.java,
            LicenseWebViewActivity.create(org.robolectric.RuntimeEnvironment.getApplication(), R.string.setting_notice, "about:blank")).setup().get()
        // The page is built with about:blank, so this test exercises only the lost-network path.
        network(false, page)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(page.getString(R.string.error_network_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(page.getString(R.string.error_network_description), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
