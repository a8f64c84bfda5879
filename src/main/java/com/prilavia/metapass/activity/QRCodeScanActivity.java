/*
 * Provides a QR scanner screen driven by the zxing-android-embedded CaptureManager. It is launched
 * through startScan, and its result returns to the caller through the IntentIntegrator result
 * extras. A static activityType set before launch picks the description text. The scanner laser is
 * hidden, the framing rectangle is stretched to the whole preview, and a three-minute countdown
 * closes the screen if nothing is scanned. onActivityResult can also decode a QR code from a
 * picked image and return it under the same extra keys as a camera scan.
 */
package com.prilavia.metapass.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.prilavia.android.util.BitmapUtils;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.databinding.ActivityQrcodeScanBinding;
import com.prilavia.metapass.util.PrintLog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.lang.reflect.Field;

public class QRCodeScanActivity extends BaseActivity {
    private ActivityQrcodeScanBinding binding;
    CaptureManager capture;

    private static final int REQUEST_CODE_GET_IMAGE = 0x103; // Image 보기
    /**
     * This is static so that startScan can set it before the activity exists. It keeps its value
     * until the next startScan call.
     */
    private static int activityType = 0;
    public static void startScan(Activity activity, int type){
        activityType = type;

        // This limits decoding to QR codes. IntentIntegrator delivers the scan result to the
        // calling activity's onActivityResult.
        new IntentIntegrator(activity).setCaptureActivity(QRCodeScanActivity.class).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).initiateScan();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrcodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> onBackPressed());
        binding.title.setText(getString(R.string.qr_title));
        // Types 2 and 3 choose a description string. Any other type keeps the layout's default
        // text.
        if(activityType == 2) {
            binding.qrDesc.setText(R.string.qr_desc1);
        } else if(activityType == 3){
            binding.qrDesc.setText(R.string.qr_desc3);
        }

        ViewfinderView vfView = binding.zxingBarcodeScanner.getViewFinder();
        try {
            // ViewfinderView reads laser alpha values from SCANNER_ALPHA. Replacing it with a
            // one-element zero array draws the laser fully transparent. If reflection fails, the
            // exception is ignored and the default laser remains.
            Field scannerAlphaField = vfView.getClass().getDeclaredField("SCANNER_ALPHA");
            scannerAlphaField.setAccessible(true);
            scannerAlphaField.set(vfView, new int[1]);
        }catch(Exception e){}

        // This runs on every layout pass, so the framing rectangle keeps matching the preview size
        // and the whole view becomes the scan area.
        binding.zxingBarcodeScanner.getBarcodeView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int width = binding.zxingBarcodeScanner.getBarcodeView().getWidth();
            int height =  binding.zxingBarcodeScanner.getBarcodeView().getHeight();
            binding.zxingBarcodeScanner.getBarcodeView().setFramingRectSize(new Size(width, height));
        });

        capture = new CaptureManager(this, binding.zxingBarcodeScanner);
        // Reads the scan options that IntentIntegrator put in the launch intent. decode() then
        // starts a single decode on the camera preview.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        startCountDownTimer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The CaptureManager calls in onDestroy, onPause and onResume forward the lifecycle so the
        // camera is opened and released in step with the activity.
        capture.onDestroy();
        // Canceling stops ticks and onFinish from touching views or showing a dialog after the
        // activity is destroyed.
        if(counterTimer != null){
            counterTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GET_IMAGE) {
            if (resultCode == RESULT_OK && data.getData() != null) {
                try {
                    // Asks BitmapUtils for a bitmap sampled toward 512 by 512. The pixel array
                    // then holds one ARGB int per pixel, for example 512 × 384 = 196,608 ints.
                    Bitmap bitmapForScanned = BitmapUtils.decodeSampledBitmapFromInputStream(this,
                            data.getData(), 512, 512);
                    int width = bitmapForScanned.getWidth();
                    int height = bitmapForScanned.getHeight();
                    int[] pixels = new int[(width * height)];
                    bitmapForScanned.getPixels(pixels, 0, width, 0, 0, width, height);

                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    QRCodeReader reader = new QRCodeReader();
                    Result result = reader.decode(bitmap);

                    Intent rIntent = new Intent();
                    // These are the extra keys IntentIntegrator parses, so the caller handles a
                    // picked image the same way as a camera scan.
                    rIntent.putExtra("SCAN_RESULT", result.getText());
                    PrintLog.e("qr request = " + result.getText());
                    rIntent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().name());
                    rIntent.putExtra("SCAN_RESULT_BYTES", result.getRawBytes());
                    setResult(RESULT_OK, rIntent);
                    finish();
                } catch (Exception e) {
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private CountDownTimer counterTimer;
    private void startCountDownTimer(){
        final long LIMIT_TIME = 180000;
        final long INTERVAL_TIME = 1000;
        // Cancels any earlier timer so that two countdowns never update the label at the same
        // time.
        if(counterTimer != null){
            counterTimer.cancel();
        }
        // The timer counts 180,000 ms, which is three minutes, in 1,000 ms ticks.
        counterTimer = new CountDownTimer(LIMIT_TIME,INTERVAL_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished/INTERVAL_TIME;
                String time;

                // The expression secondsLeft - (secondsLeft/60)*60 is the seconds part. Example:
                // 125,000 ms left gives secondsLeft 125, which shows as "2 : 05", with a zero
                // padded onto seconds below 10.
                if((secondsLeft-(secondsLeft/60)*60)>=10)
                    time = secondsLeft/60 + " : " + (secondsLeft - (secondsLeft/60)*60);
                else
                    time = secondsLeft/60+" : 0"+(secondsLeft - (secondsLeft/60)*60);
                binding.countTimer.setText(time);
            }

            @Override
            public void onFinish() {
                binding.countTimer.setVisibility(View.VISIBLE);

                AlertDialog.Builder builder = new AlertDialog.Builder(QRCodeScanActivity.this, R.style.MyDialogTheme);
                builder.setMessage(R.string.qr_timeout);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
                // Dismissing the dialog by any means, including the OK button, finishes the
                // scanner.
                builder.setOnDismissListener(dialog -> QRCodeScanActivity.this.finish());

                builder.show();
            }
        }.start();
    }
}
