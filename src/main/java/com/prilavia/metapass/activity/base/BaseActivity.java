/*
 * Base class for the app's screens. It locks them to portrait (skipped on API level O), keeps
 * their content out of autofill and builds the app bar, either from a LayoutAppbarBinding or by
 * inflating a layout and looking up the toolbar views. It also offers shared alert dialogs, one
 * loading spinner kept in a static field shared by every instance, status bar colouring and
 * vibration. checkVcStatus walks the stored credentials per attestation id on background threads.
 * It drops expired or server-deleted ones, then reports back on the UI thread through
 * UpdateListener and shows dialogs, and the mobile id case restarts the auth flow.
 */
package com.prilavia.metapass.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.LoadingDialogFragment;
import com.prilavia.metapass.MetaMobileIdApplication;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.verification.AuthMobileActivity;
import com.prilavia.metapass.activity.verification.StoreVcData;
import com.prilavia.metapass.api.authAPI.model.AttestationVo;
import com.prilavia.metapass.api.credential.CredentialController;
import com.prilavia.metapass.api.pushAPI.PushAPI;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.databinding.LayoutAppbarBinding;
import com.prilavia.metapass.util.PrintLog;
import com.qualator.vc.VerifiableCredential;
import com.qualator.vc.VerifiableSignedJWT;
import com.nimbusds.jwt.SignedJWT;

import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    public final static String ACTION_PUSH_RECEIVE_CENTAP = "push_receive_centap";
    public final static String ACTION_PUSH_RECEIVE_CITY_HALL = "push_receive_city_hall";
    /**
     * Static, so every instance shares it: holds the local class name passed to the last
     * setActivityView call, and stays null until one happens.
     */
    static String activityName = null;

    /**
     * toolbar, titleView and baseline are only assigned in setActivityView, so setToolbarVisiblity
     * and setBaselineVisiblity need that call first.
     */
    private Toolbar toolbar;
    private ImageView titleImage;
    private TextView titleView;
    private View baseline;

    /**
     * Set by setActionBar; setTitleText and setBackButtonVisibility work on this binding, so they
     * need setActionBar to have run.
     */
    LayoutAppbarBinding appBarBinding;
    /**
     * Static, so a single spinner is tracked across all activities and the static
     * stopPrgressDialog can dismiss it without an instance.
     */
    private static LoadingDialogFragment progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the override below, so on API level O this request is dropped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Every orientation request from any caller is skipped when the device runs API level O
        // (26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void setContentView(View view) {
        // Covers only the View overload of setContentView; the view and all its descendants are
        // excluded from autofill.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        super.setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set action bar
     **/
    public void setActionBar(LayoutAppbarBinding appBarBinding, String title, boolean showBackButton, boolean largeTitle) {
        // Kept so the later title and back-button setters reach the same views.
        this.appBarBinding = appBarBinding;

        setSupportActionBar(appBarBinding.appbar);
        // Large mode sets 24sp and hides the underline; the normal path leaves the underline
        // untouched, so a line hidden earlier stays hidden.
        if(largeTitle) {
            appBarBinding.appbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            appBarBinding.appbarBottomLine.setVisibility(View.INVISIBLE);
        }
        appBarBinding.back.setOnClickListener(v-> onBackPressed());
        appBarBinding.back.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        appBarBinding.appbarTitle.setText(title);

    }
    /**
     * Defaults largeTitle to false; the two-argument form below also defaults showBackButton to
     * true.
     */
    public void setActionBar(LayoutAppbarBinding appBarBinding, String title, boolean showBackButton) {
        setActionBar(appBarBinding, title, showBackButton, false);
    }
    public void setActionBar(LayoutAppbarBinding appBarBinding, String title) {
        setActionBar(appBarBinding, title, true);
    }
    public void setActionBarLargeTitle(LayoutAppbarBinding appBarBinding, String title, Boolean showBackButton) {
        setActionBar(appBarBinding, title, showBackButton, true);
    }

    public void setActionBarDisableUnderLine(LayoutAppbarBinding appBarBinding){
        appBarBinding.appbarBottomLine.setVisibility(View.INVISIBLE);
    }

    public void setActionBarEnableUnderLine(LayoutAppbarBinding appBarBinding){
        appBarBinding.appbarBottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates with a null parent, so the root's layout_* attributes are not applied. The toolbar
     * and title views are looked up on this instance, not on the activity argument. The argument
     * therefore has to be this activity for the lookups to find the inflated views.
     */
    public void setActivityView(Activity activity, int layoutView, boolean bActionUse, boolean bBackVisible, boolean bImage, int title, boolean bDivisionLine)
    {
        PrintLog.e("activity name : "+activity.getLocalClassName());
        activityName = activity.getLocalClassName();
        View view = LayoutInflater.from(activity).inflate(layoutView, null);

        // If the activity is a BaseActivity this runs the override above, so autofill exclusion
        // applies here too.
        activity.setContentView(view);
        //목적지 액티비티의 툴바에서 설정한 아이디를 가져온다.
        toolbar = findViewById(R.id.appbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null)
        {
            // bBackVisible controls the built-in title, bActionUse the up arrow and bImage the
            // home icon.
            getSupportActionBar().setDisplayShowTitleEnabled(bBackVisible);
            getSupportActionBar().setDisplayHomeAsUpEnabled(bActionUse);
            getSupportActionBar().setDisplayShowHomeEnabled(bImage);

            titleView = findViewById(R.id.appbar_title);
            baseline = findViewById(R.id.appbar_bottom_line);
            // -1 means keep the layout's own title text.
            if (title != -1)
                titleView.setText(title);
        }
    }
    public void setSupportActionBarShow(boolean showSupportActionBar)
    {
        // Does nothing when no support action bar is set.
        if(getSupportActionBar() != null) {
            if (showSupportActionBar) getSupportActionBar().show();
            else getSupportActionBar().hide();
        }
    }
    public void setToolbarVisiblity(int state){
        toolbar.setVisibility(state);
    }
    public void setBaselineVisiblity(int state){
        baseline.setVisibility(state);
    }
    public void setTitleText(int stringRes){
        appBarBinding.appbarTitle.setText(stringRes);
    }
    public void setTitleText(CharSequence text){
        appBarBinding.appbarTitle.setText(text);
    }
    public void setBackButtonVisibility(boolean visible){
        appBarBinding.back.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public String getActivityName(){return activityName;}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The toolbar up arrow acts the same as the back button.
            case android.R.id.home:{
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    //공통 프로그래스 다이얼로그를 disMiss
    public void stopProgressDialog()
    {
        PrintLog.e("stopProgressDialog");
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Same as stopProgressDialog but static and without logging, usable where no activity instance
     * is at hand.
     */
    public static void stopPrgressDialog()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    //네트워크 연결 실패 메세지 다이얼로그를 display
    public static void networkErrorDialog(Context ctx){
        if (ctx != null){
            // When called off the main thread, re-posts itself to the main looper and returns, so
            // the dialog is always built on the UI thread.
            if(Thread.currentThread() != Looper.getMainLooper().getThread()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    BaseActivity.networkErrorDialog(ctx);
                });
                return;
            }
            // Not cancelable, so only OK closes it, and OK also finishes ctx, which must therefore
            // be an Activity for the cast to succeed.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.MyDialogTheme);
            builder.setMessage(R.string.error_network_description);
            builder.setPositiveButton(R.string.ok, (dialog,which)->{
                dialog.dismiss();
                ((Activity) ctx).finish();
            }).setCancelable(false);

            builder.show();
        }
    }
    //상태바 배경색상을 설정한다.
    public static void updateStatusBarColor(Activity ctx, String color) {// Color must be in hexadecimal fromat
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // other input.
        Window window = ctx.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
    }
    public static void updateStatusBarColor(Activity ctx, int colorResid) {
        Window window = ctx.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(ctx,colorResid));
    }

    public void setVibrator(long millis)
    {
        // Skips vibrating when the system returns no vibrator service.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
        {
            vibrator.vibrate(millis);
        }
    }

    public void showProgressDialog(Activity activity)
    {
        // Any spinner still tracked is dismissed first, so at most one is held at a time; the new
        // one is attached to this activity's fragment manager.
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new LoadingDialogFragment();
            progressDialog.show(getSupportFragmentManager(), "TAG");
        });
    }
    
    public void showAlertDialog(String strMsg)
    {
        showAlertDialog(this, strMsg, null);
    }

    public void showAlertDialog(String strMsg, DialogInterface.OnClickListener listener)
    {
        showAlertDialog(this, strMsg, listener);
    }

    /**
     * A null listener gets a default OK button that only dismisses the dialog.
     */
    public static void showAlertDialog(Context context, String strMsg, DialogInterface.OnClickListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setMessage(strMsg);

        if (listener == null)
            builder.setPositiveButton(R.string.ok, (d,w)->d.dismiss());
        else
            builder.setPositiveButton(R.string.ok, listener);

        builder.show();
    }

    protected void checkVcStatus(UpdateListener updateListener) {

        // Lists stored ids through the application context rather than this activity.
        Map<String, Set<String>> vcList = StoreVcData.getInstance().getAllVCDatas(MetaMobileIdApplication.getInstance().getApplicationContext());
        // Every stored id except MOBILE is checked, then MOBILE is checked whether or not it is
        // stored. Each call starts its own thread, so this fixes only the start order, not which
        // check finishes first.
        for (String aaId : vcList.keySet()) {
            if (!StringUtils.equals(aaId, AuthMobileActivity.MOBILE)) {
                checkVcStatus(aaId, updateListener);
            }
        }
        checkVcStatus(AuthMobileActivity.MOBILE, updateListener);
    }

    /**
     * Does nothing when no credential is stored for aaId. Only the first string from the set's
     * iterator is parsed, and any exception during parsing or checking is logged and that id
     * skipped.
     */
    protected void checkVcStatus(String aaId, UpdateListener updateListener) {
        new Thread(()-> {
            Set<String> vcs = StoreVcData.getInstance().getVCData(this, aaId);
            if (vcs != null && vcs.size() > 0) {
                try {
                    VerifiableCredential vc = (VerifiableCredential) VerifiableSignedJWT.toVerifiable(SignedJWT.parse(vcs.iterator().next()));
                    // Expired when the expiry time is at or before now. With expiry 5000 ms and
                    // now 5000 ms the credential is removed locally without asking the server.
                    if ((vc.getExpriationDate() != null) && (vc.getExpriationDate().getTime() <= System.currentTimeMillis())) {
                        StoreVcData.getInstance().removeVCData(this, aaId);
                        AttestationVo expiredAa = ServiceDataSet.getInstance().getAa(aaId);
                        // With a known attestation the title becomes its name, a space, then the
                        // expiry text; otherwise only the expiry text.
                        String title = (expiredAa != null ? expiredAa.name() + " " : "") + getString(R.string.alarm_expired_desc);
                        // The expiry is passed in seconds: 5000 ms becomes 5.
                        PushAPI.getInstance(this).requestWriteMessage(title, vc.getExpriationDate().getTime() / 1000, vc.getId().toString());
                        // The listener is told about every removal, but a dialog appears only when
                        // the attestation is known. For MOBILE the dialog cannot be cancelled, and
                        // OK closes this task's activities and reopens AuthMobileActivity.
                        runOnUiThread(()-> {
                            updateListener.update(aaId);
                                AttestationVo aa = ServiceDataSet.getInstance().getAa(aaId);
                                if (aa != null) {
                                    if (StringUtils.equals(aaId, AuthMobileActivity.MOBILE)) {
                                        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                                        alert.setCancelable(false);
                                        alert.setMessage(title);
                                        alert.setPositiveButton(R.string.ok, (dialog, which) -> {
                                            finishAffinity();
                                            startActivity(AuthMobileActivity.create(this, false, true));
                                        });
                                        alert.show();
                                    } else {
                                        showAlertDialog(title);
                                    }
                                }
                        });
                    } else if ((vc.getExpriationDate() == null) || (vc.getExpriationDate().getTime() > System.currentTimeMillis())) {
                        CredentialController.getCredentialStatus(vc.getId().toString(), (status, error)-> {
                            PrintLog.e("[VC status] " + aaId + " " + status);
                            // Only HTTP 404 or 410 removes the credential; any other status leaves
                            // it stored.
                            if ((status == 404) || (status == 410)) {
                                StoreVcData.getInstance().removeVCData(this, aaId);
                                // The callback may arrive off the UI thread, so the listener and
                                // dialogs are switched onto it, with the same MOBILE and other-id
                                // split as the expiry case.
                                runOnUiThread(()-> {
                                        updateListener.update(aaId);
                                        AttestationVo aa = ServiceDataSet.getInstance().getAa(aaId);
                                        if (aa != null) {
                                            if (StringUtils.equals(aaId, AuthMobileActivity.MOBILE)) {
                                                AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                                                alert.setCancelable(false);
                                                alert.setMessage(getString(R.string.deleted_vc, StringUtils.addJosaAfterWord(aa.name(), "이", "가")));
                                                alert.setPositiveButton(R.string.ok, (dialog, which) -> {
                                                    finishAffinity();
                                                    startActivity(AuthMobileActivity.create(this, false, true));
                                                });
                                                alert.show();
                                            } else {
                                                showAlertDialog(getString(R.string.deleted_vc, StringUtils.addJosaAfterWord(aa.name(), "이", "가")));
                                            }
                                        }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    PrintLog.e("[VC status] " + aaId + " parse error");
                }
            }

        }).start();
    }

    /**
     * Called on the UI thread with the attestation id whose credential was just removed.
     */
    public interface UpdateListener {
        void update(String aaId);
    }
}
