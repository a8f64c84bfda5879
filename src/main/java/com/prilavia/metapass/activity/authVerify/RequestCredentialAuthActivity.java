/*
 * Asks the user to approve sharing credentials with either the AttestationVo or the
 * ServiceInfoDataVo stored under one id in ServiceDataSet. onCreate looks up both, shows the
 * requester's title, the current time and a comma-separated list of credential titles, and points
 * OK at PIN verification with a request code for the matching flow. After a successful PIN, the AA
 * flow builds and signs a presentation with makeVp and returns it as the vp extra, while the SP
 * flow returns only RESULT_OK.
 */
package com.prilavia.metapass.activity.authVerify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prilavia.qualator.core.crypto.DidECDSASigner;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.activity.pincode.VerifyPinActivity;
import com.prilavia.metapass.api.authAPI.model.AttestationVo;
import com.prilavia.metapass.api.authAPI.model.AuthTypeVo;
import com.prilavia.metapass.api.authAPI.model.RequestDataVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoDataVo;
import com.prilavia.metapass.api.authAPI.model.ServiceInfoVcDataVo;
import com.prilavia.metapass.api.authAPI.model.VCDataVo;
import com.prilavia.metapass.api.authAPI.model.VpDataVo;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.databinding.ActivityRequestAuthBinding;
import com.qualator.vc.VerifiablePresentation;
import com.qualator.vc.VerifiableSignedJWT;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jwt.SignedJWT;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class RequestCredentialAuthActivity extends BaseActivity {
    /**
     * The two request codes tell onActivityResult which flow started PIN verification.
     */
    private static final int REQUEST_CODE_PIN_VERIFY_FOR_AA = 257;
    private static final int REQUEST_CODE_PIN_VERIFY_FOR_SP = 258;

    private static final String PARAM_AA_ID = "aa_id";

    /**
     * Extra key under which the signed presentation, in compact JWT form, is returned to the
     * caller.
     */
    public static final String RETURN_PARAM_VP = "vp";

    private ActivityRequestAuthBinding binding;
    private AttestationVo aaInfo;
    private ServiceInfoDataVo spInfo;

    /**
     * Starting the screen through create sets the id extra; without it onCreate finishes at once.
     */
    public static Intent create(Context context, String id) {
        Intent intent = new Intent(context, RequestCredentialAuthActivity.class);
        intent.putExtra(PARAM_AA_ID, id);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBarLargeTitle(binding.toolbar, getString(R.string.request_auth_title), false);

        String id = getIntent().getStringExtra(PARAM_AA_ID);
        if (id == null) {
            finish();
            return;
        }

        aaInfo = ServiceDataSet.getInstance().getAa(id);
        spInfo = ServiceDataSet.getInstance().getSp(id);
        // When both lookups succeed the AA branch wins; when neither does, the screen closes.
        if (aaInfo == null && spInfo == null) {
            finish();
            return;
        }
        String title ="";
        StringBuilder builder = new StringBuilder();
        if (aaInfo != null) {
            RequestDataVo requestDataVo = aaInfo.getRequest();

            if (requestDataVo == null || requestDataVo.getVp() == null) {
                finish();
                return;
            }

            // Names from every requested entry are gathered, and only those with known VCDataVo
            // info add a title, so unknown names are skipped silently.
            List<String> needCredential = new ArrayList<>();
            List<ServiceInfoVcDataVo> vcs = requestDataVo.getVp().getAa_vcs();

            if (vcs != null) {
                for (ServiceInfoVcDataVo s : vcs) {
                    needCredential.addAll(s.getVcs());
                }
            }

            for (String name : needCredential) {
                VCDataVo vcDataVo = ServiceDataSet.getInstance().getVcInfo(name);

                if (vcDataVo != null) {
                    builder.append(vcDataVo.getTitle()).append(", ");
                }
            }

            // Strip the trailing ", " separator
            if (builder.length() >= 2) {
                // For titles A and B the builder holds "A, B, " (six characters), and deleting
                // indices 4 to 6 leaves "A, B"; an empty builder is left untouched.
                builder.delete(builder.length() - 2, builder.length());
            }
            title = aaInfo.getAa_title();
            // requireNonNull throws here if the AA has no name; the purpose line reads as the name
            // followed by the issued label.
            binding.purposeTv.setText(Objects.requireNonNull(aaInfo.name()).concat(" ").concat(getString(R.string.service_tab_issued)));
            binding.okBtn.setOnClickListener(v -> startActivityForResult(VerifyPinActivity.verifyTo(this, getString(R.string.request_auth_pin_title)), REQUEST_CODE_PIN_VERIFY_FOR_AA));
        }  else if (spInfo != null && spInfo.getInfo() != null) {
            title = spInfo.getInfo().getProvider();
            // May overwrite the purpose line with an auth type title before the list is built.
            setAuthType();
            List<VpDataVo> vps = spInfo.getVps();

            for (VpDataVo vp : vps) {
                List<ServiceInfoVcDataVo> vcs = vp.getAa_vcs();

                if (vcs != null) {
                    for (ServiceInfoVcDataVo aa : vcs) {
                        for (String name : aa.getVcs()) {
                            VCDataVo vo = ServiceDataSet.getInstance().getVcInfo(name);
                            if (vo != null) {
                                builder.append(vo.getTitle()).append(", ");
                            }
                        }
                    }
                }
            }
            // Strip the trailing ", " separator
            if (builder.length() >= 2) {
                builder.delete(builder.length() - 2, builder.length());
            }
            binding.okBtn.setOnClickListener(v -> startActivityForResult(VerifyPinActivity.verifyTo(this, getString(R.string.request_auth_pin_title)), REQUEST_CODE_PIN_VERIFY_FOR_SP));

        }
        binding.organizationTv.setText(title);
        setTime();
        binding.authData.setText(builder.toString());

        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        binding.cancelBtn.setOnClickListener(v -> finish());
    }

    /**
     * Scans every auth type and shows the title of each with code "1", so when several match, the
     * last one's title stays; null codes are skipped instead of compared.
     */
    private void setAuthType(){
        ArrayList<AuthTypeVo> typeList = spInfo.getAuth_type();
        if(typeList == null){
            return;
        }

        for(AuthTypeVo authType : typeList){
            if(authType.getCode() != null){
                if(authType.getCode().equals("1")){
                    binding.purposeTv.setText(authType.getTitle());
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A failed or cancelled PIN check falls through to super and leaves this screen open for
        // another try.
        if (requestCode == REQUEST_CODE_PIN_VERIFY_FOR_AA && resultCode == RESULT_OK) {
            String vp = makeVp();
            // When makeVp returns null, the activity stays open with no result set.
            if (vp != null) {
                Intent intent = new Intent();
                intent.putExtra(RETURN_PARAM_VP, vp);
                setResult(RESULT_OK, intent);
                finish();
            }
            return;
        } else if (requestCode == REQUEST_CODE_PIN_VERIFY_FOR_SP && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTime() {
        // Stamps the time at which the screen was built, in the device's default locale; it is not
        // refreshed afterwards.
        SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        binding.timeTv.setText(dateFormatDate.format(new Date()));
    }

    private String makeVp() {
        // Each credential JWT that ServiceDataSet holds for this AA is added to the presentation
        // unchanged.
        List<String> vcList = ServiceDataSet.getInstance().getVCListNeedByAa(aaInfo);

        VerifiablePresentation vp = new VerifiablePresentation();

        for (String vcJwt : vcList) {
            vp.addVerifiableCredential(vcJwt);
        }

        // Returns null when the request, its presentation spec or the spec's name is missing; the
        // name is added as a type of the presentation.
        RequestDataVo requestDataVo = aaInfo.getRequest();
        if (requestDataVo == null) return null;

        VpDataVo vpDataVo = requestDataVo.getVp();
        if (vpDataVo == null) return null;

        String name = vpDataVo.getName();
        if (name == null) return null;

        vp.addTypes(Collections.singletonList(name));

        // Without a stored DID or an ECDSA signer no presentation is produced and null is
        // returned.
        String did = KeyManager.getInstance().getDid(this);
        if (did != null) {
            vp.setHolder(URI.create(did));

            try {
                DidECDSASigner signer = KeyManager.getInstance().getECDSASigner(this);
                if (signer != null) {
                    // Signed with the management key id and a new random UUID string per call,
                    // then serialized to the compact JWT form returned in the vp extra.
                    SignedJWT signedVp = VerifiableSignedJWT.sign(vp, KeyManager.getInstance().getManagementKeyId(this), UUID.randomUUID().toString(), signer);
                    return signedVp.serialize();
                }
            } catch (JOSEException e) {
                System.out.println("JOSEException occurred");
            }
        }
        return null;
    }
}
