// Stands in for the card SDK vendor's server (mcard.sdk ApiService): uid, card list, validity, card issue, SMS check, terms (mcard/).
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every request is a Data envelope {header{name,...}, body{request, response}} POSTed under mcard/; the header's name
 * (ApiModule's API name) picks the message, whatever the path. The reply is the envelope with body.response alone (ApiService
 * reads no request back);
 * its result.code is 0 on success, else one of RequestUidStatus's codes (-9 for a wrong SMS code). The appid is kept
 * opaque: uidRequest binds it to the device's uid, and every later message must carry the same one. issue_status is 1 while
 * the card the company issued waits to be taken by a device (cardIssue), 0 once taken; the app reads a 1 in the validity
 * check as "the card was issued again", drops its copy and asks to issue again.
 */
public final class McardBackend implements StandInServer.Backend {
    static final int NO_PARAMS = -2, DECRYPT_FAILED = -4, NO_NUMBER = -5, NO_CARD = -6, UID_DB_FAILED = -8, WRONG_SMS = -9;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.ofHours(9));
    private final StandInServer server;
    private final Map<String, Device> devices = new ConcurrentHashMap<>(); // by uid

    private static final class Device {
        final String uid = StandInServer.hex(8);
        String appid, termsYn = "N", privacyYn = "N", smsCode;
        boolean smsVerified;
        StandInServer.Directory.Employee employee;
    }

    McardBackend(StandInServer server) { this.server = server; }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        if (path.equals("/terms") || path.equals("/privacy")) { ex.html("<html><body>" + (path.equals("/terms") ? "이용약관" : "개인정보 처리방침") + "</body></html>"); return; }
        JsonObject data = ex.json();
        JsonObject header = data == null ? null : data.getAsJsonObject("header");
        JsonObject body = data == null ? null : data.getAsJsonObject("body");
        JsonElement req = body == null ? null : body.get("request");
        if (header == null || !header.has("name") || req == null || !req.isJsonObject()) { ex.error(400, "not a Data envelope"); return; }
        JsonObject r = req.getAsJsonObject();
        Map<String, Object> response = switch (header.get("name").getAsString()) {
            case "uidRequest" -> uidRequest(r);
            case "cardList", "cardValidCheck", "cardIssue", "smsNoRequest", "smsValidCheck", "acceptTerms" -> withDevice(header.get("name").getAsString(), r);
            default -> null;
        };
        if (response == null) { ex.error(404, "unknown message: " + header.get("name").getAsString()); return; }
        header.addProperty("response_date", TIME.format(Instant.now()));
        ex.send(200, m("header", header, "body", m("response", response)));
    }

    private Map<String, Object> uidRequest(JsonObject r) {
        String key = text(r, "device_no").isEmpty() ? text(r, "device_key") : text(r, "device_no"), appid = text(r, "appid");
        if (key.isEmpty() || appid.isEmpty()) return result(NO_PARAMS);
        if (text(r, "device_no").isEmpty()) return result(NO_NUMBER);
        StandInServer.Directory.Employee e = server.directory.byPhone(text(r, "device_no"));
        if (e == null) return result(NO_CARD);
        Device d = devices.values().stream().filter(x -> x.employee == e).findFirst().orElseGet(Device::new);
        d.employee = e;
        d.appid = appid;
        devices.put(d.uid, d);
        return with(result(0), "uid", d.uid, "terms_yn", d.termsYn, "terms_url", server.url("mcard") + "terms", "privacy_url", server.url("mcard") + "privacy");
    }

    private Map<String, Object> withDevice(String name, JsonObject r) {
        Device d = devices.get(text(r, "uid"));
        if (d == null) return result(UID_DB_FAILED);
        if (!d.appid.equals(text(r, "appid"))) return result(DECRYPT_FAILED);
        StandInServer.Directory.Employee e = d.employee;
        String start = TIME.format(Instant.ofEpochSecond(e.createdAt)), end = TIME.format(Instant.ofEpochSecond(e.createdAt + 365L * 86400));
        switch (name) {
            case "cardList":
                return with(result(0), "card_list", List.of(m("card_status", e.cardStatus, "card_type", 1, "cu_code", e.cuCode, "employee_no", e.employeeNumber,
                    "expire_time", end, "issue_order", 1, "issue_status", e.cardIssued ? 0 : 1, "issue_time", e.cardIssued ? start : "", "issuer_type", 1,
                    "m2key", e.cardIssued ? e.m2key : "", "mid", e.mid, "name", e.name, "photo", e.photoUrl, "site_name", server.directory.companyName, "start_time", start)));
            case "cardValidCheck":
                return with(result(0), "card_list", List.of(m("mid", e.mid, "cu_code", e.cuCode, "issue_status", e.cardIssued ? 0 : 1, "card_status", e.cardStatus, "alive", e.cardIssued ? 1 : 0)));
            case "cardIssue":
                if (!e.mid.equals(text(r, "mid")) || !e.cuCode.equals(text(r, "cu_code"))) return result(NO_CARD);
                e.cardIssued = true;
                return with(result(0), "m2key", e.m2key, "mid", e.mid, "uid", d.uid);
            case "smsNoRequest":
                d.smsCode = StandInServer.digits(6);
                server.outbox.send(e.phone, d.smsCode);
                return result(0);
            case "smsValidCheck":
                if (d.smsCode == null || !d.smsCode.equals(text(r, "sms_no"))) return result(WRONG_SMS);
                d.smsVerified = true;
                d.smsCode = null;
                return result(0);
            default: // acceptTerms
                String terms = text(r, "terms_yn"), privacy = text(r, "privacy_yn");
                if (!terms.matches("[YN]") || !privacy.matches("[YN]")) return result(NO_PARAMS);
                d.termsYn = terms;
                d.privacyYn = privacy;
                return result(0);
        }
    }

    private static Map<String, Object> result(int code) { return m("result", m("code", code, "desc", code == 0 ? "success" : "error " + code)); }

    private static Map<String, Object> with(Map<String, Object> base, Object... kv) { base.putAll(m(kv)); return base; }

    private static String text(JsonObject o, String name) { return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : ""; }
}
