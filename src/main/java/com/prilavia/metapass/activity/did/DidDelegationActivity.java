/*
 * Shows an incoming delegation request and lets the user refuse it or approve it. onCreate reads
 * the request JWT from the intent and reviews it through the wallet service's execute. On success
 * it keeps the parsed DelegationRequest and builds labelled rows plus two buttons into the
 * container. Approval goes through the PIN screen first, and only its RESULT_OK leads to
 * approveDelegation. A missing or rejected JWT shows a toast and closes the screen. A failed
 * approval shows a toast but leaves the screen open.
 */
package com.prilavia.metapass.activity.did;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.activity.pincode.VerifyPinActivity;
import com.prilavia.metapass.did.DidWalletService;
import com.qualator.platform.oid4vc.DelegationRequest;
import com.qualator.platform.wallet.WalletSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * AI 에이전트 위임 동의 화면. delegation-request+jwt 를 검증해 요청 내용을 보여주고,
 * PIN 인증 후 위임 VC 를 발급(approveDelegation)한다.
 */
public class DidDelegationActivity extends BaseActivity {

    private static final String TAG = "DidDelegation";
    /**
     * Intent extra key under which the caller must put the request JWT string; without it onCreate
     * closes the screen before any review starts.
     */
    public static final String PARAM_REQUEST_JWT = "request_jwt";
    /**
     * Matched in onActivityResult to tell the PIN screen's result apart from any other.
     */
    private static final int REQUEST_CODE_VERIFY_PIN = 1;

    private LinearLayout container;
    /**
     * Set only by the review callback; render and approve read it with no null check, so they must
     * run only after a successful review.
     */
    private DelegationRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityView(this, R.layout.activity_delegation, true, true, true,
                R.string.did_delegation_request_title, false);
        container = findViewById(R.id.delegation_container);

        final String requestJwt = getIntent().getStringExtra(PARAM_REQUEST_JWT);
        if (requestJwt == null) {
            finishWithToast(R.string.did_delegation_request_invalid);
            return;
        }
        final DidWalletService svc = DidWalletService.getInstance(this);
        // Review runs inside svc.execute, and each outcome arrives in exactly one of the two
        // callbacks below.
        svc.execute(() -> svc.wallet().reviewDelegationRequest(requestJwt),
                new DidWalletService.Callback<DelegationRequest>() {
                    @Override public void onSuccess(DelegationRequest result) {
                        request = result;
                        render();
                    }
                    @Override public void onError(Exception e) {
                        Log.w(TAG, "reviewDelegationRequest failed", e);
                        finishWithToast(R.string.did_delegation_request_invalid);
                    }
                });
    }

    /** 목적 / 서비스 / 에이전트 / 권한 / 제약, 그리고 거절·승인 버튼. */
    private void render() {
        // The purpose row is skipped when the purpose is null or empty, while the service, agent
        // and scope rows are always added.
        if (request.getPurpose() != null && !request.getPurpose().isEmpty()) {
            addRow(getString(R.string.did_delegation_purpose), request.getPurpose());
        }
        addRow(getString(R.string.did_delegation_service), PresentationActivity.shortName(request.getVct()));
        addRow(getString(R.string.did_delegation_agent), request.getDelegatee());
        List<String> scopes = new ArrayList<>();
        // Each raw scope is turned into its display label through delegationScopeLabel before
        // joining.
        for (String s : request.getScope()) {
            scopes.add(DidWalletService.delegationScopeLabel(s));
        }
        // Labels go one per line, e.g. two scopes give "label1\nlabel2", and an empty scope list
        // shows "-".
        addRow(getString(R.string.did_delegation_scope), scopes.isEmpty() ? "-" : String.join("\n", scopes));
        if (!request.getConstraints().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Each constraint becomes "key  value" with two spaces, one per line in the map's
            // iteration order, e.g. {max=100} gives "max  100".
            for (Map.Entry<String, Object> e : request.getConstraints().entrySet()) {
                // A newline goes only before the second and later entries, so the text has no
                // leading or trailing blank line.
                if (sb.length() > 0) sb.append("\n");
                sb.append(e.getKey()).append("  ").append(e.getValue());
            }
            addRow(getString(R.string.did_delegation_constraints), sb.toString());
        }

        Button reject = new Button(this);
        reject.setText(R.string.did_delegation_reject);
        // Reject only closes the screen; nothing is sent to the wallet service.
        reject.setOnClickListener(v -> finish());
        container.addView(reject);

        /* 승인은 PIN(생체) 인증을 거친 뒤에만 진행 */
        Button approve = new Button(this);
        approve.setText(R.string.did_delegation_approve);
        // Tapping approve only opens the PIN screen; the approval itself starts from
        // onActivityResult.
        approve.setOnClickListener(v -> startActivityForResult(
                VerifyPinActivity.verifyTo(this, getString(R.string.request_auth_pin_title)), REQUEST_CODE_VERIFY_PIN));
        container.addView(approve);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled PIN screen, does nothing and leaves both buttons
        // in place.
        if (requestCode == REQUEST_CODE_VERIFY_PIN && resultCode == RESULT_OK) {
            approve(new WalletSdk.UserAuth("pin", true));
        }
    }

    private void approve(WalletSdk.UserAuth auth) {
        // The progress dialog is shown before the background call, and both callbacks stop it.
        showProgressDialog(this);
        final DidWalletService svc = DidWalletService.getInstance(this);
        /* 위임 VC 발급과 함께 목록·상세 화면이 읽는 표시 정보(DelegationMeta)가 저장된다. */
        svc.execute(() -> svc.approveDelegation(request, auth), new DidWalletService.Callback<String>() {
            @Override public void onSuccess(String vc) {
                stopProgressDialog();
                Toast.makeText(DidDelegationActivity.this, R.string.did_delegation_approved, Toast.LENGTH_SHORT).show();
                // The returned credential string is not used here; the screen just closes after
                // the toast.
                finish();
            }
            @Override public void onError(Exception e) {
                stopProgressDialog();
                Log.w(TAG, "approveDelegation failed", e);
                // No finish on error, so the approve button stays and the user can try again.
                Toast.makeText(DidDelegationActivity.this, R.string.did_delegation_approve_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends two views per row, a grey 13sp title above a darker 15sp value, so rows appear in
     * the order this is called.
     */
    private void addRow(String title, String value) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(0xFF_88_88_88);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        container.addView(titleView);
        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setTextColor(0xFF_22_22_22);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        container.addView(valueView);
    }

    private void finishWithToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
        finish();
    }
}
