// Stands in for the on-chain identity registry and service key resolver that the core SDK reads and writes (chain/).
package standin.server;

import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/** Identities (EIN by management key address), service keys by EIN, and the receipts of the "transactions" that set them. */
public final class ChainBackend implements StandInServer.Backend {
    static final String IDENTITY_REGISTRY = "0x" + "1d".repeat(20), SERVICE_KEY_RESOLVER = "0x" + "5c".repeat(20);
    private final Map<String, BigInteger> einByAddress = new ConcurrentHashMap<>();
    private final Map<BigInteger, Map<String, String>> serviceKeys = new ConcurrentHashMap<>(); // ein -> key address -> serviceId
    private final Set<String> receipts = ConcurrentHashMap.newKeySet();
    private BigInteger lastEin = BigInteger.ZERO;

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        JsonObject body = "POST".equals(ex.method) ? ex.json() : null;
        switch (ex.method + " " + path) {
            case "GET /registry" -> ex.send(200, Map.of("identityRegistry", IDENTITY_REGISTRY, "serviceKeyResolver", SERVICE_KEY_RESOLVER));
            case "GET /identity" -> {
                String a = address(ex.q("address"));
                if (a == null) { fail(ex, "address is required"); return; }
                BigInteger ein = einByAddress.get(a);
                ex.send(200, Map.of("hasIdentity", ein != null, "ein", String.valueOf(ein == null ? 0 : ein)));
            }
            case "POST /identity" -> {
                String a = body == null || !body.has("address") ? null : address(body.get("address").getAsString());
                if (a == null) { fail(ex, "address is required"); return; }
                BigInteger ein = register(a);
                if (ein == null) fail(ex, "address already has an identity");
                else ex.send(200, Map.of("ein", ein.toString(), "txHash", tx()));
            }
            case "POST /service-key" -> {
                BigInteger ein = body == null ? null : number(body.has("ein") ? body.get("ein").getAsString() : null);
                String key = body == null || !body.has("key") ? null : address(body.get("key").getAsString());
                if (ein == null || key == null || !body.has("serviceId")) { fail(ex, "ein, key and serviceId are required"); return; }
                if (!einByAddress.containsValue(ein)) { fail(ex, "no identity with EIN " + ein); return; }
                serviceKeys.computeIfAbsent(ein, k -> new ConcurrentHashMap<>()).put(key, body.get("serviceId").getAsString());
                ex.send(200, Map.of("txHash", tx()));
            }
            case "GET /service-key" -> {
                BigInteger ein = number(ex.q("ein"));
                String key = address(ex.q("key"));
                if (ein == null || key == null) { fail(ex, "ein and key are required"); return; }
                ex.send(200, Map.of("isKeyFor", serviceKeys.getOrDefault(ein, Map.of()).containsKey(key)));
            }
            case "GET /receipt" -> {
                if (ex.q("tx") != null && receipts.contains(ex.q("tx").toLowerCase())) ex.send(200, Map.of("status", "0x1"));
                else ex.send(404, Map.of("error", "unknown transaction"));
            }
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }

    /** Registers an identity for a management key address; null when it has one. */
    synchronized BigInteger register(String address) {
        String a = address(address);
        if (a == null || einByAddress.containsKey(a)) return null;
        lastEin = lastEin.add(BigInteger.ONE);
        einByAddress.put(a, lastEin);
        return lastEin;
    }

    private static void fail(StandInServer.Ex ex, String error) { ex.send(400, Map.of("error", error)); }

    private String tx() {
        String h = "0x" + StandInServer.hex(32).toLowerCase();
        receipts.add(h);
        return h;
    }

    private static String address(String a) {
        if (a == null) return null;
        String clean = Numeric.cleanHexPrefix(a.trim()).toLowerCase();
        return clean.matches("[0-9a-f]{40}") ? "0x" + clean : null;
    }

    private static BigInteger number(String s) {
        try { return s == null ? null : new BigInteger(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** The EIN a DID names ("did:ein:" and 64 hex digits), or null. */
    public static BigInteger einOfDid(String did) {
        if (did == null || !did.matches("did:ein:[0-9a-fA-F]{1,64}")) return null;
        return new BigInteger(did.substring(8), 16);
    }

    /** The DID of a registered management key address, or null. */
    public String didOf(String address) {
        BigInteger ein = einByAddress.get(address(address));
        return ein == null ? null : "did:ein:" + String.format("%064x", ein);
    }

    /**
     * Whether {@code sig} over {@code message} was made by the identity that {@code did} names: by its management key, or
     * (when {@code serviceId} is not null) by a key registered for that service. Accepts the core SDK's two forms: hex
     * r‖s‖v over the prefixed message, and JWS ES256K r‖s over SHA-256.
     */
    public boolean signedBy(String did, byte[] message, byte[] sig, String serviceId) {
        BigInteger ein = einOfDid(did);
        if (ein == null || sig == null) return false;
        for (String a : signers(message, sig)) {
            if (serviceId == null ? ein.equals(einByAddress.get(a)) : serviceId.equals(serviceKeys.getOrDefault(ein, Map.of()).get(a))) return true;
        }
        return false;
    }

    /** The addresses that could have made {@code sig} over {@code message}. */
    static List<String> signers(byte[] message, byte[] sig) {
        List<String> out = new ArrayList<>();
        try {
            if (sig.length == 65) {
                byte[] r = java.util.Arrays.copyOfRange(sig, 0, 32), s = java.util.Arrays.copyOfRange(sig, 32, 64);
                out.add("0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(message, new Sign.SignatureData(sig[64], r, s))));
            } else if (sig.length == 64) {
                ECDSASignature es = new ECDSASignature(new BigInteger(1, java.util.Arrays.copyOfRange(sig, 0, 32)), new BigInteger(1, java.util.Arrays.copyOfRange(sig, 32, 64)));
                for (int rec = 0; rec < 4; rec++) {
                    BigInteger pub = Sign.recoverFromSignature(rec, es, Hash.sha256(message));
                    if (pub != null) out.add("0x" + Keys.getAddress(pub));
                }
            }
        } catch (RuntimeException | java.security.SignatureException e) {
            // not a signature: no signer
        }
        return out;
    }

    /** Hex (with or without 0x) to bytes, or null. */
    static byte[] hexBytes(String s) {
        if (s == null) return null;
        String c = Numeric.cleanHexPrefix(s.trim());
        return c.matches("([0-9a-fA-F]{2})+") ? Numeric.hexStringToByteArray(c) : null;
    }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
