// Stands in for the legacy verification server behind VerificationAPI: e-mail and SMS codes that end in JWT credentials (verification/).
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.util.Base64URL;
import com.qualator.platform.core.model.Credential;
import com.qualator.platform.did.JwkMethodResolver;
import com.qualator.platform.vc.SdJwtVcVerifier;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;

/**
 * Every request body is a compact JWS (ES256K) made by the user's DidECDSASigner: its kid is "DID#key", its payload the
 * fields. POST email {email} and POST mobile {name, mobileNumber, telecom, dateOfBirth, gender, nationality} send a code
 * (to the outbox) and answer {relationId, expireDuration}; POST email/verify and POST mobile/verify {relationId, code}
 * answer {vcList} of JWT credentials for the signer's DID. Failures answer HTTP 200 with {errorCode, errorMessage, retryCount}.
 * A credential's id (jti) is its status URL here: GET credentials/{uuid} answers 200 while it stands, 410 once revoked.
 */
public final class VerificationBackend implements StandInServer.Backend {
    static final long CODE_SECONDS = 180;
    static final int MAX_TRIES = 3;
    private static final String[][] MOBILE = {{"name", "NameCredential"}, {"mobileNumber", "MobileNumberCredential"}, {"telecom", "TelecomCredential"},
        {"dateOfBirth", "DateOfBirthCredential"}, {"gender", "GenderCredential"}, {"nationality", "NationalityCredential"}};
    private final StandInServer server;
    private final ECKeyPair key;
    private final String address, did;
    private final Map<String, Relation> relations = new ConcurrentHashMap<>();
    private final Map<String, Boolean> revoked = new ConcurrentHashMap<>(); // credential id -> revoked

    private static final class Relation {
        final String id = UUID.randomUUID().toString(), did, code = StandInServer.digits(6);
        final Map<String, Object> claims = new LinkedHashMap<>(); // credential type -> value
        final long expires = StandInServer.now() + CODE_SECONDS;
        int tries;
        boolean closed;

        Relation(String did) { this.did = did; }
    }

    VerificationBackend(StandInServer server) {
        this.server = server;
        try { key = Keys.createEcKeyPair(); } catch (java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
        address = "0x" + Keys.getAddress(key);
        server.chain.register(address);
        did = server.chain.didOf(address);
    }

    /** The DID that signs the credentials issued here. */
    public String did() { return did; }

    /** The issuer revokes a credential issued here (by its id). */
    public void revoke(String vcId) { revoked.replace(vcId, true); }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        if (ex.method.equals("GET") && path.startsWith("/credentials/")) {
            Boolean r = revoked.get(server.url("verification") + path.substring(1));
            if (r == null) ex.error(404, "no such credential"); else if (r) ex.error(410, "revoked"); else ex.send(200, m("status", "valid"));
            return;
        }
        if (!ex.method.equals("POST")) { ex.error(404, "no such endpoint: " + path); return; }
        String[] parts = ex.body.trim().split("\\.");
        String signer = null;
        JsonObject req = null;
        if (parts.length == 3) {
            try {
                String kid = json(parts[0]).get("kid").getAsString();
                signer = kid.contains("#") ? kid.substring(0, kid.indexOf('#')) : kid;
                req = json(parts[1]);
                if (!server.verify(signer, ChainBackend.utf8(parts[0] + "." + parts[1]), Base64URL.from(parts[2]).decode())) signer = null;
            } catch (RuntimeException e) {
                signer = null;
            }
        }
        if (signer == null) { ex.send(200, failure(401, "the request is not signed by a registered identity", 0)); return; }
        switch (path) {
            case "/email" -> {
                String email = text(req, "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { ex.send(200, failure(400, "형식에 맞지 않는 이메일 주소입니다.", 0)); return; }
                Relation r = new Relation(signer);
                r.claims.put("EmailCredential", email);
                open(ex, r, email);
            }
            case "/mobile" -> {
                Relation r = new Relation(signer);
                for (String[] f : MOBILE) r.claims.put(f[1], text(req, f[0]));
                String phone = text(req, "mobileNumber").replaceAll("[^0-9]", "");
                if (!phone.matches("01\\d{8,9}") || text(req, "name").isEmpty()) { ex.send(200, failure(400, "이름과 휴대폰 번호를 확인해주세요.", 0)); return; }
                r.claims.put("MobileNumberCredential", phone);
                open(ex, r, phone);
            }
            case "/email/verify", "/mobile/verify" -> verify(ex, signer, text(req, "relationId"), text(req, "code"));
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    private void open(StandInServer.Ex ex, Relation r, String to) {
        relations.put(r.id, r);
        server.outbox.send(to, r.code);
        ex.send(200, m("relationId", r.id, "expireDuration", CODE_SECONDS, "retryCount", 0));
    }

    private void verify(StandInServer.Ex ex, String signer, String relationId, String code) {
        Relation r = relations.get(relationId);
        if (r == null || !r.did.equals(signer)) { ex.send(200, failure(404, "인증 요청을 찾을 수 없습니다.", 0)); return; }
        synchronized (r) {
            if (r.closed) { ex.send(200, failure(409, "이미 처리된 요청입니다.", r.tries)); return; }
            if (StandInServer.now() > r.expires) { ex.send(200, failure(410, "인증 유효시간이 지났습니다.", r.tries)); return; }
            if (!r.code.equals(code)) {
                r.tries++;
                if (r.tries >= MAX_TRIES) r.closed = true;
                ex.send(200, failure(r.closed ? 429 : 401, "인증번호가 올바르지 않습니다.", r.tries));
                return;
            }
            r.closed = true;
        }
        List<String> vcs = r.claims.entrySet().stream().map(e -> issue(r.did, e.getKey(), e.getValue())).toList();
        ex.send(200, m("relationId", r.id, "retryCount", r.tries, "vcList", vcs));
    }

    private static Map<String, Object> failure(int code, String message, int tries) {
        return m("errorCode", code, "errorMessage", message, "retryCount", tries, "expireDuration", 0);
    }

    /** A JWT credential of one type, its claim named as the registry names it, for {@code holder}, valid a year. */
    String issue(String holder, String type, Object value) {
        long now = StandInServer.now();
        Map<String, Object> vc = m("@context", List.of("https://www.w3.org/2018/credentials/v1"), "type", List.of("VerifiableCredential", type),
            "credentialSubject", m(AuthBackend.claimOf(type), value));
        String id = server.url("verification") + "credentials/" + UUID.randomUUID();
        revoked.put(id, false);
        Map<String, Object> payload = m("iss", did, "sub", holder, "jti", id, "iat", now, "nbf", now, "exp", now + 365L * 86400, "vc", vc);
        String input = b64(m("alg", "ES256K", "typ", "JWT", "kid", did + "#management-key")) + "." + b64(payload);
        ECDSASignature s = key.sign(Hash.sha256(ChainBackend.utf8(input)));
        byte[] sig = new byte[64];
        System.arraycopy(Numeric.toBytesPadded(s.r, 32), 0, sig, 0, 32);
        System.arraycopy(Numeric.toBytesPadded(s.s, 32), 0, sig, 32, 32);
        return input + "." + Base64URL.encode(sig);
    }

    /**
     * The claims of a JWT presentation that {@code holder} signed, carrying credentials issued here to that holder (or SD-JWT
     * VCs that issuer/ issued) and not expired; null when anything does not verify.
     */
    Map<String, Object> presentedClaims(String vpJwt, String holder) {
        try {
            String[] p = vpJwt.split("\\.");
            JsonObject payload = json(p[1]);
            if (!holder.equals(payload.get("iss").getAsString())) return null;
            if (!server.verify(holder, ChainBackend.utf8(p[0] + "." + p[1]), Base64URL.from(p[2]).decode())) return null;
            Map<String, Object> claims = new LinkedHashMap<>();
            var list = payload.getAsJsonObject("vp").getAsJsonArray("verifiableCredential");
            for (int i = 0; list != null && i < list.size(); i++) {
                String vc = list.get(i).getAsString();
                if (vc.contains("~")) {
                    // An SD-JWT VC that issuer/ issued (the wallet's e-mail certificate): its issuer signature and
                    // disclosures checked, the disclosed claims read. It is bound to the wallet's key, not to the holder DID.
                    Credential v = new SdJwtVcVerifier().verify(vc, new JwkMethodResolver().resolve(server.issuer.did()));
                    if (v.getExpiresAt() != null && v.getExpiresAt().getEpochSecond() < StandInServer.now()) return null;
                    v.getClaimNames().forEach(n -> claims.put(n, String.valueOf(v.claim(n))));
                    continue;
                }
                String[] c = vc.split("\\.");
                JsonObject cp = json(c[1]);
                byte[] input = ChainBackend.utf8(c[0] + "." + c[1]);
                if (!ChainBackend.signers(input, Base64URL.from(c[2]).decode()).contains(address)) return null;
                if (!holder.equals(cp.get("sub").getAsString()) || cp.get("exp").getAsLong() < StandInServer.now()) return null;
                cp.getAsJsonObject("vc").getAsJsonObject("credentialSubject").entrySet().forEach(e -> claims.put(e.getKey(), e.getValue().getAsString()));
            }
            return claims;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonObject json(String b64url) { return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(b64url), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject(); }

    private static String b64(Object o) { return Base64URL.encode(StandInServer.GSON.toJson(o)).toString(); }

    private static String text(JsonObject o, String name) { return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : ""; }
}
