// Stands in for the backup API (BackupApiService): identity backups stored by e-mail, handed back behind a one-time code.
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Result codes as BackupRepository reads them: 0 ok, 1 bad e-mail / unknown token, 2 code expired, 3 already processed,
 * 4 too many wrong codes, 5 wrong code, 6 no backup, 7 DID signature does not verify, 10 invalid request.
 */
public final class BackupBackend implements StandInServer.Backend {
    static final long CODE_SECONDS = 180;
    static final int MAX_TRIES = 3;
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private final StandInServer server;
    private final Map<String, Map<String, Object>> backups = new ConcurrentHashMap<>(); // by e-mail
    private final Map<String, Restore> restores = new ConcurrentHashMap<>(); // by auth token

    private static final class Restore {
        final String token = StandInServer.hex(16).toLowerCase(), code = StandInServer.digits(6), email;
        final long expiresAt = StandInServer.now() + CODE_SECONDS;
        int tries;
        boolean used;

        Restore(String email) { this.email = email; }
    }

    BackupBackend(StandInServer server) { this.server = server; }

    /** The backup stored for an e-mail, or null. */
    public Map<String, Object> backup(String email) { return backups.get(email); }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        switch (ex.method + " " + path) {
            case "POST /api/v1/backup/vc" -> upload(ex);
            case "GET /api/v1/auth/restore" -> {
                String email = ex.q("email");
                if (email == null || !email.matches(EMAIL)) { code(ex, 1, null); return; }
                if (!backups.containsKey(email)) { code(ex, 6, null); return; }
                Restore r = new Restore(email);
                restores.put(r.token, r);
                server.outbox.send(email, r.code);
                code(ex, 0, m("auth_token", r.token, "expired_at", r.expiresAt, "max_verify_retry", MAX_TRIES));
            }
            case "GET /api/v1/verify" -> {
                Restore r = restores.get(ex.q("auth_token") == null ? "" : ex.q("auth_token"));
                if (r == null) { code(ex, 1, null); return; }
                synchronized (r) {
                    if (r.used) { code(ex, 3, null); return; }
                    if (StandInServer.now() > r.expiresAt) { code(ex, 2, null); return; }
                    if (r.tries >= MAX_TRIES) { code(ex, 4, null); return; }
                    // Every wrong code is 5 (the app locks the entry at the third); 4 answers tries after the limit.
                    if (!r.code.equals(ex.q("auth_code"))) { r.tries++; code(ex, 5, null); return; }
                    r.used = true;
                }
                Map<String, Object> b = backups.get(r.email);
                if (b == null) code(ex, 6, null); else code(ex, 0, b);
            }
            case "GET /api/v1/search" -> {
                String email = ex.q("email");
                if (email == null || !email.matches(EMAIL)) { code(ex, 1, null); return; }
                Map<String, Object> b = backups.get(email);
                // By e-mail, as the restore finds it: the app asks with its wallet DID, the backup holds the core SDK's.
                if (b == null) { code(ex, 6, null); return; }
                code(ex, 0, m("email", b.get("email"), "device_model", b.get("device_model"), "created_at", b.get("created_at")));
            }
            case "DELETE /api/v1/backup" -> {
                // The token of a restore whose code was verified: the owner proved the e-mail.
                Restore r = restores.get(ex.q("token") == null ? "" : ex.q("token"));
                if (r == null || !r.used) { code(ex, 1, null); return; }
                code(ex, backups.remove(r.email) == null ? 6 : 0, null);
            }
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    private void upload(StandInServer.Ex ex) {
        JsonObject b = ex.json();
        if (b == null || !b.has("did") || !b.has("keystore") || !b.has("backup_token") || b.get("backup_token").isJsonNull()) { code(ex, 10, null); return; }
        String did = b.get("did").getAsString();
        // did-signature signs the JSON body as sent.
        if (!server.verify(did, ChainBackend.utf8(ex.body), ChainBackend.hexBytes(ex.header("did-signature")))) { code(ex, 7, null); return; }
        Map<String, Object> claims = server.verification.presentedClaims(b.get("backup_token").getAsString(), did);
        if (claims == null) { code(ex, 10, null); return; }
        Object email = claims.get("email");
        if (email == null || !email.toString().matches(EMAIL)) { code(ex, 1, null); return; }
        Map<String, Object> backup = m("email", email.toString(), "device_model", b.has("device_model") ? b.get("device_model").getAsString() : "",
            "did", did, "created_at", StandInServer.now(), "keystore", b.get("keystore").getAsString());
        backups.put(email.toString(), backup);
        code(ex, 0, backup);
    }

    private static void code(StandInServer.Ex ex, int code, Object result) {
        ex.send(200, m("result_code", code, "result", result, "result_message", code == 0 ? "OK" : "result code " + code));
    }
}
