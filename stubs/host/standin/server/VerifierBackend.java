// Stands in for an OpenID4VP verifier (a relying party's site): it asks for claims of an SD-JWT VC with a signed request object and checks the presentation (verifier/).
package standin.server;

import static standin.server.StandInServer.m;

import com.qualator.platform.core.crypto.Algorithm;
import com.qualator.platform.core.crypto.Es256Signer;
import com.qualator.platform.core.crypto.Jwks;
import com.qualator.platform.core.model.CredentialFormat;
import com.qualator.platform.did.DidJwk;
import com.qualator.platform.did.DidResolver;
import com.qualator.platform.did.JwkMethodResolver;
import com.qualator.platform.oid4vc.VerifierCore;
import com.qualator.platform.vc.CredentialVerifier;
import com.qualator.platform.vc.SdJwtVcVerifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** GET request/{id} answers the request object of a session; POST response/{id} (form vp_token) answers and keeps its verdict. */
public final class VerifierBackend implements StandInServer.Backend {
    private final StandInServer server;
    /** The verifier's client_id: a did:jwk of the key that signs its request objects (kid client_id#0). */
    public final String clientId;
    private final Es256Signer signer;
    private final CredentialVerifier credentials = CredentialVerifier.Companion.builder(DidResolver.builder().register("jwk", new JwkMethodResolver()).build())
        .formatVerifier(CredentialFormat.SD_JWT_VC, new SdJwtVcVerifier()).build();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** One presentation the verifier asks for; {@link #link} is what its page shows (QR code or button). */
    public static final class Session {
        public final String id = UUID.randomUUID().toString(), link;
        final VerifierCore core;
        final VerifierCore.Dcql dcql;
        /** The verdict on the presentation received, or null. */
        public volatile VerifierCore.PresentationResult result;

        Session(String link, VerifierCore core, VerifierCore.Dcql dcql) { this.link = link; this.core = core; this.dcql = dcql; }
    }

    VerifierBackend(StandInServer server) {
        this.server = server;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = g.generateKeyPair();
            clientId = DidJwk.create(Jwks.INSTANCE.toPublicJwk(pair.getPublic(), Algorithm.ES256, null));
            signer = new Es256Signer(clientId + "#0", pair.getPrivate());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a session asking for these claims of a credential of type vct. */
    public Session ask(String vct, String... claims) {
        String id = UUID.randomUUID().toString();
        VerifierCore core = new VerifierCore(new VerifierCore.VerifierConfig(clientId, server.url("verifier") + "response/" + id), credentials, signer);
        String link = "openid4vp://authorize?client_id=" + URLEncoder.encode(clientId, StandardCharsets.UTF_8)
            + "&request_uri=" + URLEncoder.encode(server.url("verifier") + "request/" + id, StandardCharsets.UTF_8);
        Session s = new Session(link, core, new VerifierCore.Dcql(List.of(new VerifierCore.Dcql.CredentialQuery("q0", "dc+sd-jwt", List.of(vct), List.of(claims)))));
        sessions.put(id, s);
        return s;
    }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        String[] p = path.substring(1).split("/");
        Session s = p.length == 2 ? sessions.get(p[1]) : null;
        if (s == null) { ex.error(404, "no such session: " + path); return; }
        switch (ex.method + " " + p[0]) {
            case "GET request" -> ex.bytes(200, "application/oauth-authz-req+jwt", s.core.createRequest(s.dcql).getRequestObjectJwt().getBytes(StandardCharsets.UTF_8));
            case "POST response" -> {
                String vp = ex.form().get("vp_token");
                if (vp == null || vp.isEmpty()) { ex.error(400, "vp_token is required"); return; }
                VerifierCore.PresentationResult r = s.core.verify(vp);
                s.result = r;
                ex.send(200, m("valid", r.getValid(), "disclosedClaims", r.getDisclosedClaims(), "reasons", r.getReasons()));
            }
            default -> ex.error(404, "no such endpoint: " + path);
        }
    }
}
