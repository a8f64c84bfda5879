// Stands in for the app/push API (AppApiService) and the employee API (EmployeeApiService): tokens, messages, 2FA, employee info, images, notices, usage.
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The caller is the DID of SigInterceptor's headers; endpoints about "me" answer 401 without a valid signature. */
public final class AppBackend implements StandInServer.Backend {
    static final long LOGIN_SECONDS = 300;
    private final StandInServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> usages = new ConcurrentHashMap<>();
    private final Map<String, Login> logins = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(), noticeId = new AtomicInteger(), usageId = new AtomicInteger();

    /** A login to a service that waits for the user's approval (signature) in the app. */
    public static final class Login {
        public final String loginToken = StandInServer.hex(16).toLowerCase(), tokenId = StandInServer.hex(8).toLowerCase(), state = StandInServer.hex(8).toLowerCase(), did;
        final long createdAt = StandInServer.now();
        public volatile boolean approved;

        Login(String did) { this.did = did; }
    }

    AppBackend(StandInServer server) {
        this.server = server;
        addNotice("서비스 오픈 안내", "모바일 사원증 서비스가 시작되었습니다.");
        addNotice("출입증 발급 안내", "방문 출입증은 앱에서 신청할 수 있습니다.");
        addNotice("점검 안내", "매주 일요일 02:00~04:00 서버 점검이 있습니다.");
    }

    /** Publishes a notice; the newest comes first in the list. */
    public void addNotice(String title, String contents) {
        String t = String.valueOf(System.currentTimeMillis());
        notices.add(0, m("id", noticeId.incrementAndGet(), "name", server.directory.companyName, "title", title, "contents", contents, "created_at", t, "updated_at", t));
    }

    /** Sends a push message to a DID; returns its sequence number. */
    public int pushMessage(String did, String title, String body, Map<String, Object> data) {
        int n = seq.incrementAndGet();
        messages.computeIfAbsent(did, k -> new CopyOnWriteArrayList<>()).add(m("from", server.directory.companyName, "to", did,
            "created_at", StandInServer.nowIso(), "title", title, "body", body, "data", data, "seq", n));
        return n;
    }

    /** The push token registered for a DID, or null. */
    public String token(String did) { return tokens.get(did); }

    /** Starts a login that the user approves in the app; the request reaches the user as a push message. */
    public Login requestLogin(String did, String organization, String purpose) {
        Login l = new Login(did);
        logins.put(l.loginToken, l);
        pushMessage(did, "로그인 요청", organization + " 로그인을 승인해주세요.", m("type", "login", "login_token", l.loginToken, "token_id", l.tokenId,
            "state", l.state, "organization", organization, "purpose", purpose));
        return l;
    }

    /** Records a pass through a gate for a DID (the gate system reports it). */
    public void recordUsage(String did, String system, String location) {
        String t = StandInServer.localTime(StandInServer.now());
        usages.computeIfAbsent(did, k -> new CopyOnWriteArrayList<>()).add(0, m("id", usageId.incrementAndGet(), "history_dt", t, "system", system, "location", location, "created_at", t));
    }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        String did = server.signedDid(ex);
        switch (ex.method + " " + path) {
            case "GET /api/v1/notice" -> notices(ex);
            case "POST /api/v1/message/verify" -> verifyLogin(ex);
            case "GET /api/v1/image" -> image(ex, did);
            default -> {
                if (did == null) { ex.send(401, m("status", 401, "code", 401, "result", "FAIL", "message", "서명이 올바르지 않습니다.")); return; }
                me(ex, path, did);
            }
        }
    }

    private void me(StandInServer.Ex ex, String path, String did) {
        StandInServer.Directory.Employee e = server.directory.byDid(did);
        switch (ex.method + " " + path) {
            case "PUT /api/v1/token" -> {
                JsonObject b = ex.json();
                String token = b == null || !b.has("token") || b.get("token").isJsonNull() ? "" : b.get("token").getAsString();
                if (token.isEmpty()) { ex.send(400, m("code", 400, "status", 400, "message", "token is required")); return; }
                tokens.put(did, token);
                ex.send(200, m("code", 200, "status", 200, "message", "registered"));
            }
            case "DELETE /api/v1/token" -> {
                if (tokens.remove(did) == null) ex.send(404, m("code", 404, "status", 404, "message", "no token is registered"));
                else ex.send(200, m("code", 200, "status", 200, "message", "deleted"));
            }
            case "POST /api/v1/message" -> { // PushAPI.requestWriteMessage: a credential's expiry notice to oneself
                JsonObject b = ex.json();
                String title = b == null || !b.has("title") || b.get("title").isJsonNull() ? "" : b.get("title").getAsString().trim();
                if (title.isEmpty() || !b.has("expired_at") || !b.get("expired_at").isJsonPrimitive() || !b.getAsJsonPrimitive("expired_at").isNumber()) {
                    ex.send(400, m("code", 400, "status", 400, "message", "title and expired_at are required")); return;
                }
                long expiredAt = b.get("expired_at").getAsLong();
                String vcId = b.has("vc_id") && !b.get("vc_id").isJsonNull() ? b.get("vc_id").getAsString() : "";
                int n = pushMessage(did, title, StandInServer.localTime(expiredAt) + " 만료 예정입니다.", m("type", "vc_expire", "vc_id", vcId, "expired_at", expiredAt));
                ex.send(200, m("code", 200, "status", 200, "message", "OK", "seq", n));
            }
            case "GET /api/v1/message/last" -> {
                int last = messages.getOrDefault(did, List.of()).stream().mapToInt(x -> (Integer) x.get("seq")).max().orElse(0);
                ex.send(200, m("status", 200, "seq", last));
            }
            case "GET /api/v1/message" -> {
                String max = ex.q("max");
                if (!did.equals(ex.q("did"))) { ex.error(403, "did is not the caller"); return; }
                if (max == null || !max.matches("\\d{1,3}") || Integer.parseInt(max) < 1) { ex.error(400, "max must be 1 to 999"); return; }
                List<Map<String, Object>> l = new ArrayList<>(messages.getOrDefault(did, List.of()));
                l.sort(Comparator.comparing(x -> -(Integer) x.get("seq")));
                ex.send(200, m("status", 200, "data", l.subList(0, Math.min(l.size(), Integer.parseInt(max)))));
            }
            case "GET /api/v1/employee" -> {
                if (e == null) { ex.error(404, "사원 정보가 없습니다."); return; }
                ex.send(200, m("status", 200, "data", employee(e, did)));
            }
            case "POST /api/v1/aa/usage" -> {
                if (e == null) { ex.send(403, m("result", "FAIL", "id", "NOT_EMPLOYEE", "message", "사원증이 없습니다.")); return; }
                recordUsage(did, "MOBILE_ID", "모바일 사원증");
                ex.send(200, m("result", "SUCCESS", "id", String.valueOf(usageId.get()), "message", "OK"));
            }
            case "GET /api/v1/aa/usage/history" -> ex.send(200, m("list", usages.getOrDefault(did, List.of()), "message", "OK"));
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    private void notices(StandInServer.Ex ex) {
        int size = number(ex.q("size"), 20), page = number(ex.q("page"), 1);
        if (size < 1 || page < 1) { ex.error(400, "size and page must be positive"); return; }
        List<Map<String, Object>> l = notices;
        if (ex.q("id") != null) {
            l = notices.stream().filter(n -> String.valueOf(n.get("id")).equals(ex.q("id"))).toList();
            if (l.isEmpty()) { ex.error(404, "공지사항이 없습니다."); return; }
        }
        int from = Math.min(l.size(), (page - 1) * size);
        ex.send(200, m("status", 200, "data", m("total", l.size(), "list", l.subList(from, Math.min(l.size(), from + size)))));
    }

    private void image(StandInServer.Ex ex, String did) {
        String type = ex.q("type") == null ? "" : ex.q("type");
        String url = server.directory.images.get(type);
        if (type.startsWith("EMP_")) {
            if (did == null) { ex.error(401, "서명이 올바르지 않습니다."); return; }
            StandInServer.Directory.Employee e = server.directory.byDid(did);
            url = e == null ? null : e.photoUrl;
        }
        if (url == null) ex.error(404, "이미지가 없습니다: " + type); else ex.send(200, m("status", 200, "url", url));
    }

    private void verifyLogin(StandInServer.Ex ex) {
        JsonObject b = ex.json();
        Login l = b == null || !b.has("loginToken") ? null : logins.get(b.get("loginToken").getAsString());
        if (l == null || !b.has("tokenId") || !l.tokenId.equals(b.get("tokenId").getAsString()) || !b.has("state") || !l.state.equals(b.get("state").getAsString())) {
            reply(ex, 404, 40401, "로그인 요청을 찾을 수 없습니다."); return;
        }
        if (l.approved) { reply(ex, 409, 40901, "이미 승인된 요청입니다."); return; }
        long now = StandInServer.now();
        if (now - l.createdAt > LOGIN_SECONDS) { reply(ex, 410, 41001, "로그인 요청이 만료되었습니다."); return; }
        byte[] sig = ChainBackend.hexBytes(b.has("signature") ? b.get("signature").getAsString() : null);
        // The app signs state + Unix seconds and does not send the time: any second of the request's life may be it.
        for (long t = now + 5; t >= l.createdAt - 5; t--) {
            if (server.verify(l.did, ChainBackend.utf8(l.state + t), sig)) {
                l.approved = true;
                reply(ex, 200, 200, "승인되었습니다.");
                return;
            }
        }
        reply(ex, 401, 40101, "서명이 올바르지 않습니다.");
    }

    private static void reply(StandInServer.Ex ex, int http, int code, String message) {
        ex.send(http, m("status", http, "code", code, "message", message, "developer_message", message));
    }

    private static int number(String s, int fallback) { return s == null ? fallback : s.matches("-?\\d{1,6}") ? Integer.parseInt(s) : -1; }

    private Map<String, Object> employee(StandInServer.Directory.Employee e, String did) {
        StandInServer.Directory d = server.directory;
        String created = StandInServer.localTime(e.createdAt);
        Map<String, Object> company = m("id", d.companyId, "name", d.companyName, "domain", d.domain, "csEmail", d.csEmail, "pushTopic", d.domain,
            "address", "서울특별시", "companyType", "CORPORATION", "registrationNumber", "000-00-00000", "representativeName", "대표",
            "imageList", d.imageList(), "createdAt", created, "updatedAt", created,
            "contract", m("companyId", d.companyId, "companyName", d.companyName, "id", "CT-" + d.companyId, "status", "ACTIVE",
                "licenseCount", 100, "usedLicenseCount", d.employees.size(), "startDate", created, "endDate", "", "formattedStartDate", created,
                "formattedEndDate", "", "createdAt", created, "updatedAt", created));
        String photo = e.photoUrl.substring(e.photoUrl.lastIndexOf('/') + 1);
        return m("id", e.id, "name", e.name, "enName", e.enName, "cellNo", e.phone, "email", e.email, "employeeNumber", e.employeeNumber,
            "did", did, "csn", e.csn, "company", company, "status", "ACTIVE", "role", "EMPLOYEE", "serviceDomain", d.domain,
            "employeeIdIssue", "ISSUED", "idIssuedAt", created, "idDeletedAt", "", "password", "", "passwordUpdatedAt", "", "resetPassword", 0,
            "retryCount", 0, "roleUpdatedAt", created, "pushNotification", tokens.containsKey(did) ? 1 : 0, "pushToken", tokens.getOrDefault(did, ""),
            "image", m("id", "EMP_01", "imageType", "EMP_01", "fileName", photo, "fileExtention", "png", "fileSize", 0, "createdAt", created, "updatedAt", created),
            "createdAt", created, "updatedAt", created);
    }
}
