/*
 * Shows the terms screen, where two agreement boxes and an agree-all box gate a confirm button
 * that creates an identity in the background. The check listeners keep agree-all in step with the
 * two individual boxes, and only agree-all's state enables the button. Confirm runs
 * CreateMetaIdTask, which shows a progress overlay, calls DidWalletService.createIdentity off the
 * main thread and, on success, sets default favorites and opens phone verification; on failure it
 * offers retry or cancel. Back leads to service selection unless the progress overlay is visible.
 */
package com.prilavia.metapass.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.prilavia.android.util.AsyncTaskResult;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity;
import com.prilavia.metapass.api.pushAPI.PushAPI;
import com.prilavia.metapass.api.pushAPI.PushAPIResponseVo;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.databinding.ActivityTncBinding;
import com.prilavia.metapass.did.DidWalletService;
import com.prilavia.metapass.util.OnSingleClickListener;
import com.prilavia.metapass.util.PrintLog;
import com.prilavia.metapass.widget.AsyncProgressLoader;

public class TncActivity extends BaseActivity {
    private ActivityTncBinding binding;
    /**
     * Receives the push-token registration result from PushAPI.registerToken; the observer in
     * onCreate treats a null value as a network failure and only logs the code of a non-null one.
     */
    private MutableLiveData<PushAPIResponseVo> response = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tnc);
        setActionBar(binding.toolbar, getString(R.string.service_policy), true);

        // Observed with this activity as lifecycle owner, so values are delivered only while the
        // activity is at least started, and the observer is removed when it is destroyed.
        response.observe(this, new Observer<PushAPIResponseVo>() {
            @Override
            public void onChanged(PushAPIResponseVo pushAPIResponseVo) {
                if(pushAPIResponseVo != null){
                    PrintLog.e("code = " + pushAPIResponseVo.getCode());
                } else {
                    networkErrorDialog(TncActivity.this);
                }
            }
        });

        // Runs after the binding is set, because every listener set up in init dereferences
        // binding.
        init();
    }

    @Override
    public void onBackPressed() {
        // A visible overlay means an identity is being created, so back is ignored; otherwise back
        // opens SelectServiceActivity and finishes this screen.
        if (binding.progresslayout.getVisibility() != View.VISIBLE) {
            startService();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow shares the back logic, including being ignored while the
                // overlay shows.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {

        binding.confirmBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Disabled before the task starts so a second tap cannot start a second identity
                // creation while the first runs.
                binding.confirmBtn.setEnabled(false);
                // Passes a single null argument that doInBackground ignores; the thread-pool
                // executor lets the task run alongside other AsyncTasks instead of queuing on the
                // default serial executor.
                new TncActivity.CreateMetaIdTask(TncActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null});
            }
        });

        binding.agreeAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles all three boxes together, and the order matters for the interim states:
                // when checking, agree-all is set first, then checkAgree1's listener sees
                // checkAgree2 still unchecked and clears agree-all (disabling confirm), and
                // finally checkAgree2's listener sees both checked and sets agree-all again,
                // leaving the button enabled.
                if (binding.checkAgreeAll.isChecked()) {
                    binding.checkAgreeAll.setChecked(false);
                    binding.checkAgree1.setChecked(false);
                    binding.checkAgree2.setChecked(false);
                } else {
                    binding.checkAgreeAll.setChecked(true);
                    binding.checkAgree1.setChecked(true);
                    binding.checkAgree2.setChecked(true);
                }
            }
        });

        binding.checkAgree1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.checkAgree1.isChecked()) {
                    binding.checkAgree1.setChecked(true);
                } else {
                    binding.checkAgree1.setChecked(false);
                }
            }
        });

        binding.checkAgree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.checkAgree2.isChecked()) {
                    binding.checkAgree2.setChecked(true);
                } else {
                    binding.checkAgree2.setChecked(false);
                }
            }
        });

        // Any change to either individual box, from a tap or from the agree-all row, recomputes
        // agree-all through setAgreeCheck.
        binding.checkAgree1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAgreeCheck();
            }
        });

        binding.checkAgree2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAgreeCheck();
            }
        });

        binding.checkAgreeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Confirm follows agree-all alone, which setAgreeCheck keeps true exactly when
                // both individual boxes are checked.
                if (b) {
                    binding.confirmBtn.setEnabled(true);
                } else {
                    binding.confirmBtn.setEnabled(false);
                }
            }
        });

        binding.checkDesc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title goes to LicenseWebViewActivity as a string resource id, not as text,
                // so the receiver must read it as an int extra.
                startDetailActivity(getString(R.string.url_service_term), R.string.service_policy_agree_title1);
            }
        });

        binding.checkDesc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDetailActivity(getString(R.string.url_privacy), R.string.service_policy_agree_title2);
            }
        });

    }

    /**
     * Finishing keeps the terms screen out of the back stack after verification starts; the
     * overlay is hidden here because the task leaves it visible on success.
     */
    private void startAuthActivity() {
        startActivity(KcbPhoneVerificationActivity.create(this));
        finish();
        binding.progresslayout.setVisibility(View.GONE);
    }

    /**
     * Finishing here means back from service selection does not return to the terms.
     */
    private void startService() {
        Intent i = new Intent(this, SelectServiceActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Both buttons dismiss the dialog and the dismiss listener then opens phone verification, so
     * either answer leads there; OK also starts token registration, whose outcome arrives in
     * response. Being non-cancelable, the dialog closes only through its buttons.
     */
    private void pushSetDialog() {
        final AlertDialog.Builder popDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        popDialog.setMessage(R.string.push_popup_enable);
        popDialog.setCancelable(false);
        popDialog.setPositiveButton(R.string.ok, (d, w) -> {
            PushAPI.getInstance(this).registerToken(response);
            d.dismiss();
        });

        popDialog.setNegativeButton(R.string.push_popup_enable_cancel, (d, w) -> d.dismiss());
        popDialog.setOnDismissListener(dialogInterface -> startAuthActivity());

        popDialog.show();
    }

    private void startDetailActivity(String url, int title) {
        Intent i = new Intent(this, LicenseWebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        startActivity(i);
    }

    private void setAgreeCheck() {
        // Agree-all becomes true only when both boxes are checked; any other mix clears it, which
        // in turn disables confirm.
        if (binding.checkAgree1.isChecked() && binding.checkAgree2.isChecked()) {
            binding.checkAgreeAll.setChecked(true);
        } else {
            binding.checkAgreeAll.setChecked(false);
        }
    }

    /**
     * Being a static nested class it holds no implicit reference to the activity and reaches it
     * only through getActivity(). Progress values are percentages, and the result wraps either the
     * new identity string or the caught exception.
     */
    static class CreateMetaIdTask extends AsyncProgressLoader<String, Integer, AsyncTaskResult<String>, TncActivity> {
        CreateMetaIdTask(TncActivity activity) {
            super(activity);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground; the visible overlay also blocks back
            // navigation in onBackPressed.
            getActivity().binding.progresslayout.setVisibility(View.VISIBLE);
            updateStatusBarColor(getActivity(), "#B3000000");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Skips the update when the activity is no longer available.
            if (getActivity() != null) {
                getActivity().binding.progressBar.setProgress(values[0], true);
            }
        }

        @Override
        protected AsyncTaskResult<String> doInBackground(String... strings) {
            // Progress moves in fixed steps: 0 and 30 before the identity call and 100 after it
            // returns, with no finer steps from createIdentity itself.
            onProgressUpdate(0);

            try {
                onProgressUpdate(30);
                String did = DidWalletService.getInstance(getActivity()).createIdentity();
                onProgressUpdate(100);
                return new AsyncTaskResult<>(did);
            } catch (Exception e) {
                return new AsyncTaskResult<String>(e);
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<String> vo) {

            // On error the overlay is hidden, the error is reported and logged, and a
            // non-cancelable dialog offers retry or cancel; retry builds a new task because an
            // AsyncTask instance can execute only once, and cancel finishes the activity.
            if (vo.getError() != null) {
                getActivity().binding.progresslayout.setVisibility(View.GONE);
                PrintLog.crash(vo.getError());
                PrintLog.e(vo.getError().getMessage());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                builder.setMessage(getActivity().getString(R.string.error_creation_meta_id));
                builder.setPositiveButton(getActivity().getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new TncActivity.CreateMetaIdTask(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null});
                        dialog.dismiss();
                    }
                }).setCancelable(false);
                builder.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        getActivity().finish();
                    }
                });

                builder.show();
            } else {
                // On success the default favorites are set before leaving for phone verification.
                ServiceDataSet.getInstance().setDefaultFavorites();
                PrintLog.e(vo.getResult());
                getActivity().startAuthActivity();
            }
        }

    }
}
