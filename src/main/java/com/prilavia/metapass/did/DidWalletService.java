/*
 * Keeps one wallet instance per application Context. createIdentity must run before wallet(): it
 * ensures a core KeyManager identity, generates the AndroidKeyStore holder key and records its
 * did:jwk in the did_wallet preferences. wallet() then builds the WalletSdk lazily over two
 * encrypted files that share the key from storeKey(). Presentations flow fetchPresentationRequest,
 * then verifyVerifierIdentity, then submitPresentation, while delegation display data lives in a
 * second preferences file keyed by delegation id. Network and SDK calls here block, so UI code
 * passes them through execute, which runs them one at a time on a single worker thread.
 */
package com.prilavia.metapass.did;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.nimbusds.jose.util.JSONObjectUtils;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.qualator.core.protocol.MetaDelegator;
import com.qualator.platform.core.crypto.Algorithm;
import com.qualator.platform.core.crypto.AndroidKeyStoreKeyBackend;
import com.qualator.platform.core.crypto.CompactJws;
import com.qualator.platform.core.crypto.Jwks;
import com.qualator.platform.core.crypto.PublicJwk;
import com.qualator.platform.core.model.Credential;
import com.qualator.platform.core.model.VerificationMethod;
import com.qualator.platform.did.DidJwk;
import com.qualator.platform.did.DidResolver;
import com.qualator.platform.did.JwkMethodResolver;
import com.qualator.platform.did.WebMethodResolver;
import com.qualator.platform.oid4vc.DelegationRequest;
import com.qualator.platform.oid4vc.VerifierCore;
import com.qualator.platform.vc.SdJwtVcVerifier;
import com.qualator.platform.wallet.CredentialStore;
import com.qualator.platform.wallet.EncryptedFileCredentialStore;
import com.qualator.platform.wallet.HttpDelegationStatusClient;
import com.qualator.platform.wallet.WalletSdk;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

/**
 * 앱의 DID 지갑. 보유자 키(AndroidKeyStore)와 did:jwk 식별자, {@link WalletSdk} 를 묶고,
 * OpenID4VP 제시, 위임 관리, 백업 파일을 제공한다. 오래 걸리는 호출은 {@link #execute} 로 돌린다.
 */
public final class DidWalletService {

    /**
     * execute posts exactly one of these per task, always on the main thread.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }

    /**
     * Result of verifyVerifierIdentity: UNRESOLVED when the header or the DID cannot be processed;
     * INVALID when resolution worked but no method matched kid, the signature failed, or client_id
     * differs.
     */
    public enum VerifierCheck { VERIFIED, INVALID, UNRESOLVED }

    /**
     * One entry of the request's dcql_query.credentials. Both lists come from strings(), so a
     * missing or non-list field becomes an empty list and each element is turned into text with
     * String.valueOf.
     */
    public static final class DcqlCredentialQuery {
        public final List<String> vctValues;
        public final List<String> claimPaths;

        DcqlCredentialQuery(List<String> vctValues, List<String> claimPaths) {
            this.vctValues = vctValues;
            this.claimPaths = claimPaths;
        }
    }

    /**
     * Fields are cast straight from the Request Object payload: an absent field is null, and a
     * non-string value makes fetchPresentationRequest throw ClassCastException. requestJwt keeps
     * the trimmed raw JWT for the signature check.
     */
    public static final class PresentationRequestInfo {
        public final String clientId;
        public final String nonce;
        public final String responseUri;
        public final String requestJwt;
        public final List<DcqlCredentialQuery> credentials;

        PresentationRequestInfo(String clientId, String nonce, String responseUri, String requestJwt,
                                List<DcqlCredentialQuery> credentials) {
            this.clientId = clientId;
            this.nonce = nonce;
            this.responseUri = responseUri;
            this.requestJwt = requestJwt;
            this.credentials = credentials;
        }
    }

    /**
     * valid is true only when the verifier's response holds boolean true under valid. claims is
     * never null, and reasons is empty when the response has no list.
     */
    public static final class PresentationOutcome {
        public final boolean valid;
        public final Map<String, Object> claims;
        public final List<String> reasons;

        PresentationOutcome(boolean valid, Map<String, Object> claims, List<String> reasons) {
            this.valid = valid;
            this.claims = claims;
            this.reasons = reasons;
        }
    }

    /**
     * restored counts credentials the import added; needsReissue counts those among them that
     * isPresentable rejects, so it never exceeds restored.
     */
    public static final class ImportResult {
        public final int restored;
        public final int needsReissue;

        ImportResult(int restored, int needsReissue) {
            this.restored = restored;
            this.needsReissue = needsReissue;
        }
    }

    /** 위임 승인 때 요청에서 저장해 둔 표시 정보. */
    public static final class DelegationMeta {
        public final String purpose;
        public final String vct;
        public final Map<String, Object> constraints;

        DelegationMeta(String purpose, String vct, Map<String, Object> constraints) {
            this.purpose = purpose;
            this.vct = vct;
            this.constraints = constraints;
        }
    }

    /** 에이전트 사용 기록 한 건. amount 가 음수면 금액 없음, verified 는 에이전트 키 서명 확인 여부. */
    public static final class ActivityEvent {
        public final long seq;
        public final String action;
        public final long amount;
        public final boolean verified;

        ActivityEvent(long seq, String action, long amount, boolean verified) {
            this.seq = seq;
            this.action = action;
            this.amount = amount;
            this.verified = verified;
        }
    }

    /**
     * AndroidKeyStore aliases and keys in the did_wallet preferences. Renaming any of them orphans
     * the keys and data already on installed devices.
     */
    private static final String HOLDER_KEY = "metapass_did_holder";
    private static final String STORE_KEY = "metapass_did_store";
    private static final String PREF_DID = "did";
    private static final String PREF_STORE_KEY = "store_key";

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static DidWalletService instance;

    private final Context context;
    /**
     * prefs holds the DID and the wrapped store key; metaPrefs holds one JSON string per
     * delegation id.
     */
    private final SharedPreferences prefs;
    private final SharedPreferences metaPrefs;
    /**
     * execute posts callbacks here, so they run on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so tasks given to execute run in submission order and never overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Plain client for verifier and agent URLs. It has none of NetworkModule's interceptors or
     * timeouts, so OkHttp's defaults apply.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Shared by verifier checks, delegation VC checks and the WalletSdk. Only the jwk and web DID
     * methods are registered.
     */
    private final DidResolver resolver = DidResolver.builder()
            .register("jwk", new JwkMethodResolver())
            .register("web", new WebMethodResolver(null))
            .cache(Duration.ofMinutes(10), 64)
            .build();
    /**
     * Created lazily: keys by keys(), sdk and delegationStore together by wallet().
     * delegationStore stays null until wallet() has run, which is why delegationVc calls wallet()
     * first.
     */
    private AndroidKeyStoreKeyBackend keys;
    private WalletSdk sdk;
    private CredentialStore delegationStore;

    private DidWalletService(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("did_wallet", Context.MODE_PRIVATE);
        metaPrefs = context.getSharedPreferences("did_delegation_meta", Context.MODE_PRIVATE);
    }

    /**
     * The singleton is tied to the application Context, so any Activity gets the same instance. A
     * new one is made only when the application Context object differs, discarding the old cached
     * sdk and keys.
     */
    public static synchronized DidWalletService getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DidWalletService(app);
        }
        return instance;
    }

    /** Removes every credential and forgets the identity (the app's wipe after too many wrong PINs). */
    public synchronized void clear() {
        // Credentials are removed only while an identity exists, because wallet() throws without a
        // DID. The holder key, the wrapped store key and delegation metadata stay in place.
        if (hasIdentity()) for (Credential c : wallet().credentials()) wallet().removeCredential(c.getSerialized());
        // commit() removes the DID synchronously; with sdk reset, the next wallet() throws until
        // createIdentity runs again.
        prefs.edit().remove(PREF_DID).commit();
        sdk = null;
    }

    /** 지갑 DID 가 있으면 그것, 없으면 {@code fallback}. */
    public static String getEffectiveDid(Context context, String fallback) {
        String did = getInstance(context).getDid();
        // An empty stored DID counts as absent.
        return did != null && !did.isEmpty() ? did : fallback;
    }

    public String getDid() {
        return prefs.getString(PREF_DID, null);
    }

    public boolean hasIdentity() {
        // Both the stored DID and the holder key must exist, so a DID left after the keystore key
        // is gone counts as no identity.
        return getDid() != null && keys().hasKey(HOLDER_KEY);
    }

    /**
     * 보유자 키를 만들고 그 did:jwk 를 지갑 DID 로 저장한다. 코어 SDK 신원(KeyManager)이 없으면 먼저 만든다:
     * 새 복구 구문, 그 관리 키 주소의 레지스트리 등록, EIN 의 DID (복구 때 BackupRepository 가 같은 경로로 다시 찾는다).
     */
    public synchronized String createIdentity() {
        // Skipped once KeyManager has a DID, so a repeated call only reruns the holder key step
        // and the DID write.
        if (KeyManager.getInstance().getDid(context) == null) {
            // 16 bytes of entropy give a 12-word phrase: 128 bits plus a 4-bit checksum is 132
            // bits, in 11-bit words.
            byte[] entropy = new byte[16];
            new SecureRandom().nextBytes(entropy);
            String mnemonic = MnemonicUtils.generateMnemonic(entropy);
            // The seed uses a null passphrase, and the management key comes from
            // KeyManager.BIP44_META_PATH; restoring needs the same phrase and path to reach the
            // same address.
            ECKeyPair management = Bip32ECKeyPair.deriveKeyPair(
                    Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, null)), KeyManager.BIP44_META_PATH);
            MetaDelegator delegator = new MetaDelegator();
            try {
                // The identity is registered under the address Keys.getAddress computes from the
                // management public key, with a 0x prefix added; the returned EIN becomes the DID
                // saved with the mnemonic.
                BigInteger ein = delegator.createIdentity(Numeric.prependHexPrefix(Keys.getAddress(management.getPublicKey())));
                KeyManager.getInstance().setIdentity(context, delegator.einToDid(ein), mnemonic);
            } catch (IOException e) {
                // On failure setIdentity has not run, so a retry starts again with fresh entropy.
                // The IOException is wrapped in the unchecked DidWalletException, since this
                // method declares none.
                throw new DidWalletException("Identity registration failed", e);
            }
        }
        // The did:jwk is derived from the public key that generate returns for HOLDER_KEY.
        String did = DidJwk.create(keys().generate(HOLDER_KEY));
        prefs.edit().putString(PREF_DID, did).commit();
        // Drops the cached WalletSdk so the next wallet() rebuilds it with the new DID.
        sdk = null;
        return did;
    }

    public synchronized WalletSdk wallet() {
        // Built once and reused until clear() or createIdentity() sets sdk back to null.
        if (sdk == null) {
            String did = getDid();
            if (did == null) {
                throw new DidWalletException("No wallet identity");
            }
            // storeKey creates and wraps the file key on first use; both encrypted files below
            // share it.
            byte[] key = storeKey();
            File dir = new File(context.getFilesDir(), "did_wallet");
            dir.mkdirs();
            // Delegations have their own encrypted file, kept in a field so delegationVc can read
            // the raw records.
            delegationStore = new EncryptedFileCredentialStore(new File(dir, "delegations.bin").toPath(), key);
            // The config fixes the holder key alias and ES256. Delegation status goes to the issue
            // back end under the metapass.server property, else to the fixed issue host.
            sdk = new WalletSdk(new WalletSdk.WalletConfig(did, HOLDER_KEY, Algorithm.ES256), keys(), resolver,
                    new EncryptedFileCredentialStore(new File(dir, "credentials.bin").toPath(), key))
                    .withDelegationStatusClient(new HttpDelegationStatusClient(backend("issue", "https://api-dev.example:21010")))
                    .withDelegationStore(delegationStore);
        }
        return sdk;
    }

    /** 보유자 키 서명(ES256, r||s). */
    public byte[] signRaw(byte[] message) {
        // Signs with the holder key behind the did:jwk, so signatures check against the public key
        // embedded in the wallet DID.
        return keys().signer(HOLDER_KEY, Algorithm.ES256).sign(message);
    }

    /** {@code task} 를 작업 스레드에서 돌리고 결과를 메인 스레드로 돌려준다. */
    public <T> void execute(Callable<T> task, Callback<T> callback) {
        // Tasks queue on the single worker, so one slow call delays every later one.
        worker.execute(() -> {
            try {
                T result = task.call();
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                // Only Exception is caught; an Error thrown by the task reaches neither callback.
                main.post(() -> callback.onError(e));
            }
        });
    }

    // ===== OpenID4VP =====

    /** 인가 요청 URL 에서 Request Object(JWT)를 받아 읽는다. 서명 확인은 {@link #verifyVerifierIdentity}. */
    @SuppressWarnings("unchecked")
    public PresentationRequestInfo fetchPresentationRequest(String url) throws IOException {
        // The response body is used as the compact JWT itself; trim removes surrounding whitespace
        // such as a trailing newline first.
        String jwt = call(new Request.Builder().url(url).build()).trim();
        // parsePayload reads claims without checking the signature, so until
        // verifyVerifierIdentity passes, clientId and responseUri are only what the URL returned.
        Map<String, Object> p = CompactJws.parsePayload(jwt);
        List<DcqlCredentialQuery> queries = new ArrayList<>();
        Map<String, Object> dcql = (Map<String, Object>) p.get("dcql_query");
        // A missing dcql_query or a non-list credentials value gives an empty query list. Each
        // element is cast to a map, so a non-object entry throws ClassCastException.
        if (dcql != null && dcql.get("credentials") instanceof List) {
            for (Object o : (List<Object>) dcql.get("credentials")) {
                Map<String, Object> q = (Map<String, Object>) o;
                queries.add(new DcqlCredentialQuery(strings(q.get("vct_values")), strings(q.get("claims"))));
            }
        }
        return new PresentationRequestInfo((String) p.get("client_id"), (String) p.get("nonce"),
                (String) p.get("response_uri"), jwt, queries);
    }

    /** client_id(DID)를 해석해 Request Object 서명을 확인한다. 해석할 수 없으면 UNRESOLVED. */
    public VerifierCheck verifyVerifierIdentity(String requestJwt, String clientId) {
        VerificationMethod vm;
        try {
            Object kid = CompactJws.parseHeader(requestJwt).get("kid");
            // Any runtime failure while parsing the header, resolving clientId or looking up the
            // method yields UNRESOLVED rather than INVALID.
            vm = resolver.resolve(clientId).getDocument().findVerificationMethod(kid instanceof String ? (String) kid : "");
        } catch (RuntimeException e) {
            return VerifierCheck.UNRESOLVED;
        }
        // The DID resolved, but no verification method matches kid.
        if (vm == null) {
            return VerifierCheck.INVALID;
        }
        try {
            // Besides the signature, the payload's client_id must equal the clientId argument, so
            // a request signed under one DID but naming another is INVALID.
            return clientId.equals(VerifierCore.verifyRequestObject(requestJwt, vm.getPublicKey()).get("client_id"))
                    ? VerifierCheck.VERIFIED : VerifierCheck.INVALID;
        } catch (RuntimeException e) {
            return VerifierCheck.INVALID;
        }
    }

    /** 선택한 claim 만 공개한 제시를 response_uri 로 보내고 Verifier 의 판정을 돌려준다. */
    @SuppressWarnings("unchecked")
    public PresentationOutcome submitPresentation(PresentationRequestInfo info, String vct, List<String> disclose)
            throws IOException {
        // The SDK builds a vp_token bound to the verifier's client_id and nonce for the chosen
        // vct.
        String vpToken = wallet().present(new WalletSdk.PresentationRequest(vct, disclose, info.clientId, info.nonce));
        // A form POST with the single vp_token field. call and parse throw IOException unless the
        // reply is a 2xx with a JSON object body.
        Request request = new Request.Builder().url(info.responseUri)
                .post(new FormBody.Builder().add("vp_token", vpToken).build()).build();
        Map<String, Object> r = parse(call(request));
        Map<String, Object> claims = (Map<String, Object>) r.get("disclosedClaims");
        // A missing or non-boolean valid reads as false, and missing reasons give an empty list.
        return new PresentationOutcome(Boolean.TRUE.equals(r.get("valid")),
                claims != null ? claims : Collections.emptyMap(), strings(r.get("reasons")));
    }

    // ===== 위임 =====

    /** 위임을 승인하고(위임 VC 발급) 요청의 표시 정보를 저장한다. */
    public String approveDelegation(DelegationRequest request, WalletSdk.UserAuth auth) {
        String vc = wallet().approveDelegation(request, auth);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("purpose", request.getPurpose());
        meta.put("vct", request.getVct());
        meta.put("constraints", request.getConstraints());
        // The callback is kept because delegationActivity builds its URL from it; without one,
        // activity stays empty.
        meta.put("callback", request.getCallback());
        // The id is read from the issued VC's payload, so the metadata key is the same id later
        // passed to delegationMeta, removeDelegation and delegationActivity.
        saveMeta((String) CompactJws.parsePayload(vc).get("delegationId"), meta);
        return vc;
    }

    public List<WalletSdk.DelegationSummary> myDelegations() {
        return wallet().myDelegations();
    }

    public void revokeDelegation(String delegationId) {
        // Metadata stays; only removeDelegation drops it.
        wallet().revokeDelegation(delegationId);
    }

    public void removeDelegation(String delegationId) {
        wallet().removeDelegation(delegationId);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        metaPrefs.edit().remove(delegationId).apply();
    }

    /** 저장된 표시 정보, 없으면 null. */
    @SuppressWarnings("unchecked")
    public DelegationMeta delegationMeta(String delegationId) {
        Map<String, Object> m = meta(delegationId);
        // A stored value of the wrong type throws ClassCastException here instead of giving null.
        return m == null ? null : new DelegationMeta((String) m.get("purpose"), (String) m.get("vct"),
                (Map<String, Object>) m.get("constraints"));
    }

    /** 표시 정보에 서비스(vct)와 제약이 없으면 위임 VC 에서 채운다. */
    public void backfillDelegationDisplayName(String delegationId) {
        Map<String, Object> m = meta(delegationId);
        // Starts an empty record when none exists; that record then has no callback, so
        // delegationActivity still returns nothing for it.
        if (m == null) {
            m = new LinkedHashMap<>();
        }
        // The VC is skipped only when both fields are present; otherwise both are overwritten from
        // the VC, while purpose and callback keep their stored values.
        if (m.get("vct") != null && m.get("constraints") != null) {
            return;
        }
        // An unknown id throws DidWalletException before saveMeta, leaving the metadata unchanged.
        Credential vc = delegationVc(delegationId);
        m.put("vct", vc.getVct());
        m.put("constraints", vc.claim("constraints"));
        saveMeta(delegationId, m);
    }

    /**
     * 에이전트 사용 기록: {@code GET {callback}/activity?delegation_id=} 의 {@code events}(JWS 목록).
     * 위임 VC 의 cnf(에이전트 키) 서명과 delegation_id 가 맞는 기록만 verified.
     */
    @SuppressWarnings("unchecked")
    public List<ActivityEvent> delegationActivity(String delegationId) throws IOException {
        List<ActivityEvent> out = new ArrayList<>();
        Map<String, Object> m = meta(delegationId);
        String callback = m != null ? (String) m.get("callback") : null;
        // No stored callback, or metadata that failed to parse, gives an empty list without any
        // network call.
        if (callback == null) {
            return out;
        }
        // Looked up before the request, so an unknown delegation throws DidWalletException without
        // any HTTP traffic.
        PublicJwk agentKey = delegationVc(delegationId).getHolderBinding().getHolderKey();
        // Example: callback X and id "a b" give X/activity?delegation_id=a+b, since URLEncoder
        // form-encodes a space as a plus.
        String url = callback + "/activity?delegation_id=" + URLEncoder.encode(delegationId, "UTF-8");
        // events must be a list of strings: a missing list or a non-string entry throws instead of
        // being skipped.
        for (Object o : (List<Object>) parse(call(new Request.Builder().url(url).build())).get("events")) {
            String jws = (String) o;
            // The payload is read before verification, so unverified events are still listed, with
            // verified false.
            Map<String, Object> p = CompactJws.parsePayload(jws);
            boolean verified;
            try {
                CompactJws.INSTANCE.verify(jws, Jwks.INSTANCE.toPublicKey(agentKey), Algorithm.ES256);
                // A valid signature is not enough: the payload must also name this delegation, so
                // an event signed for another delegation stays unverified.
                verified = delegationId.equals(p.get("delegation_id"));
            } catch (RuntimeException e) {
                verified = false;
            }
            Object amount = p.get("amount");
            // seq must be a number or the cast throws; a missing or non-numeric amount becomes -1.
            out.add(new ActivityEvent(((Number) p.get("seq")).longValue(), (String) p.get("action"),
                    amount instanceof Number ? ((Number) amount).longValue() : -1, verified));
        }
        return out;
    }

    /**
     * Korean labels for the known scope keys, filled once by the static block and only read
     * afterward.
     */
    private static final Map<String, String> SCOPE_LABELS = new HashMap<>();

    static {
        SCOPE_LABELS.put("purchase", "구매");
        SCOPE_LABELS.put("payment", "결제");
        SCOPE_LABELS.put("refund", "환불");
        SCOPE_LABELS.put("read", "조회");
    }

    /** 위임 scope 키의 표시 이름, 모르는 키는 그대로. */
    public static String delegationScopeLabel(String scope) {
        String label = SCOPE_LABELS.get(scope);
        // Example: purchase maps to its label, while an unlisted key such as transfer, or null,
        // comes back unchanged.
        return label != null ? label : scope;
    }

    // ===== 백업 파일 =====

    public byte[] exportBackupFile(char[] password) {
        // A fresh salt is made for each export and carried in the envelope; importBackupFile reads
        // it back through parse before deriving the key.
        byte[] salt = BackupCrypto.makeSalt();
        return BackupCrypto.envelope(wallet().exportBackup(BackupCrypto.deriveKey(password, salt)), salt);
    }

    /** 복원한 수와, 그중 이 기기 키로 제시할 수 없어 재발급이 필요한 수. */
    public ImportResult importBackupFile(byte[] file, char[] password) {
        BackupCrypto.Parsed parsed = BackupCrypto.parse(file);
        WalletSdk w = wallet();
        // The old count marks where new credentials start: subList(before, size) treats everything
        // after it as imported. Example: 3 stored, 5 after import, one new credential not
        // presentable gives restored 2, needsReissue 1.
        int before = w.credentials().size();
        w.importBackup(parsed.blob, BackupCrypto.deriveKey(password, parsed.salt));
        List<Credential> all = w.credentials();
        int needsReissue = 0;
        for (Credential c : all.subList(before, all.size())) {
            if (!w.isPresentable(c)) {
                needsReissue++;
            }
        }
        return new ImportResult(all.size() - before, needsReissue);
    }

    // ===== 내부 =====

    private synchronized AndroidKeyStoreKeyBackend keys() {
        // Built on first use and kept; synchronized so concurrent callers share one backend.
        if (keys == null) {
            keys = new AndroidKeyStoreKeyBackend(true, false);
        }
        return keys;
    }

    /** 자격증명 파일 키: 임의 256비트 키를 AndroidKeyStore AES 키로 감싸 보관한다. */
    private byte[] storeKey() {
        try {
            String wrapped = prefs.getString(PREF_STORE_KEY, null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // First run: create the AndroidKeyStore AES key, encrypt a fresh random 32-byte file
            // key under it, and store the IV and ciphertext as two Base64 parts joined by a colon.
            if (wrapped == null) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(STORE_KEY,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256).build());
                // No IV is passed, so the cipher picks one; it is read back with getIV before the
                // stored value is written.
                cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey());
                byte[] key = new byte[32];
                new SecureRandom().nextBytes(key);
                // commit() writes synchronously, so the wrapped key is saved before any file is
                // encrypted with the returned key.
                prefs.edit().putString(PREF_STORE_KEY, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                        + Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP)).commit();
                return key;
            }
            // Base64 output never contains a colon, so the split yields the IV and the ciphertext.
            String[] parts = wrapped.split(":");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The 128-bit tag length is given explicitly; GCM checks the tag, so an altered IV or
            // ciphertext fails in doFinal.
            cipher.init(Cipher.DECRYPT_MODE, (SecretKey) keyStore.getKey(STORE_KEY, null),
                    new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP));
        } catch (Exception e) {
            // Any failure, including a missing keystore key, becomes DidWalletException; the
            // stored wrapped key is left as it is, so every later wallet() call fails the same
            // way.
            throw new DidWalletException("Wallet store key unavailable", e);
        }
    }

    /** 내 위임 기록의 VC(발급자 = 지갑 DID). */
    private Credential delegationVc(String delegationId) {
        // Called for its side effect: it creates delegationStore if needed.
        wallet();
        for (String json : delegationStore.loadAll()) {
            try {
                // Records that fail to parse are skipped, and the search moves on.
                Map<String, Object> record = JSONObjectUtils.parse(json);
                if (delegationId.equals(record.get("delegationId"))) {
                    // The stored VC is verified again on every read, against the document resolved
                    // from getDid().
                    return new SdJwtVcVerifier().verify((String) record.get("vc"),
                            resolver.resolve(getDid()).getDocument());
                }
            } catch (java.text.ParseException ignored) {
            }
        }
        throw new DidWalletException("Unknown delegation: " + delegationId);
    }

    private Map<String, Object> meta(String delegationId) {
        // Returns null both when no entry exists and when the stored JSON does not parse.
        String json = metaPrefs.getString(delegationId, null);
        try {
            return json == null ? null : JSONObjectUtils.parse(json);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private void saveMeta(String delegationId, Map<String, Object> meta) {
        // Replaces any earlier entry for the id as a whole; apply() saves it in the background.
        metaPrefs.edit().putString(delegationId, JSONObjectUtils.toJSONString(meta)).apply();
    }

    private String call(Request request) throws IOException {
        // Any non-2xx status throws IOException naming the code and URL; try-with-resources closes
        // the response once the body is read into a string.
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return response.body().string();
        }
    }

    private static Map<String, Object> parse(String json) throws IOException {
        try {
            // ParseException becomes IOException, which the public callers already declare.
            return JSONObjectUtils.parse(json);
        } catch (java.text.ParseException e) {
            throw new IOException("Invalid JSON", e);
        }
    }

    private static List<String> strings(Object value) {
        // Example: the list ["a", 2, null] becomes "a", "2", "null"; a null or non-list value
        // gives an empty list.
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** 백엔드 주소: 설정 metapass.server 아래의 경로 접두사, 설정이 없으면 기본 호스트. */
    private static String backend(String prefix, String fallback) {
        // A JVM system property, not an Android setting. Example: server S and prefix issue give S
        // followed directly by issue with no separator, so S has to end in a slash.
        String server = System.getProperty("metapass.server");
        return server == null || server.isEmpty() ? fallback : server + prefix;
    }
}
