package com.prilavia.metapass.home.groupware

import android.Manifest
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.did.CredentialOfferActivity
import com.prilavia.metapass.activity.did.DidDelegationActivity
import com.prilavia.metapass.activity.did.PresentationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

/** What the groupware scanner does with a scanned code other than a complete sign link. */
@RunWith(RobolectricTestRunner::class)
class AuthenticateGroupwareActivityTest {

    @Before fun device() {
        StandInServer.start()
        AndroidKeyStoreProvider.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun open() = Robolectric.buildActivity(AuthenticateGroupwareActivity::class.java).setup().get()

    /** The decoded text, handed to the callback the screen gave the scanner. */
    private fun scan(screen: AuthenticateGroupwareActivity, text: String) {
        val view = screen.findViewById<DecoratedBarcodeView>(R.id.zxingBarcodeScanner).barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun timeLeft(screen: AuthenticateGroupwareActivity) = screen.findViewById<TextView>(R.id.textView35).text.toString()

    @Test fun scannedDidLinksOpenTheOfferDelegationOrPresentationScreen() {
        val delegation = listOf("""{"typ":"delegation-request+jwt","alg":"ES256"}""", "{}")
            .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) } + ".c2ln"
        for ((text, screen, extra) in listOf(
            Triple("openid-credential-offer://?credential_offer_uri=https%3A%2F%2Fissuer%2Fo%2F1", CredentialOfferActivity::class.java, "offer_uri" to "openid-credential-offer://?credential_offer_uri=https%3A%2F%2Fissuer%2Fo%2F1"),
            Triple("openid4vp://?request=$delegation", DidDelegationActivity::class.java, "request_jwt" to delegation),
            Triple("openid4vp://?request_uri=https%3A%2F%2Fverifier%2Fauthorize%3Fid%3D1", PresentationActivity::class.java, "authorize_url" to "https://verifier/authorize?id=1"),
        )) {
            val scanner = open()
            scan(scanner, text)
            val next = shadowOf(scanner).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            assertEquals(extra.second, next.getStringExtra(extra.first))
            assertTrue(scanner.isFinishing)
        }
    }

    @Test fun anInvalidOrIncompleteCodeIsRefusedAndScanningGoesOnUntilTheThreeMinutesEnd() {
        val scanner = open()
        for (text in listOf("hello", "https://link.metapass.example/?link=metapass%3A%2F%2Fauth%2Fsign%3Fstate%3Ds%26type%3D1", "https://link.metapass.example/x1")) {
            scan(scanner, text)
            assertEquals("유효하지 않는 QR코드입니다.", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
            // The countdown runs again from three minutes.
            val before = timeLeft(scanner)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertNotEquals(before, timeLeft(scanner))
            assertFalse(scanner.isFinishing)
        }
        assertEquals(null, shadowOf(scanner).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertTrue(scanner.isFinishing)
    }
}
