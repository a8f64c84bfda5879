// Stands in for the platform's OID4VCI credential issuer (pre-authorized code flow, token and credential calls as WalletSdk makes them).
package standin.server;

import com.nimbusds.jose.util.JSONObjectUtils;
import com.qualator.platform.core.crypto.Algorithm;
import com.qualator.platform.core.crypto.CompactJws;
import com.qualator.platform.core.crypto.Es256Signer;
import com.qualator.platform.core.crypto.Jwks;
import com.qualator.platform.core.crypto.PublicJwk;
import com.qualator.platform.core.model.StatusRef;
import com.qualator.platform.did.DidJwk;
import com.qualator.platform.did.KeyProof;
import com.qualator.platform.vc.SdJwtVcBuilder;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Issues SD-JWT VCs (every claim selectively disclosable) signed by its own did:jwk key and bound to the
 * holder key of the OID4VCI proof. An offer's code and an access token are each redeemed once.
 */
public final class Oid4vciIssuer {
    private static final String PRE_AUTH = "urn:ietf:params:oauth:grant-type:pre-authorized_code";

    private record Offer(String vct, Map<String, Object> claims, String txCode, StatusRef status) {}
    private record Grant(Offer offer, String cNonce) {}

    private final String baseUrl;
    private final String did;
    private final Es256Signer signer;
    private final Map<String, Offer> offers = new ConcurrentHashMap<>();
    private final Map<String, Grant> tokens = new ConcurrentHashMap<>();

    public Oid4vciIssuer(String baseUrl) {
        this.baseUrl = baseUrl;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = g.generateKeyPair();
            did = DidJwk.create(Jwks.INSTANCE.toPublicJwk(pair.getPublic(), Algorithm.ES256, null));
            signer = new Es256Signer(did + "#0", pair.getPrivate());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String did() {
        return did;
    }

    /** An inline pre-authorized offer; with a tx_code the wallet must send it to /token. */
    public String offer(String vct, Map<String, Object> claims, String txCode) { return offer(vct, claims, txCode, null); }

    /** As above; the credential carries {@code status} (its status list entry) when it is not null. */
    public String offer(String vct, Map<String, Object> claims, String txCode, StatusRef status) {
        String code = UUID.randomUUID().toString();
        offers.put(code, new Offer(vct, new LinkedHashMap<>(claims), txCode, status));
        Map<String, Object> grant = new LinkedHashMap<>();
        grant.put("pre-authorized_code", code);
        if (txCode != null) grant.put("tx_code", Map.of("length", txCode.length(), "input_mode", "numeric"));
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("credential_issuer", baseUrl);
        offer.put("credential_configuration_ids", List.of(vct));
        offer.put("grants", Map.of(PRE_AUTH, grant));
        return "openid-credential-offer://?credential_offer="
                + URLEncoder.encode(JSONObjectUtils.toJSONString(offer), StandardCharsets.UTF_8);
    }

    public void handle(HttpExchange ex, String path) throws IOException {
        handle(ex, path, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** For a server that has already read the request body. */
    public void handle(HttpExchange ex, String path, String requestBody) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) { reply(ex, 405, Map.of("error", "invalid_request")); return; }
            Map<String, Object> body = JSONObjectUtils.parse(requestBody);
            switch (path) {
                case "/token" -> token(ex, body);
                case "/credential" -> credential(ex, body);
                default -> reply(ex, 404, Map.of("error", "not_found"));
            }
        } catch (java.text.ParseException e) {
            reply(ex, 400, Map.of("error", "invalid_request"));
        }
    }

    private void token(HttpExchange ex, Map<String, Object> body) throws IOException {
        if (!PRE_AUTH.equals(body.get("grant_type"))) { reply(ex, 400, Map.of("error", "unsupported_grant_type")); return; }
        Offer offer = offers.get(String.valueOf(body.get("code")));
        if (offer == null || (offer.txCode != null && !offer.txCode.equals(body.get("tx_code")))) {
            reply(ex, 400, Map.of("error", "invalid_grant"));
            return;
        }
        offers.remove(String.valueOf(body.get("code")));
        String access = UUID.randomUUID().toString(), nonce = UUID.randomUUID().toString();
        tokens.put(access, new Grant(offer, nonce));
        reply(ex, 200, Map.of("access_token", access, "token_type", "Bearer", "expires_in", 300, "c_nonce", nonce));
    }

    private void credential(HttpExchange ex, Map<String, Object> body) throws IOException {
        Grant grant = tokens.remove(String.valueOf(body.get("accessToken")));
        if (grant == null) { reply(ex, 401, Map.of("error", "invalid_token")); return; }
        if (!grant.offer.vct.equals(body.get("vct"))) { reply(ex, 400, Map.of("error", "unsupported_credential_type")); return; }
        PublicJwk holder;
        try {
            String proof = String.valueOf(body.get("proof"));
            holder = KeyProof.INSTANCE.verify(proof, grant.cNonce);
            if (!baseUrl.equals(CompactJws.parsePayload(proof).get("aud"))) throw new IllegalArgumentException("aud");
        } catch (RuntimeException e) {
            reply(ex, 400, Map.of("error", "invalid_proof"));
            return;
        }
        SdJwtVcBuilder b = SdJwtVcBuilder.Companion.of(grant.offer.vct).issuer(did).cnf(holder);
        grant.offer.claims.forEach(b::sdClaim);
        if (grant.offer.status != null) b.status(grant.offer.status);
        reply(ex, 200, Map.of("credential", b.sign(signer).getSerialized()));
    }

    private static void reply(HttpExchange ex, int code, Map<String, ?> json) throws IOException {
        byte[] out = JSONObjectUtils.toJSONString(new LinkedHashMap<String, Object>(json)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
