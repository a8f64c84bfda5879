// Stands in for the status list authority: token status lists (status/NAME) and the delegation status entries the wallet allocates and revokes.
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonObject;
import com.qualator.platform.clients.TokenStatusList;
import com.qualator.platform.core.crypto.CompactJws;
import com.qualator.platform.core.model.StatusRef;
import com.qualator.platform.did.DidJwk;
import com.qualator.platform.vc.DelegationStatusProof;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each list has one bit an entry (1 = revoked) and is read as JSON {size, bits} (bits: base64url, uncompressed), the form
 * HttpStatusListClient reads without an authority key. Delegation entries (issue/delegation/status/allocate and /revoke,
 * as HttpDelegationStatusClient sends them) are changed only with a proof signed by the delegating wallet's did:jwk key.
 */
public final class StatusLists implements StandInServer.Backend {
    static final int SIZE = 4096;
    static final long PROOF_SECONDS = 300;
    private final String base;
    private final Map<String, TokenStatusList> lists = new ConcurrentHashMap<>();
    private final Map<String, Integer> used = new ConcurrentHashMap<>();
    private final Map<String, Object[]> delegations = new ConcurrentHashMap<>(); // delegation id -> {owner DID, StatusRef}
    private final DelegationStatusProof.ReplayGuard replay = DelegationStatusProof.INSTANCE.memoryGuard();

    StatusLists(String base) { this.base = base; }

    /** A new entry (not revoked) in list {@code name}. */
    public synchronized StatusRef allocate(String name) {
        lists.computeIfAbsent(name, k -> new TokenStatusList(SIZE, 1));
        int i = used.merge(name, 1, Integer::sum) - 1;
        if (i >= SIZE) throw new IllegalStateException("status list full: " + name);
        return new StatusRef(base + name, i);
    }

    /** Marks an entry revoked. */
    public synchronized void revoke(StatusRef ref) { lists.get(ref.getUri().substring(base.length())).set(ref.getIndex(), true); }

    public synchronized boolean isRevoked(StatusRef ref) {
        TokenStatusList l = ref.getUri().startsWith(base) ? lists.get(ref.getUri().substring(base.length())) : null;
        return l != null && l.get(ref.getIndex());
    }

    @Override
    public synchronized void handle(StandInServer.Ex ex, String path) {
        TokenStatusList l = lists.get(path.substring(1));
        if (!ex.method.equals("GET") || l == null) { ex.error(404, "no such status list: " + path); return; }
        ex.send(200, m("size", SIZE, "bits", l.toBase64Url()));
    }

    /** POST delegation/status/allocate {delegation_id, proof} and revoke {list_uri, index, delegation_id, proof}. */
    void delegation(StandInServer.Ex ex, String path) {
        JsonObject b = ex.method.equals("POST") ? ex.json() : null;
        String id = b != null && b.has("delegation_id") ? b.get("delegation_id").getAsString() : "", proof = b != null && b.has("proof") ? b.get("proof").getAsString() : "";
        if (id.isEmpty() || proof.isEmpty()) { ex.send(400, m("error", "delegation_id and proof are required")); return; }
        switch (path) {
            case "/delegation/status/allocate" -> {
                String owner;
                try { owner = (String) CompactJws.parsePayload(proof).get("sub"); } catch (RuntimeException e) { owner = null; }
                String error = owner == null ? "proof is not a JWS" : check(proof, owner, DelegationStatusProof.ALLOCATE, id);
                if (error != null) { ex.send(401, m("error", error)); return; }
                if (delegations.containsKey(id)) { ex.send(409, m("error", "delegation already has a status entry")); return; }
                StatusRef ref = allocate("delegations");
                delegations.put(id, new Object[] {owner, ref});
                ex.send(200, m("list_uri", ref.getUri(), "index", ref.getIndex()));
            }
            case "/delegation/status/revoke" -> {
                Object[] d = delegations.get(id);
                StatusRef ref = d == null ? null : (StatusRef) d[1];
                if (ref == null || !ref.getUri().equals(b.has("list_uri") ? b.get("list_uri").getAsString() : "")
                    || !b.has("index") || b.get("index").getAsLong() != ref.getIndex()) { ex.send(404, m("error", "no such delegation status entry")); return; }
                String error = check(proof, (String) d[0], DelegationStatusProof.REVOKE, id);
                if (error != null) { ex.send(401, m("error", error)); return; }
                revoke(ref);
                ex.send(200, m("revoked", true));
            }
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    /** Null when {@code proof} is a fresh proof of {@code action} on delegation {@code id} by {@code did}'s key, else why not. */
    private String check(String proof, String did, String action, String id) {
        DelegationStatusProof.Verdict v;
        try {
            v = DelegationStatusProof.INSTANCE.verify(proof, DidJwk.parse(did), action, StandInServer.now(), PROOF_SECONDS, replay);
        } catch (RuntimeException e) {
            return "the proof's subject is not a did:jwk";
        }
        if (!v.getValid()) return v.getReason();
        return id.equals(v.getDelegationId()) && did.equals(v.getUserDid()) ? null : "the proof is for another delegation";
    }
}
