package com.prilavia.metapass.activity.did;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.did.DidWalletService;
import com.qualator.platform.core.model.Credential;
import com.qualator.platform.wallet.WalletSdk;

/**
 * OpenID4VCI 발급 제안 화면. 제안(offer_uri)을 해석해 발급자와 Credential 을 보여주고,
 * 필요하면 tx_code 를 입력받아 수락(발급)한 뒤 결과를 알린다.
 */
public class CredentialOfferActivity extends BaseActivity {

    private static final String TAG = "CredentialOffer";
    /** 내부 호출 시 제안 URI 를 전달하는 Intent extra 키. */
    public static final String PARAM_OFFER_URI = "offer_uri";

    private LinearLayout container;
    private WalletSdk.OfferResult offer;
    private EditText txCodeView;
    private Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityView(this, R.layout.activity_credential_offer, true, true, true, R.string.credential_offer_title, false);
        container = findViewById(R.id.offer_container);

        /* 내부 호출은 extra, 외부 딥링크는 intent data */
        String offerUri = getIntent().getStringExtra(PARAM_OFFER_URI);
        if (offerUri == null && getIntent().getData() != null) {
            offerUri = getIntent().getData().toString();
        }
        if (offerUri == null) {
            finishWithToast(R.string.credential_offer_fail);
            return;
        }

        final String uri = offerUri;
        DidWalletService service = DidWalletService.getInstance(this);
        showProgressDialog(this);
        service.execute(() -> service.wallet().handleOffer(uri), new DidWalletService.Callback<WalletSdk.OfferResult>() {
            @Override
            public void onSuccess(WalletSdk.OfferResult result) {
                stopProgressDialog();
                offer = result;
                render();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                Log.w(TAG, "handleOffer failed: " + uri, e);
                finishWithToast(R.string.credential_offer_fail);
            }
        });
    }

    /** 발급자 / Credential 종류, tx_code 가 요구되면 입력란, 그리고 수락 버튼. */
    private void render() {
        String vct = offer.getCredentialConfigurationIds().isEmpty() ? null : offer.getCredentialConfigurationIds().get(0);
        addRow(getString(R.string.credential_offer_issuer), offer.getIssuerBaseUrl());
        addRow(getString(R.string.credential_offer_credential), vct != null ? PresentationActivity.shortName(vct) : "-");

        WalletSdk.TxCodeSpec spec = offer.getTxCodeSpec();
        if (spec != null) {
            txCodeView = new EditText(this);
            txCodeView.setHint(R.string.credential_offer_tx_code);
            if ("numeric".equals(spec.getInputMode())) {
                txCodeView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (spec.getLength() != null) {
                txCodeView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(spec.getLength())});
            }
            container.addView(txCodeView);
        }

        acceptButton = new Button(this);
        acceptButton.setText(R.string.credential_offer_accept);
        /* 발급할 Credential 종류가 없는 제안은 수락할 수 없다. */
        acceptButton.setEnabled(vct != null);
        acceptButton.setOnClickListener(v -> accept(vct));
        container.addView(acceptButton);
    }

    private void accept(String vct) {
        String txCode = txCodeView != null ? txCodeView.getText().toString().trim() : null;
        if (txCodeView != null && txCode.isEmpty()) {
            Toast.makeText(this, R.string.credential_offer_tx_code, Toast.LENGTH_SHORT).show();
            return;
        }
        acceptButton.setEnabled(false);
        showProgressDialog(this);

        DidWalletService service = DidWalletService.getInstance(this);
        /* pre-authorized_code 가 없으면 authorization_code 제안으로 발급 */
        service.execute(() -> offer.getPreAuthorizedCode() != null
                        ? service.wallet().acceptOffer(offer, vct, txCode)
                        : service.wallet().acceptAuthorizationCodeOffer(offer, vct),
                new DidWalletService.Callback<Credential>() {
                    @Override
                    public void onSuccess(Credential credential) {
                        stopProgressDialog();
                        sendBroadcast(new Intent("com.prilavia.metapass.did.CREDENTIALS_CHANGE").setPackage(getPackageName()));
                        new AlertDialog.Builder(CredentialOfferActivity.this, R.style.MyDialogTheme)
                                .setTitle(R.string.credential_offer_title)
                                .setMessage(getString(R.string.credential_offer_done, PresentationActivity.shortName(vct)))
                                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                .setOnDismissListener(dialog -> finish())
                                .show();
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        Log.w(TAG, "accept offer failed", e);
                        acceptButton.setEnabled(true);
                        Toast.makeText(CredentialOfferActivity.this, R.string.credential_offer_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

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
