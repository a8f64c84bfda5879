// Stands in for the visitor pass API (PassApiService): pass requests, their DID-auth, status, cancel and usage.
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request is made with the visit's details (cert/info), proven by a DID-auth session of the pass service that presents
 * the visitor's name and mobile number (cert). It then waits OPEN for the company when the person visited works in the
 * department named (AUTO_DENIED otherwise); the company decides it with {@link #approve}, {@link #deny} and {@link #revoke}.
 */
public final class PassBackend implements StandInServer.Backend {
    static final long PASS_SECONDS = 86400;
    private final StandInServer server;
    private final Map<String, Pass> byId = new ConcurrentHashMap<>(), byState = new ConcurrentHashMap<>();

    /** One pass request. */
    public static final class Pass {
        public final String id = "PR" + StandInServer.digits(10), state = StandInServer.hex(12).toLowerCase(), did, dept, visitName, reason, dataHash;
        public volatile String status = "NONE", holderName = "", mobile = "", passNumber = "", secretKey = "";
        public volatile long createdAt = StandInServer.now(), expiredAt;

        Pass(String did, String dept, String visitName, String reason) {
            this.did = did; this.dept = dept; this.visitName = visitName; this.reason = reason;
            dataHash = sha256(dept + "|" + visitName + "|" + reason + "|" + state);
        }

        String status() { return "ACTIVE".equals(status) && StandInServer.now() > expiredAt ? "EXPIRED" : status; }
    }

    PassBackend(StandInServer server) { this.server = server; }

    public Pass pass(String requestId) { return byId.get(requestId); }

    /** The request a DID-auth state belongs to (cert/info answers with the state alone). */
    public Pass byState(String state) { return byState.get(state); }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        String did = server.signedDid(ex);
        if (did == null) { fail(ex, 401, "UNAUTHORIZED", "서명이 올바르지 않습니다."); return; }
        JsonObject b = ex.json();
        switch (ex.method + " " + path) {
            case "POST /api/v1/sp/cert/info" -> {
                String dept = text(b, "visit_dept"), name = text(b, "visit_name"), reason = text(b, "visit_reason");
                if (dept.isEmpty() || name.isEmpty() || reason.isEmpty()) { fail(ex, 400, "INVALID_PARAMETER", "방문 정보를 모두 입력해주세요."); return; }
                Pass p = new Pass(did, dept, name, reason);
                byId.put(p.id, p);
                byState.put(p.state, p);
                ex.send(200, m("data_hash", p.dataHash, "state", p.state, "type", Integer.parseInt(AuthBackend.PASS_AUTH_TYPE), "id", "", "message", "OK"));
            }
            case "POST /api/v1/sp/cert" -> request(ex, did, byState.get(text(b, "state")), text(b, "code"));
            case "GET /api/v1/sp/cert" -> {
                Pass p = own(ex, did);
                if (p == null) return;
                ex.send(200, m("created_at", String.valueOf(p.createdAt), "expired_at", String.valueOf(p.expiredAt), "name", p.holderName,
                    "secret_key", p.secretKey, "pass_number", p.passNumber, "mobile_number", p.mobile, "status", p.status(),
                    "visit_dept", p.dept, "visit_name", p.visitName, "id", p.id, "message", "OK"));
            }
            case "DELETE /api/v1/sp/cert" -> {
                Pass p = own(ex, did);
                if (p == null) return;
                String s = p.status();
                if (!s.equals("NONE") && !s.equals("OPEN") && !s.equals("ACTIVE")) { fail(ex, 409, "NOT_CANCELLABLE", "취소할 수 없는 출입증입니다: " + s); return; }
                p.status = "USER_REVOKE";
                ex.send(200, m("result", "SUCCESS", "id", p.id, "message", "OK"));
            }
            case "POST /api/v1/sp/usage" -> {
                Pass p = byId.get(text(b, "request_id"));
                if (p == null || !p.did.equals(did)) { fail(ex, 404, "NOT_FOUND", "출입증이 없습니다."); return; }
                if (!p.status().equals("ACTIVE")) { fail(ex, 409, "NOT_ACTIVE", "사용할 수 없는 출입증입니다: " + p.status()); return; }
                server.app.recordUsage(did, "PASS", "방문 출입증 " + p.passNumber);
                ex.send(200, m("result", "SUCCESS", "id", p.id, "message", "OK"));
            }
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    private void request(StandInServer.Ex ex, String did, Pass p, String code) {
        if (p == null || !p.did.equals(did)) { fail(ex, 404, "NOT_FOUND", "출입증 신청 정보가 없습니다."); return; }
        AuthBackend.Session s = server.auth.session(code);
        if (s == null || !s.serviceId.equals(AuthBackend.PASS_SP_ID) || !s.state.equals(p.state) || !p.dataHash.equals(s.data)) {
            fail(ex, 400, "INVALID_CODE", "인증 코드가 이 신청의 것이 아닙니다."); return;
        }
        Object name = s.claims.get("name"), mobile = s.claims.get("mobile_number");
        if (s.signedDid == null || name == null || mobile == null) { fail(ex, 403, "NOT_AUTHENTICATED", "본인 인증이 완료되지 않았습니다."); return; }
        synchronized (p) {
            if (!p.status.equals("NONE")) { fail(ex, 409, "ALREADY_REQUESTED", "이미 신청된 출입증입니다."); return; }
            p.holderName = name.toString();
            p.mobile = mobile.toString();
            p.createdAt = StandInServer.now();
            StandInServer.Directory.Employee host = server.directory.byName(p.visitName);
            if (host != null && host.department.equals(p.dept)) {
                p.status = "OPEN";
            } else {
                p.status = "AUTO_DENIED";
                p.expiredAt = p.createdAt;
            }
        }
        if ("AUTO_DENIED".equals(p.status)) decided(p, "출입증 신청이 거절되었습니다.");
        ex.send(200, m("request_id", p.id, "message", "OK"));
    }

    /** The company approves a request: ACTIVE for a day with its pass number and key; the visitor gets the decision push. */
    public void approve(Pass p) {
        p.expiredAt = StandInServer.now() + PASS_SECONDS;
        p.passNumber = "P" + StandInServer.digits(8);
        p.secretKey = StandInServer.hex(8);
        p.status = "ACTIVE";
        decided(p, "출입증이 발급되었습니다.");
    }

    /** The company denies a request (ADMIN_DENIED); the visitor gets the decision push. */
    public void deny(Pass p) {
        p.status = "ADMIN_DENIED";
        decided(p, "출입증 신청이 거절되었습니다.");
    }

    /** The company revokes a pass (ADMIN_REVOKE); the visitor gets the decision push. */
    public void revoke(Pass p) {
        p.status = "ADMIN_REVOKE";
        decided(p, "출입증이 폐기되었습니다.");
    }

    private void decided(Pass p, String body) {
        server.app.pushMessage(p.did, "방문 출입증", body, m("type", "pass", "request_id", p.id, "status", p.status));
    }

    private Pass own(StandInServer.Ex ex, String did) {
        Pass p = byId.get(ex.q("requestId") == null ? "" : ex.q("requestId"));
        if (p == null || !p.did.equals(did)) { fail(ex, 404, "NOT_FOUND", "출입증이 없습니다."); return null; }
        return p;
    }

    private static void fail(StandInServer.Ex ex, int http, String id, String message) { ex.send(http, m("result", "FAIL", "id", id, "message", message)); }

    private static String text(JsonObject o, String name) { return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : ""; }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
