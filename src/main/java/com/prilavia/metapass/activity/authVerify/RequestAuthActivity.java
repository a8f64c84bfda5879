/*
 * Runs a service's sign request. The incoming URI carries a service id, nonce, state, code and
 * type, and onCreate checks them against the DID stored on the device. It then loads registry data
 * to find the service and the matching auth type. The credentials that auth type needs are
 * collected into needVCs, and any missing ones lead to issue prompts. After the PIN screen, or at
 * once when the caller says the user is already authenticated, AddAuthKeyTask makes sure a key for
 * the service is registered on chain. sendSigdata then signs the nonce, can add a signed
 * presentation encrypted to the service's RSA key, and posts the request; the server's answer
 * picks the result code that finish(int) returns.
 */
package com.prilavia.metapass.activity.authVerify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.prilavia.android.util.AsyncTaskResult;
import com.prilavia.android.util.StringUtils;
import com.prilavia.qualator.core.contract.IdentityRegistryHelper;
import com.prilavia.qualator.core.contract.ServiceKeyResolver;
import com.prilavia.qualator.core.crypto.DidECDSASigner;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.qualator.core.protocol.MetaDelegator;
import com.prilavia.qualator.core.protocol.data.RegistryAddress;
import com.prilavia.qualator.core.util.Web3jUtils;
import com.prilavia.qualator.core.wapper.ZeroContractGasProvider;
import com.prilavia.metapass.LoadingDialogFragment;
import com.prilavia.metapass.MetaMobileIdApplication;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.activity.pincode.VerifyPinActivity;
import com.prilavia.metapass.api.authAPI.AuthAPI;
import com.prilavia.metapass.api.authAPI.model.AddSigRequestVo;
import com.prilavia.metapass.api.authAPI.model.AddSigResponseVo;
import com.prilavia.metapass.api.authAPI.model.AttestationVo;
import com.prilavia.metapass.api.authAPI.model.AuthTypeVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoDataVo;
import com.prilavia.metapass.api.authAPI.model.VCDataVo;
import com.prilavia.metapass.data.RegistryManager;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.databinding.ActivityRequestAuthBinding;
import com.prilavia.metapass.util.AuthVCManager;
import com.prilavia.metapass.util.OnSingleClickListener;
import com.prilavia.metapass.util.PrintLog;
import com.prilavia.metapass.widget.AsyncProgressLoader;
import com.qualator.vc.VerifiablePresentation;
import com.qualator.vc.VerifiableSignedJWT;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jwt.SignedJWT;

import java.io.IOException;
import java.net.URI;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.tx.ReadonlyTransactionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Screen that shows who is asking, for what purpose and which data, and reports its outcome
 * through the SERVICE_PROVIDER_REULST_* codes.
 */
public class RequestAuthActivity extends BaseActivity {

    /**
     * Intent extra: when true, finishing also sends the task to the back and kills the app
     * process.
     */
    public static final String PARAM_FORCE_FINISH = "force_finish";
    /**
     * Intent extra: when true and every needed credential is held, signing starts as soon as the
     * data loads, without the PIN screen.
     */
    public static final String PARAM_AUTHENTICATED= "authenticated";

    /**
     * Packs the request fields into an https URI with path "sign", the same query keys onCreate
     * reads back; type is turned into its decimal string so it can be compared with AuthTypeVo
     * codes. did is added only when non-null, so an absent did skips the match check.
     */
    public static Intent create(Context context, String serviceid, String nonce, String state, String code, int type, String did,  boolean authenticated) {
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("https")
                .path("sign")
                .appendQueryParameter("service_id", serviceid)
                .appendQueryParameter("state", state)
                .appendQueryParameter("code", code)
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("type", Integer.toString(type));

        if (did != null) {
            uriBuilder.appendQueryParameter("did", did);
        }

        return create(context, uriBuilder.build(), false, authenticated);
    }

    /**
     * All other entry points come through here: the URI becomes the intent data and both flags
     * become boolean extras.
     */
    public static Intent create(Context context, Uri uri, boolean forceFinish, boolean authenticated) {
        Intent intent = new Intent(context, RequestAuthActivity.class);
        intent.setData(uri);
        intent.putExtra(PARAM_FORCE_FINISH, forceFinish);
        intent.putExtra(PARAM_AUTHENTICATED, authenticated);
        return intent;
    }

    /**
     * OK and CANCEL share their values with Activity.RESULT_OK (-1) and RESULT_CANCELED (0); the
     * others are positive codes that name the failure.
     */
    public static final int SERVICE_PROVIDER_REULST_OK                  = -1;
    public static final int SERVICE_PROVIDER_REULST_CANCEL              = 0;
    public static final int SERVICE_PROVIDER_REULST_NO_METAID           = 1;
    public static final int SERVICE_PROVIDER_REULST_METAID_NOT_MATCH    = 2;
    public static final int SERVICE_PROVIDER_REULST_NOT_FOUND_SERVICEID = 3;
    public static final int SERVICE_PROVIDER_REULST_BADPARAMETER        = 4;
    public static final int SERVICE_PROVIDER_REULST_VERIFY_TIMEOUT      = 5;
    public static final int SERVICE_PROVIDER_REULST_NETWORK_TIMEOUT     = 6;

    /**
     * Request codes used to tell the PIN screen's result from the finish screen's in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PIN_VERIFY                     = 0x0101;
    public static final int REQUEST_CODE_FINISH                         = 0x0301;

    /**
     * Request code for the credential issue flow started from checkVcData; its result reloads the
     * needed data.
     */
    private static final int REQUEST_CODE_AA_AUTH                       = 0x0501;

    private ActivityRequestAuthBinding  binding;
    private AuthVCManager authVc        = null;
    private AuthAPI authApi             = AuthAPI.getInstance();

    /**
     * Request fields read from the intent URI in onCreate; did is taken from KeyManager, not from
     * the URI.
     */
    private String serviceId,did,nonce,state,code,type;

    /**
     * For each attestation, the credential fields it supplies mapped to a held credential JWT, or
     * null when that credential is missing; null values drive the red labels, the issue prompts
     * and hasAllVcs.
     */
    private Map<AttestationVo, Map<VCDataVo, String>> needVCs;
    /**
     * Set once registry data has loaded; null until then and never null after the lookup succeeds.
     */
    private ServiceInfoDataVo serviceProvider                                   = null;
    private AuthTypeVo authType                                                 = null;
    /**
     * The single loading overlay shared by showLoading and dismissLoading.
     */
    private LoadingDialogFragment loadingFragment                               = null;

    private MetaDelegator metaDelegator;
    private KeyManager keymanager;

    /**
     * Each early exit returns right after finish(int) so that no later step runs on a request that
     * was turned down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_auth);
        setActionBarLargeTitle(binding.toolbar, getString(R.string.request_auth_title), false);

        authVc = AuthVCManager.getInstance(this);
        metaDelegator = new MetaDelegator();
        keymanager = KeyManager.getInstance();

        // A missing URI means there is no request to serve.
        Uri uri = getIntent().getData();
        if(uri == null){
            Toast.makeText(this, getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
            finish(RequestAuthActivity.SERVICE_PROVIDER_REULST_BADPARAMETER);
            return;
        }

        // Query parameters the create() builders write; any of them can be absent in a URI from
        // elsewhere.
        serviceId = uri.getQueryParameter("service_id");
        nonce = uri.getQueryParameter("nonce");
        state = uri.getQueryParameter("state");
        code = uri.getQueryParameter("code");
        type = uri.getQueryParameter("type");

        // All five are required; an empty value ends the screen with BADPARAMETER before any
        // network work.
        if(StringUtils.empty(serviceId) || StringUtils.empty(nonce) || StringUtils.empty(state) || StringUtils.empty(code) || StringUtils.empty(type)){
            Toast.makeText(this, getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
            finish(RequestAuthActivity.SERVICE_PROVIDER_REULST_BADPARAMETER);
            return;
        }

        // Without a DID on this device nothing can be signed, so the request is answered with
        // NO_METAID.
        did = keymanager.getDid(this);
        if (StringUtils.empty(did)) {
            Toast.makeText(this, getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
            finish(RequestAuthActivity.SERVICE_PROVIDER_REULST_NO_METAID);
            return;
        }

        // The did parameter is optional; it is compared only when present, and a different value
        // ends with METAID_NOT_MATCH.
        String requestDid = uri.getQueryParameter("did");
        if (StringUtils.isNotEmpty(requestDid) && !did.equals(requestDid)) {
            Toast.makeText(this, getString(R.string.error_not_match_meta_id), Toast.LENGTH_SHORT).show();
            finish(RequestAuthActivity.SERVICE_PROVIDER_REULST_METAID_NOT_MATCH);
            return;
        }
        // The progress dialog stays up until registry data has loaded; the callback below stops
        // it.
        showProgressDialog(this);

        // Everything after this runs in the load callback, because the service lookup needs the
        // loaded registry data.
        RegistryManager.loadInfoData(this, () -> {
            stopProgressDialog();
            serviceProvider = authVc.getServiceInfo(serviceId);

            // This path calls setResult with the original intent and plain finish(), so the
            // state/type/code extras and the force-finish flag are not applied.
            if (serviceProvider == null) {
                setResult(RequestAuthActivity.SERVICE_PROVIDER_REULST_NOT_FOUND_SERVICEID, getIntent());
                finish();
                return;
            }

            // The first auth type whose code equals the request's type string wins; with no list
            // or no match, authType stays null.
            ArrayList<AuthTypeVo> authTypeVos = serviceProvider.getAuth_type();
            if (authTypeVos != null) {
                for (AuthTypeVo at : authTypeVos) {
                    if (StringUtils.equals(at.getCode(), type)) {
                        authType = at;
                        break;
                    }
                }
            }
            if (authType == null) {
                Toast.makeText(this, getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
                finish(RequestAuthActivity.SERVICE_PROVIDER_REULST_BADPARAMETER);
                return;
            }

            // Builds needVCs, fills the screen and may open issue prompts.
            updateData();

            // A missing credential is offered first (checkVcData); the user signs with 인증하기 once it is issued.
            if(getIntent().getBooleanExtra(PARAM_AUTHENTICATED, false) && !isFinishing() && hasAllVcs()) {
                // Posting with zero delay starts the task on a later pass of the main loop, after
                // the current callback has returned.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> new AddAuthKeyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR), 0);
            }
        });
    }

    /**
     * Echoes state, type and code back to the caller with the given result code.
     */
    private void finish(int requestResult) {
        Intent returnListIntent = new Intent();
        returnListIntent.putExtra("state", state);
        returnListIntent.putExtra("type", type);
        returnListIntent.putExtra("code", code);
        setResult(requestResult, returnListIntent);

        // In force-finish mode the process is killed right after finish(), so nothing queued after
        // this call runs.
        if(getIntent().getBooleanExtra(PARAM_FORCE_FINISH, false)) {
            moveTaskToBack(true);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            finish();
        }
    }

    private void updateData() {
        try {
            // A failure while working out the needed credentials is treated as a bad request and
            // closes the screen.
            needVCs = ServiceDataSet.getInstance().getVCListNeedBySp(serviceProvider, authType);
        } catch (Exception e) {
            PrintLog.crash(e);
            Toast.makeText(this, R.string.invalid_request, Toast.LENGTH_SHORT).show();
            finish(RequestAuthActivity.SERVICE_PROVIDER_REULST_BADPARAMETER);
            return;
        }
        // setUI must come after needVCs is set, because setAuthData reads it.
        setUI();
        checkVcData();
    }

    /**
     * Fills the time, purpose, data and organization fields and wires both buttons.
     */
    private void setUI() {
        setTime();
        setAuthType();
        setAuthData();
        if (serviceProvider.getInfo() != null) {
            binding.organizationTv.setText(serviceProvider.getInfo().getProvider());
        }

        // Cancel answers with CANCEL through finish(int), like the back button.
        binding.cancelBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish(SERVICE_PROVIDER_REULST_CANCEL);
            }
        });

        // OK always goes through PIN verification first; AddAuthKeyTask starts only when the PIN
        // screen returns RESULT_OK.
        binding.okBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = VerifyPinActivity.verifyTo(RequestAuthActivity.this, getString(R.string.request_auth_pin_title));
                startActivityForResult(intent, REQUEST_CODE_PIN_VERIFY);
            }
        });
    }

    /**
     * Back is reported to the caller as CANCEL instead of a plain close.
     */
    @Override
    public void onBackPressed() {
        finish(SERVICE_PROVIDER_REULST_CANCEL);
    }

    /**
     * Each known request code is handled here; only the issue flow returns early and skips super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_PIN_VERIFY) {
            Timber.e( "REQUEST_CODE_PIN_VERIFY");

            // A cancelled PIN leaves the screen open so the user can try again.
            if(resultCode == RESULT_OK) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> new AddAuthKeyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR), 0);
            }
        } else if(requestCode == REQUEST_CODE_FINISH) {
            Timber.e( "REQUEST_CODE_FINISH");

            // AuthFinishActivity is only started when there is no calling activity; its OK result
            // closes this screen with OK.
            if(resultCode == RESULT_OK) {
                finish(SERVICE_PROVIDER_REULST_OK);
            }
        } else if (requestCode == REQUEST_CODE_AA_AUTH) {
            Timber.e( "REQUEST_CODE_AA_AUTH");

            // The result code is ignored: needVCs is rebuilt whatever happened, so a credential
            // that is still missing brings its prompt back.
            updateData();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Background step that makes sure the wallet's key for this service is registered before the
     * nonce is signed; it shows the loading overlay when built and hands over to sendSigdata on
     * success.
     */
    static class AddAuthKeyTask extends AsyncProgressLoader<Void, Void, AsyncTaskResult<Boolean>, RequestAuthActivity> {
        AddAuthKeyTask(RequestAuthActivity activity) {
            super(activity);
            activity.showLoading();
        }

        @Override
        protected AsyncTaskResult<Boolean> doInBackground(Void... params) {
            Web3j web3j = getActivity().metaDelegator.getWeb3j();
            // Address of the device-held key for this service id; null means no such key exists
            // yet.
            String serviceKey = KeyManager.getInstance().getAddress(getActivity(), getActivity().serviceId);

            // Registry addresses are needed to find this identity's resolver contract; without
            // them the task fails before any chain call.
            RegistryAddress registryAddress = getActivity().metaDelegator.getAllServiceAddress();
            if (registryAddress == null) {
                return new AsyncTaskResult<>(new Exception("RegistryAddress is null"));
            }

            // Starts as not registered, so a missing local key always leads to creating and
            // registering one.
            boolean serviceKeyIsAdded;
            try {
                serviceKeyIsAdded = false;
                if (serviceKey != null) {
                    // Finds the service key resolver contract for the identity behind the wallet's
                    // main address.
                    String serviceKeyResolverAddress = IdentityRegistryHelper.getServiceKeyResolverAddressOfIdentity(web3j, registryAddress, getActivity().keymanager.getAddress(getActivity()));
                    // Loaded with a read-only transaction manager and zero gas, so it can only
                    // make calls that read.
                    ServiceKeyResolver contract = ServiceKeyResolver.load(serviceKeyResolverAddress, web3j, new ReadonlyTransactionManager(web3j, null), new ZeroContractGasProvider());
                    // Asks the contract whether this key is registered for the identity's EIN.
                    serviceKeyIsAdded = contract.isKeyFor(serviceKey, getActivity().keymanager.getEIN(getActivity())).send();
                }
                // Creates the local key, submits a delegated add-key transaction and waits for its
                // receipt.
                if(!serviceKeyIsAdded) {
                   getActivity().keymanager.addServiceKey(getActivity(), getActivity().serviceId);
                    String transactionHash = getActivity().metaDelegator.addKeyDelegated(getActivity(), getActivity().serviceId, getActivity().keymanager.getAddress(getActivity(), getActivity().serviceId));
                    TransactionReceipt transactionReceipt = Web3jUtils.ethGetTransactionReceipt(getActivity().metaDelegator.getWeb3j(), transactionHash);

                    // A status other than 0x1 means the transaction failed on chain; the new local
                    // key is removed so the next try starts from a clean state.
                    if (!StringUtils.equals(transactionReceipt.getStatus(), "0x1")) {
                        KeyManager.getInstance().removeServiceKey(getActivity(), getActivity().serviceId);
                        return new AsyncTaskResult<>(new Exception("TransactionReceipt.status is " + transactionReceipt.getStatus()));
                    }
                }
                // Success only means the key is registered; signing happens later on the main
                // thread in onPostExecute.
                return new AsyncTaskResult<>(true);
            } catch (Exception e) {
                // Any failure, including chain or network errors, becomes the task's error result
                // and is not thrown.
                return new AsyncTaskResult<>(new Exception(e));
            }
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<Boolean> o) {
            super.onPostExecute(o);

            // On success the loading overlay stays up; sendSigdata or the server callback
            // dismisses it.
            if (o.getError() == null) {
                getActivity().sendSigdata();
            } else {
                getActivity().dismissLoading();
                Toast.makeText(getActivity(), getActivity().getString(R.string.error_not_match_meta_id, o.getError().getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Called after AddAuthKeyTask succeeds. The nonce is signed with the per-service key, so the
     * server can check it against the key just registered.
     */
    void sendSigdata() {
        PrintLog.e("nonce = " + nonce);
        PrintLog.e("auth key = " + serviceId);
        // nonce.getBytes() uses the platform's default charset.
        String sig = KeyManager.getInstance().signMessage(this, serviceId, nonce.getBytes());
        // Auth types with no VP type send only the signature and DID; the others also send an
        // encrypted presentation.
        if (Objects.requireNonNull(authType).getVp() == null) {
            AddSigRequestVo data = new AddSigRequestVo(sig, did, null);
            sendSignDataToAuthServer(data);
        } else {
            // Flattens every attestation's credential JWTs into one list for the presentation.
            List<String> vcJwtList = new ArrayList<>();
            for(Map<VCDataVo, String> map : needVCs.values()) {
                vcJwtList.addAll(map.values());
            }

            // A null token means the presentation could not be signed; the loading overlay is
            // dismissed and the screen stays open.
            String vpJwt = makeVcVpData(vcJwtList, authType.getVp());
            if (vpJwt == null) {
                dismissLoading();
                Toast.makeText(this, R.string.invalid_request, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The signed presentation is replaced by its JWE form; any parse, cast or crypto
                // error leaves the screen open with a toast.
                vpJwt = makeJwe(vpJwt);
            } catch (Exception e) {
                PrintLog.crash(e);
                dismissLoading();
                Toast.makeText(this, R.string.invalid_request, Toast.LENGTH_SHORT).show();
                return;
            }
            AddSigRequestVo data = new AddSigRequestVo(sig, did, vpJwt);
            sendSignDataToAuthServer(data);
        }
    }

    /**
     * True only when no attestation map holds a null credential; with an empty needVCs it is true.
     */
    private boolean hasAllVcs() {
        for (Map<VCDataVo, String> map : needVCs.values()) {
            if (map.containsValue(null)) return false;
        }
        return true;
    }

    /**
     * For each attestation that lacks at least one credential, shows one dialog offering to issue
     * it; attestations with all credentials are skipped.
     */
    void checkVcData() {
        boolean all;
        for(Map.Entry<AttestationVo, Map<VCDataVo, String>> entry : needVCs.entrySet()) {
            all = true;
            for(String vcJwt : entry.getValue().values()) {
                if (vcJwt == null) {
                    all = false;
                    break;
                }
            }
            if(all) {
                continue;
            }

            // ServiceDataSet may name a different attestation to issue first; when it returns
            // null, the entry's own attestation is used.
            AttestationVo childAa = ServiceDataSet.getInstance().checkNeedVc(entry.getKey());

            AttestationVo needAa = childAa == null ? entry.getKey() : childAa;
            if(needAa != null) {
                // One builder per attestation that lacks credentials, so several dialogs can be
                // shown at once.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                builder.setMessage(getString(R.string.need_issued_vc, Objects.requireNonNull(needAa.getCard()).getTitle()));
                // Declining ends the screen with RESULT_CANCELED and no state/type/code extras.
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    setResult(RESULT_CANCELED);
                    finish();
                });
                // The issue flow reports back under REQUEST_CODE_AA_AUTH, which rebuilds needVCs;
                // with no issue intent the screen closes as if cancelled.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    Intent intent = needAa.createIssueIntent(this);
                    if (intent != null) {
                        startActivityForResult(intent, REQUEST_CODE_AA_AUTH);
                    } else {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                builder.show();
            }
        }
    }

    void authInfoDialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(getString(R.string.service_auth_request_auth_info));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            stopProgressDialog();
            dialog.dismiss();
        }).setCancelable(false);
        builder.show();
    }

    /**
     * Not cancelable, so the only way out is OK, which ends the screen with VERIFY_TIMEOUT.
     */
    void authTimeoutDialogShow(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            finish(SERVICE_PROVIDER_REULST_VERIFY_TIMEOUT);
        }).setCancelable(false);

        builder.show();
    }

    /**
     * Same as authTimeoutDialogShow but ends with NETWORK_TIMEOUT.
     */
    void netWorkTimeoutDialogShow(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            finish(SERVICE_PROVIDER_REULST_NETWORK_TIMEOUT);
        }).setCancelable(false);

        builder.show();
    }

    /**
     * Posts the signature to the auth API with serviceId, state and code; Retrofit on Android runs
     * these callbacks on the main thread, so UI calls are made directly.
     */
    private void sendSignDataToAuthServer(AddSigRequestVo data) {
        Call<AddSigResponseVo> rtn = authApi.authAPIInfo.requestAddSignature(authApi.headers, data, serviceId, state, code);
        rtn.enqueue(new Callback<AddSigResponseVo>() {
            @Override
            public void onResponse(Call<AddSigResponseVo> call, Response<AddSigResponseVo> response) {
                dismissLoading();
                // Success needs both HTTP 200 and a status of 200 in the body; HTTP 200 with
                // another body status shows the network error dialog.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        // Without a calling activity there is no result to return, so the finish
                        // screen is shown first and its OK result ends this one.
                        if(getCallingActivity() == null) {
                            startActivityForResult(new Intent(RequestAuthActivity.this, AuthFinishActivity.class), REQUEST_CODE_FINISH);
                        } else {
                            finish(SERVICE_PROVIDER_REULST_OK);
                        }
                    } else {
                        netWorkTimeoutDialogShow(getString(R.string.network_error));
                    }

                } else {
                    try {
                        // A null error body throws here and ends in the catch with
                        // NETWORK_TIMEOUT.
                        String errorStr = Objects.requireNonNull(response.errorBody()).string();
                        MetaMobileIdApplication.networkErrorEvent("requestAddSignature", errorStr, response.code());
                        PrintLog.e("error = " + errorStr);
                        // The error body is read as the same response type so its code can choose
                        // the message.
                        AddSigResponseVo errorResponse = MetaMobileIdApplication.gson.fromJson(errorStr, AddSigResponseVo.class);
                        // Codes 40902 and 40907 each get their own message, while 40901 and 40905
                        // share one, all in the timeout dialog; a null parse or any other code
                        // ends with NETWORK_TIMEOUT.
                        if(errorResponse == null) {
                            finish(SERVICE_PROVIDER_REULST_NETWORK_TIMEOUT);
                        } else if(errorResponse.getCode() == 40902) {
                            authTimeoutDialogShow(getString(R.string.auth_error_timeout));
                        } else if(errorResponse.getCode() == 40907) {
                            authTimeoutDialogShow(getString(R.string.auth_error_invalid_user));
                        } else if(errorResponse.getCode() == 40901 || errorResponse.getCode() == 40905) {
                            authTimeoutDialogShow(getString(R.string.auth_error_duplicate));
                        } else {
                            finish(SERVICE_PROVIDER_REULST_NETWORK_TIMEOUT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish(SERVICE_PROVIDER_REULST_NETWORK_TIMEOUT);
                    }
                }
            }

            // Transport failures, for example no connection, end in the network error dialog.
            @Override
            public void onFailure(Call<AddSigResponseVo> call, Throwable t) {
                PrintLog.e("onFailure" + t.getMessage());
                dismissLoading();
                netWorkTimeoutDialogShow(getString(R.string.network_error));
            }
        });
    }

    /**
     * Builds a presentation of the given type that holds the credential JWTs and signs it as an
     * ES256K JWT with the device DID as holder. Returns null when there is no DID, no signer, or
     * signing fails.
     */
    public String makeVcVpData(List<String> vcDataList, String vpType) {
        PrintLog.e("makeVCData");
        String vpToken = null;
        // A fresh random nonce for each presentation is put into the signed JWT.
        String vpNonce = UUID.randomUUID().toString();
        VerifiablePresentation vp = new VerifiablePresentation();
        vp.addTypes(Collections.singletonList(vpType));
        if(vcDataList != null) {
            for (String vc : vcDataList) {
                vp.addVerifiableCredential(vc);
            }
        }

        // Read again from KeyManager instead of the did field, so a missing DID gives a null
        // token.
        String did = keymanager.getDid(this);

        if (did != null) {
            vp.setHolder(URI.create(did));
            try {
                DidECDSASigner signer = keymanager.getECDSASigner(this);

                if (signer != null) {
                    // The signer's key id goes in the JWT header so the verifier can find the
                    // matching key under the holder DID.
                    SignedJWT signedJWT = VerifiableSignedJWT.sign(vp, JWSAlgorithm.ES256K, signer.getKid(), vpNonce, signer);
                    vpToken = signedJWT.serialize();
                }
            } catch (JOSEException exc) {
                PrintLog.crash(exc);
                PrintLog.e("catch : " + exc.getMessage());
            }
        }
        PrintLog.e("vpToken created = " + (vpToken != null));

        return vpToken;
    }

    /**
     * Encrypts the presentation JWT to the service provider's public key: RSA-OAEP-256 wraps the
     * content key and A128CBC-HS256 encrypts the payload.
     */
    private String makeJwe(String vpData) throws ParseException, JOSEException, NoSuchAlgorithmException {
        JWEAlgorithm alg = JWEAlgorithm.RSA_OAEP_256;
        EncryptionMethod enc = EncryptionMethod.A128CBC_HS256;

        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);

        // The provider's key object is turned into JSON and parsed back as a JWK.
        String jwkString = MetaMobileIdApplication.gson.toJson(serviceProvider.getPubKey());
        JWK jwk = JWK.parse(jwkString);


        // The cast holds only for RSA keys; another key type throws ClassCastException, which
        // sendSigdata's catch handles.
        RSAEncrypter encrypter = new RSAEncrypter((RSAKey) jwk);

        // Build JWE object
        JWEHeader header = new JWEHeader(alg, enc);
        // The whole compact presentation JWT becomes the encrypted payload.
        Payload payload = new Payload(vpData);
        JWEObject jweObject = new JWEObject(header, payload);
        // Encrypt with the service provider's RSA public key
        jweObject.encrypt(encrypter);
        // Serialize the JWE to compact form
        String jwe = jweObject.serialize();
        PrintLog.e("jwe = " + jwe);
        return jwe;
    }

    /**
     * Shows the current device time using the default locale, in year.month.day hour:minute:second
     * form.
     */
    private void setTime() {
        SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        binding.timeTv.setText(dateFormatDate.format(date));
    }

    /**
     * Shows the title of the auth type whose code matches the request type; the loop does not
     * stop, so with duplicate codes the last match's title is shown.
     */
    private void setAuthType() {
        ArrayList<AuthTypeVo> typeList = serviceProvider.getAuth_type();
        if (typeList != null) {
            for (AuthTypeVo authTypeVo : typeList) {
                if (authTypeVo.getCode() != null && authTypeVo.getCode().equals(type)) {
                    binding.purposeTv.setText(authTypeVo.getTitle());
                }
            }
        }
    }

    /**
     * Lists every needed data item's title separated by ", ", showing missing ones in red; nothing
     * is set when needVCs is empty.
     */
    private void setAuthData() {
        if (needVCs.size() > 0) {
            SpannableStringBuilder dataTS = new SpannableStringBuilder();
            for(Map<VCDataVo, String> map : needVCs.values()) {
                for(Map.Entry<VCDataVo, String> entry : map.entrySet()) {
                    String dataName = entry.getKey().getTitle();
                    if(entry.getValue() == null) {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.redTextColor, null));
                        dataTS.append(dataName, foregroundColorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        dataTS.append(dataName);
                    }
                    dataTS.append(", ");
                }
            }
            // Removes the trailing ", ": for held A and missing B the builder holds "A, B, " and
            // becomes "A, B", with B red.
            dataTS.delete(dataTS.length() - 2, dataTS.length());
            binding.authData.setText(dataTS);
        }
    }

    /**
     * Keeps one loading overlay: any shown one is dismissed before it is added again.
     */
    private void showLoading() {
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }

        // A fragment is made again only if there is none or it has been detached.
        if (loadingFragment == null || loadingFragment.isDetached()) {
            loadingFragment = new LoadingDialogFragment();
        }
        // commitAllowingStateLoss lets this run even after the activity's state was saved, as can
        // happen when it is called from background-task callbacks.
        getSupportFragmentManager().beginTransaction().add(loadingFragment, "TAG").commitAllowingStateLoss();
    }

    /**
     * Does nothing when no overlay was ever shown.
     */
    private void dismissLoading() {
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }

    /**
     * Takes down the overlay so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

}
