/*
 * Checks QRCodeScanActivity as a screen started for a result through QRCodeScanActivity.startScan.
 * The int argument picks the description text: 2 shows qr_desc1 and 3 shows qr_desc3. The camera
 * is never used; cameraSees posts a decode-success message straight to the BarcodeView's private
 * result handler, the way the decoder reports a hit. The first test follows the scanned text back
 * through a result intent that IntentIntegrator can parse. The second moves the main looper's
 * clock to watch the countdown and the timeout dialog.
 */
package com.prilavia.metapass.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.prilavia.metapass.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class QRCodeScanActivityTest {

    @Test fun scannedTextGoesBackToTheScreenThatAskedForIt() {
        val asking = Robolectric.buildActivity(Activity::class.java).setup().get()
        QRCodeScanActivity.startScan(asking, 2)
        val scan = shadowOf(asking).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(QRCodeScanActivity::class.java, scan.intent).setup().get()
        assertEquals(screen.getString(R.string.qr_desc1), screen.findViewById<TextView>(R.id.qrDesc).text.toString())

        // ShadowMediaPlayer needs media info for any source it prepares. This gives the beep a 200
        // ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) } // the beep
        val text = "openid4vp://authorize?request_uri=http%3A%2F%2F127.0.0.1%2Fverifier%2Frequest%2F1"
        cameraSees(screen.findViewById<DecoratedBarcodeView>(R.id.zxingBarcodeScanner).barcodeView, text)
        // One second of looper time lets the beep and any delayed finish run before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.isFinishing)
        shadowOf(asking).receiveResult(scan.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // parseActivityResult reads contents in the ZXing integration format, so matching text
        // shows the screen answered in that format.
        assertEquals(text, IntentIntegrator.parseActivityResult(scan.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent).contents)
    }

    @Test fun scanTimesOutAfterThreeMinutes() {
        val asking = Robolectric.buildActivity(Activity::class.java).setup().get()
        QRCodeScanActivity.startScan(asking, 3)
        val screen = Robolectric.buildActivity(QRCodeScanActivity::class.java, shadowOf(asking).nextStartedActivityForResult.intent).setup().get()
        assertEquals(screen.getString(R.string.qr_desc3), screen.findViewById<TextView>(R.id.qrDesc).text.toString())
        // After 170 of the 180 seconds, 10 seconds remain, so the minutes part of the countdown
        // reads 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(170))
        assertTrue(screen.findViewById<TextView>(R.id.countTimer).text.startsWith("0 : "))
        // Eleven more seconds make 181 in all, past the three-minute limit, which brings up the
        // timeout alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.qr_timeout), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /** What the decoder reports when the camera frames a QR code holding [text]. */
    private fun cameraSees(view: BarcodeView, text: String) {
        // The handler is taken by reflection from BarcodeView's private resultHandler field, so
        // this depends on that field name in the library.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        val result = BarcodeResult(Result(text, text.toByteArray(), null, BarcodeFormat.QR_CODE), null)
        // zxing_decode_succeeded carrying a BarcodeResult is the success message the decoder
        // sends. The null second argument to BarcodeResult means no source frame.
        handler.sendMessage(Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded, result))
    }
}
