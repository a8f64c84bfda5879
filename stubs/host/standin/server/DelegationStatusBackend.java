// Stands in for the platform's delegation status service: the status-list entries a wallet allocates for the delegations it issues, and revokes (issue/delegation/status/).
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import com.qualator.platform.did.DidJwk;
import com.qualator.platform.vc.DelegationStatusProof;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Each call carries a DelegationStatusProof by the delegating user's did:jwk; only that user may revoke the entry. */
public final class DelegationStatusBackend {
    static final long PROOF_SECONDS = 300;
    private final String listUri;
    private final List<Entry> entries = new CopyOnWriteArrayList<>(); // index = position
    private final DelegationStatusProof.ReplayGuard replay = DelegationStatusProof.INSTANCE.memoryGuard();

    /** One allocated status entry. */
    public static final class Entry {
        public final String delegationId, owner;
        public volatile boolean revoked;

        Entry(String delegationId, String owner) { this.delegationId = delegationId; this.owner = owner; }
    }

    DelegationStatusBackend(String listUri) { this.listUri = listUri; }

    /** The entry of a delegation, or null. */
    public Entry entry(String delegationId) { return entries.stream().filter(e -> e.delegationId.equals(delegationId)).findFirst().orElse(null); }

    void handle(StandInServer.Ex ex, String path) {
        JsonObject b = "POST".equals(ex.method) ? ex.json() : null;
        String id = b != null && b.has("delegation_id") ? b.get("delegation_id").getAsString() : "";
        DelegationStatusProof.Verdict v = b == null ? null : proof(b, path.equals("/allocate") ? "allocate" : "revoke");
        if (v == null || !v.getValid() || !id.equals(v.getDelegationId())) { ex.send(400, m("error", v == null ? "invalid_request" : "invalid_proof: " + v.getReason())); return; }
        switch (path) {
            case "/allocate" -> {
                int index;
                synchronized (entries) {
                    if (entry(id) != null) { ex.send(409, m("error", "delegation_id already has an entry")); return; }
                    entries.add(new Entry(id, v.getUserDid()));
                    index = entries.size() - 1;
                }
                ex.send(200, m("list_uri", listUri, "index", index));
            }
            case "/revoke" -> {
                int index = b.has("index") ? b.get("index").getAsInt() : -1;
                Entry e = listUri.equals(b.has("list_uri") ? b.get("list_uri").getAsString() : null) && index >= 0 && index < entries.size() ? entries.get(index) : null;
                if (e == null || !e.delegationId.equals(id) || !e.owner.equals(v.getUserDid())) { ex.send(404, m("error", "no such entry of this user")); return; }
                e.revoked = true;
                ex.send(200, m("revoked", true));
            }
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    private DelegationStatusProof.Verdict proof(JsonObject b, String action) {
        try {
            String jwt = b.get("proof").getAsString();
            String sub = (String) com.qualator.platform.core.crypto.CompactJws.parsePayload(jwt).get("sub");
            return DelegationStatusProof.INSTANCE.verify(jwt, DidJwk.parse(sub), action, StandInServer.now(), PROOF_SECONDS, replay);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
