// Stands in for the auth and registry API (AuthAPIInfo): registry lists, app version, DID-auth sessions and their signatures.
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.util.Base64URL;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AuthBackend implements StandInServer.Backend {
    /** The visitor-pass service: the id the app's pass screen asks for, and the auth type it uses. */
    public static final String PASS_SP_ID = "YOUR_PASS_SP_ID", PASS_AUTH_TYPE = "1", PASS_VP = "PassPresentation";
    /** The access-card service: the id the home screen's card issuance asks the user to consent to. */
    public static final String CARD_SP_ID = "YOUR_SERVICE_ID";
    /** The groupware: its login page shows a sign link as a QR code for the app's second factor. */
    public static final String GROUPWARE_SP_ID = "groupware";
    static final long SESSION_SECONDS = 300;
    private static final String[][] VCS = {
        {"NameCredential", "name", "이름", "Name"}, {"DateOfBirthCredential", "date_of_birth", "생년월일", "Date of birth"},
        {"GenderCredential", "gender", "성별", "Gender"}, {"NationalityCredential", "nationality", "국적", "Nationality"},
        {"MobileNumberCredential", "mobile_number", "휴대폰 번호", "Mobile number"}, {"TelecomCredential", "telecom", "통신사", "Carrier"},
        {"EmailCredential", "email", "이메일", "E-mail"},
    };
    private final StandInServer server;
    private final KeyPair passSpKey;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>(); // by code
    private final List<Session> history = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> versions = new ConcurrentHashMap<>(Map.of("aos", new String[] {"1.1.1", "1.0.0"}, "ios", new String[] {"1.1.1", "1.0.0"}));
    private final String updatedAt = StandInServer.nowIso();

    /** One DID-auth request: made by a service, signed by the user's service key. */
    public static final class Session {
        public final String code, nonce, serviceId, state, data;
        public final int type;
        final long createdAt = StandInServer.now();
        public volatile String signedDid, verifiedAt;
        /** Claims of the credentials presented with the signature, by claim name. */
        public final Map<String, Object> claims = new ConcurrentHashMap<>();

        Session(String serviceId, String state, int type, String data) {
            this.serviceId = serviceId; this.state = state; this.type = type; this.data = data;
            code = StandInServer.hex(16).toLowerCase();
            nonce = StandInServer.hex(16).toLowerCase();
        }
    }

    AuthBackend(StandInServer server) {
        this.server = server;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            passSpKey = g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the current and minimum version the version check returns for "aos" or "ios". */
    public void setVersion(String os, String current, String min) { versions.put(os, new String[] {current, min}); }

    /** Parts of the reference API under maintenance (503): "services", "attestations", "vcs" or "app" (the version). */
    public final java.util.Set<String> maintenance = ConcurrentHashMap.newKeySet();

    /** The session a code names, or null. */
    public Session session(String code) { return code == null ? null : sessions.get(code); }

    @Override
    public void handle(StandInServer.Ex ex, String path) throws Exception {
        String[] p = path.substring(1).split("/");
        boolean en = ex.q("lang") != null && ex.q("lang").startsWith("en");
        if (p.length > 3 && p[2].equals("ref") && maintenance.contains(p[3])) { fail(ex, 503, 50301, "under maintenance: " + p[3]); return; }
        if (ex.method.equals("GET") && path.equals("/api/v1/ref/vcs")) list(ex, vcs(en));
        else if (ex.method.equals("GET") && path.equals("/api/v1/ref/attestations")) list(ex, attestations(en));
        else if (ex.method.equals("GET") && path.equals("/api/v1/ref/services")) list(ex, List.of(passService(en), cardService(en), groupwareService(en)));
        else if (ex.method.equals("GET") && path.startsWith("/api/v1/ref/services/") && p.length == 5) {
            if (PASS_SP_ID.equals(p[4])) list(ex, List.of(passService(en)));
            else if (CARD_SP_ID.equals(p[4])) list(ex, List.of(cardService(en)));
            else if (GROUPWARE_SP_ID.equals(p[4])) list(ex, List.of(groupwareService(en)));
            else fail(ex, 404, 40401, "no such service: " + p[4]);
        } else if (ex.method.equals("GET") && path.startsWith("/api/v1/ref/app/version/") && p.length == 6) {
            String[] v = versions.get(p[5]);
            if (v == null) { fail(ex, 404, 40402, "unknown os type: " + p[5]); return; }
            String[] aos = versions.get("aos"), ios = versions.get("ios");
            ex.send(200, envelope(m("SNS", false, "aos", m("current", aos[0], "min", aos[1]), "ios", m("current", ios[0], "min", ios[1]))));
        } else if (ex.method.equals("GET") && path.equals("/didauth/timeout")) {
            ex.send(200, m("status", 200, "code", 200, "message", String.valueOf(SESSION_SECONDS), "data", m("nonce", "", "code", "")));
        } else if (ex.method.equals("GET") && path.equals("/didauth/v1/authorize/code")) authorize(ex);
        else if (ex.method.equals("PUT") && path.startsWith("/didauth/v1/signature/") && p.length == 6) sign(ex, StandInServer.Ex.dec(p[3]), StandInServer.Ex.dec(p[4]), StandInServer.Ex.dec(p[5]));
        else if (ex.method.equals("GET") && path.startsWith("/api/v1/history/auths/") && p.length == 5) {
            String did = ex.header("DID"), ts = ex.header("TIMESTAMP");
            byte[] sig = ChainBackend.hexBytes(ex.header("SIG"));
            if (did == null || ts == null || !server.verify(did, ChainBackend.utf8(ts), sig)) { fail(ex, 401, 40101, "DID signature does not verify"); return; }
            String after = ex.q("after") == null ? "" : ex.q("after");
            historyOf(ex, s -> did.equals(s.signedDid) && s.serviceId.equals(StandInServer.Ex.dec(p[4])) && s.verifiedAt.compareTo(after) > 0);
        } else if (ex.method.equals("GET") && path.startsWith("/api/v1/history/auth/") && p.length == 5) {
            String did = StandInServer.Ex.dec(p[4]);
            historyOf(ex, s -> did.equals(s.signedDid));
        } else ex.error(404, "no such endpoint: " + path);
    }

    private void authorize(StandInServer.Ex ex) {
        String serviceId = ex.q("service_id"), state = ex.q("state"), type = ex.q("type");
        if (serviceId == null || state == null || state.isEmpty() || type == null || !type.matches("\\d+")) { fail(ex, 400, 40001, "service_id, state and type are required"); return; }
        if (!PASS_SP_ID.equals(serviceId) && !GROUPWARE_SP_ID.equals(serviceId)) { fail(ex, 404, 40401, "no such service: " + serviceId); return; }
        if (!PASS_AUTH_TYPE.equals(type)) { fail(ex, 400, 40002, "the service has no auth type " + type); return; }
        Session s = new Session(serviceId, state, Integer.parseInt(type), ex.q("data"));
        sessions.put(s.code, s);
        ex.send(200, m("status", 200, "code", 200, "message", "OK", "data", m("nonce", s.nonce, "code", s.code)));
    }

    private void sign(StandInServer.Ex ex, String serviceId, String state, String code) {
        JsonObject body = ex.json();
        Session s = sessions.get(code);
        if (body == null || !body.has("sign") || !body.has("did")) { fail(ex, 400, 40001, "sign and did are required"); return; }
        if (s == null || !s.serviceId.equals(serviceId) || !s.state.equals(state)) { fail(ex, 404, 40404, "no such auth request"); return; }
        if (s.signedDid != null) { fail(ex, 409, 40901, "this request is already signed"); return; }
        if (StandInServer.now() - s.createdAt > SESSION_SECONDS) { fail(ex, 409, 40902, "the auth request has expired"); return; }
        String did = body.get("did").getAsString();
        if (!server.chain.signedBy(did, ChainBackend.utf8(s.nonce), ChainBackend.hexBytes(body.get("sign").getAsString()), serviceId)) {
            fail(ex, 409, 40907, "the signature is not by a key of this user for the service"); return;
        }
        Map<String, Object> claims = new java.util.HashMap<>();
        if (body.has("vp") && !body.get("vp").isJsonNull()) {
            try {
                JWEObject jwe = JWEObject.parse(body.get("vp").getAsString());
                jwe.decrypt(new RSADecrypter(passSpKey.getPrivate()));
                claims = server.verification.presentedClaims(jwe.getPayload().toString(), did);
            } catch (Exception e) {
                claims = null;
            }
            if (claims == null) { fail(ex, 409, 40907, "the presentation does not verify for this user"); return; }
        }
        synchronized (s) {
            if (s.signedDid != null) { fail(ex, 409, 40905, "this request is already signed"); return; }
            s.claims.putAll(claims);
            s.verifiedAt = StandInServer.nowIso();
            s.signedDid = did;
        }
        history.add(s);
        ex.send(200, m("status", 200, "code", 200, "message", "OK", "data", m("nonce", s.nonce, "code", s.code)));
    }

    private void historyOf(StandInServer.Ex ex, java.util.function.Predicate<Session> which) {
        List<Object> list = new ArrayList<>();
        for (Session s : history) {
            if (which.test(s)) list.add(m("svc_id", s.serviceId, "svc_typ_id", String.valueOf(s.type), "verified_at", s.verifiedAt,
                    "name", "방문 출입증", "iconpath", server.url("files") + "pass_icon.png", "typeName", "출입증 발급"));
        }
        ex.send(200, m("data", list, "status", 200, "code", 200, "message", "OK", "developer_message", ""));
    }

    private static void fail(StandInServer.Ex ex, int http, int code, String message) {
        ex.send(http, m("status", http, "code", code, "message", message, "developer_message", message));
    }

    private Map<String, Object> envelope(Object data) { return m("status", 200, "code", 200, "message", "OK", "developer_message", "", "data", data); }

    private void list(StandInServer.Ex ex, List<?> list) { ex.send(200, envelope(m("updated_at", updatedAt, "list", list))); }

    private static List<Object> vcs(boolean en) {
        List<Object> l = new ArrayList<>();
        for (String[] v : VCS) l.add(m("vc", v[0], "name", v[1], "title", en ? v[3] : v[2]));
        return l;
    }

    /** The claim name of a legacy credential type (VCDataVo.name), or null. */
    static String claimOf(String type) {
        for (String[] v : VCS) if (v[0].equals(type)) return v[1];
        return null;
    }

    private List<Object> attestations(boolean en) {
        String did = server.verification.did();
        return List.of(
            aa("mobile", en ? "Mobile phone" : "휴대폰 본인확인", did, List.of("NameCredential", "DateOfBirthCredential", "GenderCredential",
                "NationalityCredential", "MobileNumberCredential", "TelecomCredential"), "#2563EB", 1),
            aa("email", en ? "E-mail" : "이메일 인증", did, List.of("EmailCredential"), "#0F766E", 2),
            aa("METAPASSEmployeePresentation", en ? "Employee ID" : "모바일 사원증", did, List.of("NameCredential", "EmailCredential"), "#1E3A8A", 0));
    }

    private Map<String, Object> aa(String id, String title, String did, List<String> vcs, String color, int priority) {
        return m("aa", id, "vcs", vcs, "did", did, "name", id, "title", title, "aa_title", title, "desc", title,
            "card", m("title", title, "visible", vcs, "start_color", color, "end_color", color, "image", server.url("files") + "card_${size}.png", "text_color", "#FFFFFF"),
            "issued", m("url", server.url("verification")), "icon_url", server.url("files") + "com_05.png",
            "invisible", false, "disabled", false, "deleted", false, "priority", priority,
            "info", m("usage", title, "short_desc", title, "expiry_date", "1y", "provider", server.directory.companyName));
    }

    private Map<String, Object> passService(boolean en) { return service(en, PASS_SP_ID, en ? "Visitor pass" : "방문 출입증"); }

    private Map<String, Object> cardService(boolean en) { return service(en, CARD_SP_ID, en ? "Access card" : "모바일 출입카드"); }

    private Map<String, Object> groupwareService(boolean en) { return service(en, GROUPWARE_SP_ID, en ? "Groupware" : "그룹웨어"); }

    private Map<String, Object> service(boolean en, String id, String title) {
        RSAPublicKey pub = (RSAPublicKey) passSpKey.getPublic();
        return m("id", id, "title", title, "desc", title, "icon", server.url("files") + "com_05.png", "priority", 1,
            "app", m("ios", m("appid", "", "scheme", ""), "web", m("uri", server.url("pass"))),
            "vps", List.of(m("name", PASS_VP, "aa_vcs", List.of(m("aa", "mobile", "vcs", List.of("NameCredential", "MobileNumberCredential"), "aa_vp", "mobile")))),
            "card", m("image", server.url("files") + "card_${size}.png", "start_color", "#1E3A8A", "end_color", "#2563EB", "text_color", "#FFFFFF"),
            "info", m("usage", title, "short_desc", title, "type", 2, "provider", server.directory.companyName),
            "pubKey", m("kty", "RSA", "e", b64(pub.getPublicExponent()), "n", b64(pub.getModulus())),
            "deleted", false, "disabled", false, "invisible", false,
            "auth_types", List.of(m("code", PASS_AUTH_TYPE, "title", en ? "Pass issuance" : "출입증 발급", "vp", PASS_VP, "deleted", false)));
    }

    private static String b64(BigInteger v) {
        byte[] b = v.toByteArray();
        if (b.length > 1 && b[0] == 0) b = java.util.Arrays.copyOfRange(b, 1, b.length);
        return Base64URL.encode(b).toString();
    }
}
