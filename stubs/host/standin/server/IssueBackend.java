// Stands in for the issuance API v2 (PhoneVerificationApiService, IssuanceApiService) with its KCB phone-verification proxy and KCB's verification page.
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualator.platform.core.crypto.Algorithm;
import com.qualator.platform.core.crypto.CompactJws;
import com.qualator.platform.core.crypto.SoftKeyBackend;
import com.qualator.platform.core.model.CredentialFormat;
import com.qualator.platform.did.DidJwk;
import com.qualator.platform.did.DidResolver;
import com.qualator.platform.did.JwkMethodResolver;
import com.qualator.platform.oid4vc.VerifierCore;
import com.qualator.platform.vc.CredentialVerifier;
import com.qualator.platform.vc.SdJwtVcVerifier;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Phone verification: start opens a transaction and hands the KCB page's URL (kcb/popup); the person enters name and
 * number there, confirms the SMS code, and KCB sends the browser to the callback, which completes the transaction; issue
 * then offers the mobile certificate. The employee badge (with an e-mail certificate) is offered after a code sent to the
 * employee's e-mail, or after presenting an e-mail certificate issued here.
 */
public final class IssueBackend implements StandInServer.Backend {
    public static final String MOBILE_VCT = "https://employee.qualator.club/creds/mobile-cert/v1";
    public static final String EMAIL_VCT = "https://employee.qualator.club/creds/email-cert/v1";
    public static final String BADGE_VCT = "https://employee.qualator.club/creds/employee-badge/v1";
    static final String CP_CD = "V21010000001", CALLBACK = "api/v2/phone-verification/kcb/callback";
    static final long OTP_SECONDS = 300, PRESENTATION_SECONDS = 300;
    static final int OTP_TRIES = 5, SMS_TRIES = 5;
    private final StandInServer server;
    private final Map<String, Tx> txs = new ConcurrentHashMap<>(); // by txSeqNo
    private final Map<String, Otp> otps = new ConcurrentHashMap<>(); // by verificationId
    private final Map<String, VerifierCore> verifiers = new ConcurrentHashMap<>(); // by nonce
    private final Map<String, Long> verifierTimes = new ConcurrentHashMap<>();
    private final SoftKeyBackend verifierKeys = SoftKeyBackend.Companion.create().generate("verifier", Algorithm.ES256);
    private final String verifierId = DidJwk.create(verifierKeys.publicJwk("verifier"));
    private final CredentialVerifier credentialVerifier = CredentialVerifier.Companion.builder(DidResolver.builder().register("jwk", new JwkMethodResolver()).build())
        .formatVerifier(CredentialFormat.SD_JWT_VC, new SdJwtVcVerifier()).build();

    /** One KCB phone verification. Status: READY, VERIFIED (code confirmed), COMPLETED (callback reached), FAILED. */
    public static final class Tx {
        public final String txSeqNo = StandInServer.digits(20), mdlTkn = StandInServer.hex(16).toLowerCase();
        public volatile String status = "READY", name, phone, birth, telecom, smsCode;
        volatile int smsTries;
        volatile boolean issued;
    }

    private static final class Otp {
        final String id = UUID.randomUUID().toString(), code = StandInServer.digits(6);
        final StandInServer.Directory.Employee employee;
        final long expiresAt = StandInServer.now() + OTP_SECONDS;
        int tries;
        boolean used;

        Otp(StandInServer.Directory.Employee e) { employee = e; }
    }

    IssueBackend(StandInServer server) { this.server = server; }

    /** The app's key for this API (di.NetworkModule): HMacInterceptor signs nonce + METHOD + path?query + body with it. */
    static final String API_KEY = "metapass-android", API_SECRET = "YOUR_ISSUE_API_SECRET";

    private static boolean appSigned(StandInServer.Ex ex) {
        String nonce = ex.header("X-Api-Nonce"), sig = ex.header("X-Api-Signature");
        if (!API_KEY.equals(ex.header("X-Api-Key")) || sig == null || nonce == null || !nonce.matches("\\d{1,12}") || Math.abs(StandInServer.now() - Long.parseLong(nonce)) > 300) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(API_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String msg = nonce + ex.method + ex.path + (ex.rawQuery == null || ex.rawQuery.isEmpty() ? "" : "?" + StandInServer.Ex.dec(ex.rawQuery)) + ex.body;
            return HexFormat.of().formatHex(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8))).equalsIgnoreCase(sig);
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
    }

    public Tx tx(String txSeqNo) { return txs.get(txSeqNo); }

    @Override
    public void handle(StandInServer.Ex ex, String path) throws Exception {
        if (path.startsWith("/delegation/status/")) { server.status.delegation(ex, path); return; }
        JsonObject b = ex.method.equals("POST") ? ex.json() : null;
        // The browser reaches the callback, and the wallet fetches the presentation request and posts its response (a
        // form): none of them has the app's key.
        if (!path.equals("/" + CALLBACK) && !path.endsWith("/by-identity/credential/request") && !(path.endsWith("/by-identity/credential") && b == null) && !appSigned(ex)) { ex.error(401, "the app's API signature does not verify"); return; }
        switch (ex.method + " " + path) {
            case "POST /api/v2/phone-verification/kcb/start" -> {
                Tx t = new Tx();
                txs.put(t.txSeqNo, t);
                ex.send(200, m("txSeqNo", t.txSeqNo, "mdlTkn", t.mdlTkn, "cpCd", CP_CD, "popupUrl", server.url("kcb") + "popup"));
            }
            case "GET /api/v2/phone-verification/kcb/result" -> {
                Tx t = txs.get(ex.q("txSeqNo") == null ? "" : ex.q("txSeqNo"));
                if (t == null) ex.error(404, "본인확인 요청이 없습니다."); else ex.send(200, m("txSeqNo", t.txSeqNo, "status", t.status));
            }
            case "POST /api/v2/phone-verification/kcb/issue" -> {
                Tx t = txs.get(ex.q("txSeqNo") == null ? "" : ex.q("txSeqNo"));
                if (t == null) { ex.error(404, "본인확인 요청이 없습니다."); return; }
                synchronized (t) {
                    if (!t.status.equals("COMPLETED")) { ex.error(409, "본인확인이 완료되지 않았습니다."); return; }
                    if (t.issued) { ex.error(409, "이미 발급된 인증서입니다."); return; }
                    t.issued = true;
                }
                offer(ex, MOBILE_VCT, m("name", t.name, "phone", t.phone, "birth", t.birth, "telecom", t.telecom), "offerUri", "preAuthorizedCode");
            }
            case "GET /" + CALLBACK, "POST /" + CALLBACK -> {
                Tx t = byToken(param(ex, "mdl_tkn"));
                if (t == null || !(t.status.equals("VERIFIED") || t.status.equals("COMPLETED"))) { ex.bytes(400, "text/html; charset=utf-8", page("본인확인 정보가 올바르지 않습니다.", "").getBytes(StandardCharsets.UTF_8)); return; }
                t.status = "COMPLETED";
                ex.html(page("본인확인이 완료되었습니다.", ""));
            }
            case "POST /api/v2/issuance/employee-badge/by-identity/email/request" -> {
                String name = text(b, "name"), phone = text(b, "phone");
                if (name.isEmpty() || phone.isEmpty()) { ex.error(400, "name and phone are required"); return; }
                StandInServer.Directory.Employee e = server.directory.byPhone(phone);
                if (e == null || !e.name.equals(name)) { ex.error(404, "등록된 임직원이 아닙니다."); return; }
                Otp o = new Otp(e);
                otps.put(o.id, o);
                server.outbox.send(e.email, o.code);
                String local = e.email.substring(0, e.email.indexOf('@'));
                ex.send(200, m("verificationId", o.id, "maskedEmail", local.substring(0, Math.min(2, local.length())) + "****" + e.email.substring(e.email.indexOf('@'))));
            }
            case "POST /api/v2/issuance/employee-badge/by-identity/email/verify" -> verifyOtp(ex, b);
            case "GET /api/v2/issuance/employee-badge/by-identity/credential/request" -> {
                VerifierCore v = new VerifierCore(new VerifierCore.VerifierConfig(verifierId, server.url("issue") + "api/v2/issuance/employee-badge/by-identity/credential"),
                    credentialVerifier, verifierKeys.signer("verifier", Algorithm.ES256));
                VerifierCore.AuthorizationRequest r = v.createRequest(new VerifierCore.Dcql(List.of(new VerifierCore.Dcql.CredentialQuery("email-cert", "dc+sd-jwt", List.of(EMAIL_VCT), List.of("email")))));
                verifierTimes.entrySet().removeIf(e -> StandInServer.now() - e.getValue() > PRESENTATION_SECONDS && verifiers.remove(e.getKey()) != null);
                verifiers.put(r.getNonce(), v);
                verifierTimes.put(r.getNonce(), StandInServer.now());
                ex.bytes(200, "application/oauth-authz-req+jwt", r.getRequestObjectJwt().getBytes(StandardCharsets.UTF_8));
            }
            case "POST /api/v2/issuance/employee-badge/by-identity/credential" -> byPresentation(ex, b);
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    private void verifyOtp(StandInServer.Ex ex, JsonObject b) throws Exception {
        String holder = text(b, "holderHint");
        if (text(b, "verificationId").isEmpty() || text(b, "code").isEmpty() || holder.isEmpty()) { ex.error(400, "verificationId, code and holderHint are required"); return; }
        Otp o = otps.get(text(b, "verificationId"));
        if (o == null) { ex.error(404, "인증 요청이 없습니다."); return; }
        synchronized (o) {
            if (o.used) { ex.error(409, "이미 사용된 인증번호입니다."); return; }
            if (StandInServer.now() > o.expiresAt) { ex.error(410, "인증번호가 만료되었습니다."); return; }
            if (o.tries >= OTP_TRIES) { ex.error(429, "시도 횟수를 초과했습니다."); return; }
            if (!o.code.equals(text(b, "code"))) { o.tries++; ex.error(o.tries >= OTP_TRIES ? 429 : 401, "인증번호가 일치하지 않습니다."); return; }
            o.used = true;
        }
        StandInServer.Directory.Employee e = o.employee;
        e.did = holder;
        String badge = server.issuer.offer(BADGE_VCT, badgeClaims(e), null, badgeStatus(e));
        String email = server.issuer.offer(EMAIL_VCT, m("email", e.email, "name", e.name), null);
        server.app.pushMessage(holder, "모바일 사원증", "사원증이 발급되었습니다.", m("type", "badge"));
        ex.send(200, m("offerUri", badge, "preAuthorizedCode", preAuthorizedCode(badge), "emailCertOfferUri", email, "emailCertPreAuthorizedCode", preAuthorizedCode(email)));
    }

    private void byPresentation(StandInServer.Ex ex, JsonObject b) throws Exception {
        if (b == null) { // the wallet's OpenID4VP response (form vp_token) to this request: the verdict, no badge
            String vp = ex.form().getOrDefault("vp_token", "");
            VerifierCore v = verifierOf(vp);
            if (v == null) { ex.send(400, m("valid", false, "disclosedClaims", Map.of(), "reasons", List.of("no such presentation request, or it has expired"))); return; }
            VerifierCore.PresentationResult r = v.verify(vp);
            ex.send(200, m("valid", r.getValid(), "disclosedClaims", r.getDisclosedClaims(), "reasons", r.getReasons()));
            return;
        }
        String vp = text(b, "vpToken"), holder = text(b, "holderHint");
        if (vp.isEmpty() || holder.isEmpty()) { ex.error(400, "vpToken and holderHint are required"); return; }
        VerifierCore v = verifierOf(vp);
        if (v == null) { ex.error(401, "제시 요청이 없거나 만료되었습니다."); return; }
        VerifierCore.PresentationResult r = v.verify(vp);
        if (!r.getValid()) { ex.error(401, "제시한 인증서를 확인할 수 없습니다: " + r.getReasons()); return; }
        if (!server.issuer.did().equals(CompactJws.parsePayload(vp.substring(0, vp.indexOf('~'))).get("iss"))) { ex.error(401, "이 발급자의 인증서가 아닙니다."); return; }
        StandInServer.Directory.Employee e = server.directory.employees.stream().filter(x -> x.email.equals(r.getDisclosedClaims().get("email"))).findFirst().orElse(null);
        if (e == null) { ex.error(404, "등록된 임직원이 아닙니다."); return; }
        e.did = holder;
        String uri = server.issuer.offer(BADGE_VCT, badgeClaims(e), null, badgeStatus(e));
        ex.send(200, m("offerUri", uri, "preAuthorizedCode", preAuthorizedCode(uri)));
    }

    /** The verifier of the request a presentation answers (by its key binding's nonce), taken once; null if none. */
    private VerifierCore verifierOf(String vp) {
        Object nonce;
        try { nonce = CompactJws.parsePayload(vp.substring(vp.lastIndexOf('~') + 1)).get("nonce"); } catch (RuntimeException e) { nonce = null; }
        return nonce == null ? null : verifiers.remove(nonce.toString());
    }

    /** A status list entry for a new badge of {@code e}. */
    private com.qualator.platform.core.model.StatusRef badgeStatus(StandInServer.Directory.Employee e) {
        var ref = server.status.allocate("badges");
        e.badges.add(ref);
        return ref;
    }

    /** The company revokes the employee's badges: their status entries are set and the employee gets the revocation push. */
    public void revokeBadge(StandInServer.Directory.Employee e) {
        e.badges.forEach(server.status::revoke);
        if (e.did != null) server.app.pushMessage(e.did, "모바일 사원증", "사원증이 폐기되었습니다.", m("aa_id", "METAPASSEmployeePresentation", "click_action", "METAPASS_EMPLOYEE_REVOKE"));
    }

    private Map<String, Object> badgeClaims(StandInServer.Directory.Employee e) {
        return m("name", e.name, "englishName", e.enName, "employeeNumber", e.employeeNumber, "email", e.email, "department", e.department,
            "company", server.directory.companyName, "profileImage", e.photoUrl, "csn", e.csn);
    }

    private void offer(StandInServer.Ex ex, String vct, Map<String, Object> claims, String uriKey, String codeKey) throws Exception {
        String uri = server.issuer.offer(vct, claims, null);
        ex.send(200, m(uriKey, uri, codeKey, preAuthorizedCode(uri)));
    }

    /** The pre-authorized code of an offer URI in any of the forms WalletSdk.handleOffer takes. */
    static String preAuthorizedCode(String offerUri) throws Exception {
        Map<String, String> q = new LinkedHashMap<>();
        StandInServer.Ex.parseForm(offerUri.contains("?") ? offerUri.substring(offerUri.indexOf('?') + 1) : "", q);
        String json = q.get("credential_offer");
        if (json == null && q.containsKey("credential_offer_uri")) {
            json = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(q.get("credential_offer_uri"))).build(), HttpResponse.BodyHandlers.ofString()).body();
        }
        if (json == null) return q.getOrDefault("code", "");
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("grants")
            .getAsJsonObject("urn:ietf:params:oauth:grant-type:pre-authorized_code").get("pre-authorized_code").getAsString();
    }

    // ---- KCB's page (kcb/): what the verification popup shows ----

    void kcbPage(StandInServer.Ex ex, String path) {
        Tx t = byToken(param(ex, "mdl_tkn"));
        if (t == null || (path.equals("/popup") && !CP_CD.equals(param(ex, "cp_cd")))) { ex.bytes(400, "text/html; charset=utf-8", page("잘못된 요청입니다.", "").getBytes(StandardCharsets.UTF_8)); return; }
        String hidden = "<input type='hidden' name='mdl_tkn' value='" + t.mdlTkn + "'>";
        switch (path) {
            case "/popup" -> ex.html(page("휴대폰 본인확인", "<form method='post' action='sms'>" + hidden
                + "이름 <input name='name'><br>생년월일 <input name='birth' placeholder='YYYYMMDD'><br>"
                + "통신사 <select name='telecom'><option value='1'>SKT</option><option value='2'>KT</option><option value='3'>LG U+</option></select><br>"
                + "휴대폰 번호 <input name='phone'><br><button type='submit'>인증번호 받기</button></form>"));
            case "/sms" -> {
                String name = param(ex, "name"), phone = param(ex, "phone") == null ? "" : param(ex, "phone").replaceAll("[^0-9]", "");
                if (name == null || name.isBlank() || !phone.matches("01\\d{8,9}") || !t.status.equals("READY")) { ex.bytes(400, "text/html; charset=utf-8", page("이름과 휴대폰 번호를 확인해주세요.", "").getBytes(StandardCharsets.UTF_8)); return; }
                t.name = name.trim(); t.phone = phone; t.birth = param(ex, "birth"); t.telecom = param(ex, "telecom");
                t.smsCode = StandInServer.digits(6);
                server.outbox.send(phone, t.smsCode);
                ex.html(codePage(hidden, ""));
            }
            case "/confirm" -> {
                if (!t.status.equals("READY") || t.smsCode == null) { ex.bytes(409, "text/html; charset=utf-8", page("진행할 수 없는 요청입니다.", "").getBytes(StandardCharsets.UTF_8)); return; }
                if (!t.smsCode.equals(param(ex, "code"))) {
                    if (++t.smsTries >= SMS_TRIES) { t.status = "FAILED"; ex.html(page("인증에 실패했습니다.", "")); }
                    else ex.html(codePage(hidden, "인증번호가 일치하지 않습니다."));
                    return;
                }
                t.status = "VERIFIED";
                ex.redirect(server.url("issue") + CALLBACK + "?txSeqNo=" + t.txSeqNo + "&mdl_tkn=" + t.mdlTkn);
            }
            default -> ex.error(404, "no such page: " + path);
        }
    }

    private static String codePage(String hidden, String error) {
        return page("인증번호 입력", "<p>" + error + "</p><form method='post' action='confirm'>" + hidden + "인증번호 <input name='code'><button type='submit'>확인</button></form>");
    }

    private Tx byToken(String mdlTkn) { return mdlTkn == null ? null : txs.values().stream().filter(t -> t.mdlTkn.equals(mdlTkn)).findFirst().orElse(null); }

    /** A parameter of the query or of a form body. */
    private static String param(StandInServer.Ex ex, String name) { return ex.q(name) != null ? ex.q(name) : ex.form().get(name); }

    private static String page(String title, String body) {
        return "<!doctype html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String text(JsonObject o, String name) { return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : ""; }
}
