/*
 * Handles an OpenID4VP presentation request. onCreate sends delegation-request JWTs to
 * DidDelegationActivity; otherwise it resolves the authorize URL and fetches the request through
 * DidWalletService.execute. render takes the first DCQL credential query, looks for a held,
 * presentable credential of that vct, lists the requested claim paths as checked boxes and starts
 * the verifier check, after which applyVerifierCheck can enable submission. submit sends the
 * checked paths, and showOutcome shows the verifier's answer in a dialog whose dismissal closes
 * the screen. The fields info, matchedCredential and requestedVct carry state from the fetch
 * through render to submit.
 */
package com.prilavia.metapass.activity.did;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.did.DidWalletService;
import com.qualator.platform.core.crypto.CompactJws;
import com.qualator.platform.core.model.Credential;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * OpenID4VP Verifier 제시 화면. 인가 요청을 받아 Verifier 확인 결과를 보여준 뒤,
 * 사용자가 선택한 claim 으로 제시(presentation)를 제출한다.
 */
public class PresentationActivity extends BaseActivity {

    private static final String TAG = "Presentation";
    /** 내부 호출 시 인가 요청 URL 을 전달하는 Intent extra 키. */
    public static final String PARAM_AUTHORIZE_URL = "authorize_url";

    private TextView verifierView;
    private TextView identityView;
    private TextView credentialView;
    private LinearLayout claimsLayout;
    private Button submitButton;

    /**
     * Null until the fetch succeeds. It is read by render, verifyVerifierAsync and submit; the
     * submit button stays disabled until a verifier check arrives, so submit cannot see it null.
     */
    private DidWalletService.PresentationRequestInfo info;
    /**
     * Null means no held, presentable credential of requestedVct. Null keeps the submit button
     * disabled in every verifier outcome.
     */
    private Credential matchedCredential;
    /**
     * The first vct of the first credential query. It is null when the request has no queries or
     * that query lists no vct, and it is passed unchanged to submitPresentation.
     */
    private String requestedVct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Request Object 헤더의 typ 가 delegation-request+jwt 면 위임 동의 화면(DidDelegationActivity)으로 넘긴다. */
        android.net.Uri intentUri = getIntent().getData();
        // The request object JWT can arrive by value in the "request" query parameter; only its
        // header is inspected here.
        String requestJwt = intentUri != null ? intentUri.getQueryParameter("request") : null;
        if (requestJwt != null) {
            String typ = null;
            // A header that fails to parse, or a typ that is not a String (ClassCastException is a
            // RuntimeException), leaves typ null, so the normal presentation flow continues.
            try { typ = (String) CompactJws.parseHeader(requestJwt).get("typ"); } catch (RuntimeException ignore) { }
            if ("delegation-request+jwt".equals(typ)) {
                Intent delegationIntent = new Intent(this, DidDelegationActivity.class);
                delegationIntent.putExtra(DidDelegationActivity.PARAM_REQUEST_JWT, requestJwt);
                startActivity(delegationIntent);
                // Finishing means Back does not return to an empty presentation screen; the return
                // skips all layout setup.
                finish();
                return;
            }
        }

        setActivityView(this, R.layout.activity_presentation, true, true, true, R.string.did_present_title, false);

        verifierView = findViewById(R.id.present_verifier);
        identityView = findViewById(R.id.present_identity);
        credentialView = findViewById(R.id.present_credential);
        claimsLayout = findViewById(R.id.present_claims);
        submitButton = findViewById(R.id.present_submit);
        // Stays disabled until applyVerifierCheck runs, so a tap cannot reach submit before info
        // and matchedCredential are set.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> submit());

        // Null when there is no URI data and no extra, or when an openid4vp URI has no request_uri
        // parameter.
        String authorizeUrl = resolveAuthorizeUrl();
        if (authorizeUrl == null) {
            finishWithToast(R.string.did_present_fail);
            return;
        }

        DidWalletService service = DidWalletService.getInstance(this);
        service.execute(() -> service.fetchPresentationRequest(authorizeUrl),
                new DidWalletService.Callback<DidWalletService.PresentationRequestInfo>() {
                    @Override
                    public void onSuccess(DidWalletService.PresentationRequestInfo result) {
                        info = result;
                        render();
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.w(TAG, "fetchPresentationRequest failed: " + authorizeUrl, e);
                        finishWithToast(R.string.did_present_fail);
                    }
                });
    }

    /** 외부 딥링크의 request_uri 또는 내부 호출 extra 에서 인가 요청 URL 을 결정한다. */
    private String resolveAuthorizeUrl() {
        android.net.Uri data = getIntent().getData();
        if (data != null) {
            if ("openid4vp".equals(data.getScheme())) {
                return data.getQueryParameter("request_uri");
            }
            return data.toString();
        }
        return getIntent().getStringExtra(PARAM_AUTHORIZE_URL);
    }

    /** 파싱된 요청 정보로 화면을 구성한다. client_id 검증은 비동기로 진행해 결과를 반영한다. */
    private void render() {
        verifierView.setText(info.clientId);
        identityView.setText(R.string.did_present_verifying);
        identityView.setTextColor(ContextCompat.getColor(this, R.color.colorOrangeText));

        /* 요청된 DCQL Credential Query 에서 첫 번째 vct / claim 경로 추출 */
        DidWalletService.DcqlCredentialQuery query = info.credentials.isEmpty() ? null : info.credentials.get(0);
        requestedVct = query != null && !query.vctValues.isEmpty() ? query.vctValues.get(0) : null;
        // An empty list here produces the single "no claims" label instead of checkboxes.
        List<String> requestedClaims = query != null ? query.claimPaths : new ArrayList<>();

        /* 요청된 vct 의 Credential 이 존재하고 제시 가능한 것만 제출 대상 */
        DidWalletService service = DidWalletService.getInstance(this);
        matchedCredential = null;
        // Without an identity the wallet is not searched, so matchedCredential stays null and
        // submission stays blocked.
        if (requestedVct != null && service.hasIdentity()) {
            for (Credential credential : service.wallet().credentials()) {
                // The first credential in wallet order that has the exact vct and is presentable
                // wins; a matching but non-presentable one is skipped.
                if (requestedVct.equals(credential.getVct()) && service.wallet().isPresentable(credential)) {
                    matchedCredential = credential;
                    break;
                }
            }
        }

        String credentialLabel = requestedVct != null ? shortName(requestedVct) : "-";
        if (matchedCredential == null) {
            credentialLabel += " " + getString(R.string.did_present_not_held);
            credentialView.setTextColor(ContextCompat.getColor(this, R.color.redTextColor));
        }
        credentialView.setText(credentialLabel);

        // Cleared first so the claim rows are rebuilt, not appended, if render runs again.
        claimsLayout.removeAllViews();
        if (requestedClaims.isEmpty()) {
            TextView none = new TextView(this);
            none.setText(R.string.did_present_no_claims);
            claimsLayout.addView(none);
        } else {
            for (String claim : requestedClaims) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(claim);
                // The tag carries the claim path that submit reads back; the label shows the same
                // path.
                checkBox.setTag(claim);
                checkBox.setChecked(true);
                claimsLayout.addView(checkBox);
            }
        }

        /* 소지하지 않은 Credential 은 제출 불가 — 버튼 라벨로도 안내 */
        if (matchedCredential == null) {
            submitButton.setText(R.string.did_present_no_credential);
        }
        // Disabled again here so only the verifier result can enable it.
        submitButton.setEnabled(false);
        /* 소지 여부와 무관하게 항상 client_id 검증 수행 */
        verifyVerifierAsync();
    }

    /** client_id 로 요청 JWT 를 비동기 검증한다. 실패 시 미확인 상태로 처리한다. */
    private void verifyVerifierAsync() {
        DidWalletService service = DidWalletService.getInstance(this);
        service.execute(() -> service.verifyVerifierIdentity(info.requestJwt, info.clientId),
                new DidWalletService.Callback<DidWalletService.VerifierCheck>() {
                    @Override
                    public void onSuccess(DidWalletService.VerifierCheck check) {
                        applyVerifierCheck(check);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any failure of the check is treated as UNRESOLVED, which still allows
                        // submission when a credential matched.
                        applyVerifierCheck(DidWalletService.VerifierCheck.UNRESOLVED);
                    }
                });
    }

    /** 확인 결과를 라벨·버튼에 반영. 소지 Credential 이 있어야만 제출 버튼을 활성화한다. */
    private void applyVerifierCheck(DidWalletService.VerifierCheck check) {
        switch (check) {
            case VERIFIED:
                identityView.setText(R.string.did_present_verified);
                identityView.setTextColor(ContextCompat.getColor(this, R.color.primaryTextColor));
                if (matchedCredential != null) {
                    submitButton.setEnabled(true);
                }
                break;
            // INVALID always blocks submission and replaces the button label, including a "no
            // credential" label set in render.
            case INVALID:
                identityView.setText(R.string.did_present_verifier_invalid);
                identityView.setTextColor(ContextCompat.getColor(this, R.color.errorColor));
                submitButton.setEnabled(false);
                submitButton.setText(R.string.did_present_verifier_invalid);
                break;
            // Any other enum value is handled like UNRESOLVED: an orange "unverified" label, with
            // submission allowed when a credential matched.
            case UNRESOLVED:
            default:
                identityView.setText(R.string.did_present_unverified);
                identityView.setTextColor(ContextCompat.getColor(this, R.color.colorOrangeText));
                if (matchedCredential != null) {
                    submitButton.setEnabled(true);
                }
                break;
        }
    }

    private void submit() {
        /* 체크된(= 공개하기로 한) claim 경로만 disclosure 대상 */
        List<String> disclose = new ArrayList<>();
        // Only CheckBox children count, so the "no claims" TextView is skipped and disclose is
        // then empty.
        for (int i = 0; i < claimsLayout.getChildCount(); i++) {
            if (claimsLayout.getChildAt(i) instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) claimsLayout.getChildAt(i);
                if (checkBox.isChecked()) {
                    disclose.add((String) checkBox.getTag());
                }
            }
        }
        // Disabled while the request is in flight to block double submission; onError turns it
        // back on for a retry.
        submitButton.setEnabled(false);

        DidWalletService service = DidWalletService.getInstance(this);
        // The service gets the request info, the vct and the chosen paths; matchedCredential
        // itself is not passed.
        service.execute(() -> service.submitPresentation(info, requestedVct, disclose),
                new DidWalletService.Callback<DidWalletService.PresentationOutcome>() {
                    @Override
                    public void onSuccess(DidWalletService.PresentationOutcome outcome) {
                        showOutcome(outcome);
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.w(TAG, "submitPresentation failed", e);
                        submitButton.setEnabled(true);
                        Toast.makeText(PresentationActivity.this, R.string.did_present_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showOutcome(DidWalletService.PresentationOutcome outcome) {
        // The message is a status line followed by one "· " line per disclosed claim on success,
        // or per rejection reason otherwise.
        StringBuilder message = new StringBuilder(
                getString(outcome.valid ? R.string.did_present_success : R.string.did_present_rejected));
        if (outcome.valid) {
            for (Map.Entry<String, Object> e : outcome.claims.entrySet()) {
                message.append("\n· ").append(e.getKey()).append(": ").append(e.getValue());
            }
        } else {
            for (String reason : outcome.reasons) {
                message.append("\n· ").append(reason);
            }
        }

        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setTitle(R.string.did_present_title)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    /**
     * Used when no authorize URL can be found or the request fetch fails; the screen closes right
     * after the toast.
     */
    private void finishWithToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** vct URL 의 마지막 경로 세그먼트를 짧은 식별자로 반환한다. */
    public static String shortName(String vct) {
        // One trailing slash is removed first: "a/b/pid/" becomes "a/b/pid", and the text after
        // the last '/' gives "pid". A value with no '/', such as "pid", is returned unchanged.
        String trimmed = vct.endsWith("/") ? vct.substring(0, vct.length() - 1) : vct;
        int idx = trimmed.lastIndexOf('/');
        return idx >= 0 ? trimmed.substring(idx + 1) : vct;
    }
}
