// Stands in for the wallet provider's attestation service (wallet/attest/challenge, wallet/attest and wallet/attest/renew, as WalletAttestationClient calls them).
package standin.server;

import static standin.server.StandInServer.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.qualator.platform.core.crypto.Algorithm;
import com.qualator.platform.core.crypto.CompactJws;
import com.qualator.platform.core.crypto.Es256Signer;
import com.qualator.platform.core.crypto.Jwks;
import com.qualator.platform.core.crypto.PublicJwk;
import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Challenges are random and taken once, by the first chain whose leaf certificate carries it in Android's key
 * attestation extension; each certificate of the chain must be signed by the next (the last by itself). The answer is a
 * WIA: an oauth-client-attestation+jwt signed by the provider's own key, naming the leaf's public key (sub: its
 * thumbprint, cnf.jwk), valid for an hour. Renewal takes the chain of a key this provider attested and a PoP
 * (oauth-client-attestation-pop+jwt) signed by that key for the provider's URL, unexpired, each jti once. A refusal is
 * 400 {error, error_description}.
 */
public final class WalletProvider implements StandInServer.Backend {
    static final String KEY_DESCRIPTION = "1.3.6.1.4.1.11129.2.1.17";
    static final long WIA_SECONDS = 3600;
    private final String audience;
    private final PublicJwk key;
    private final Es256Signer signer;
    private final Set<String> challenges = ConcurrentHashMap.newKeySet();
    private final Set<String> attested = ConcurrentHashMap.newKeySet(); // thumbprints of the keys given a WIA
    private final Set<String> jtis = ConcurrentHashMap.newKeySet();

    WalletProvider(String base) {
        audience = base.replaceAll("/+$", "");
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = g.generateKeyPair();
            key = Jwks.INSTANCE.toPublicJwk(pair.getPublic(), Algorithm.ES256, "wia");
            signer = new Es256Signer("wia", pair.getPrivate());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key that signs the WIAs. */
    public PublicJwk key() { return key; }

    @Override
    public void handle(StandInServer.Ex ex, String path) {
        JsonObject b = ex.method.equals("POST") ? ex.json() : null;
        if (b == null) { ex.send(400, m("error", "invalid_request", "error_description", "a JSON POST is expected")); return; }
        try {
            switch (path) {
                case "/wallet/attest/challenge" -> {
                    byte[] c = new byte[32];
                    StandInServer.RANDOM.nextBytes(c);
                    String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(c);
                    challenges.add(challenge);
                    ex.send(200, m("challenge", challenge));
                }
                case "/wallet/attest" -> {
                    X509Certificate leaf = leaf(b);
                    byte[] ext = leaf.getExtensionValue(KEY_DESCRIPTION);
                    if (ext == null) throw new IllegalArgumentException("the leaf certificate has no key attestation");
                    ASN1Sequence description = ASN1Sequence.getInstance(ASN1OctetString.getInstance(ext).getOctets());
                    byte[] c = ASN1OctetString.getInstance(description.getObjectAt(4)).getOctets();
                    if (!challenges.remove(Base64.getUrlEncoder().withoutPadding().encodeToString(c))) throw new IllegalArgumentException("unknown or used challenge");
                    attested.add(jwk(leaf).thumbprint());
                    ex.send(200, m("wallet_attestation", wia(leaf)));
                }
                case "/wallet/attest/renew" -> {
                    X509Certificate leaf = leaf(b);
                    if (!attested.contains(jwk(leaf).thumbprint())) throw new IllegalArgumentException("the key was not attested by this provider");
                    String pop = b.has("pop") ? b.get("pop").getAsString() : "";
                    Map<String, Object> claims = CompactJws.INSTANCE.verify(pop, leaf.getPublicKey(), Algorithm.ES256);
                    if (!"oauth-client-attestation-pop+jwt".equals(CompactJws.parseHeader(pop).get("typ"))) throw new IllegalArgumentException("not a PoP");
                    if (!audience.equals(claims.get("aud"))) throw new IllegalArgumentException("the PoP is for " + claims.get("aud"));
                    if (!(claims.get("exp") instanceof Number exp) || exp.longValue() < StandInServer.now()) throw new IllegalArgumentException("the PoP has expired");
                    if (!jtis.add(String.valueOf(claims.get("jti")))) throw new IllegalArgumentException("the PoP was used before");
                    ex.send(200, m("wallet_attestation", wia(leaf)));
                }
                default -> ex.error(404, "no such endpoint: " + path);
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            ex.send(400, m("error", "invalid_client_attestation", "error_description", String.valueOf(e.getMessage())));
        }
    }

    /** The first certificate of the request's Android chain, once every certificate is signed by the next (the last by itself). */
    private static X509Certificate leaf(JsonObject b) throws GeneralSecurityException {
        if (!b.has("platform") || !"android".equals(b.get("platform").getAsString())) throw new IllegalArgumentException("unsupported platform");
        CertificateFactory f = CertificateFactory.getInstance("X.509");
        List<X509Certificate> chain = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("chain")) chain.add((X509Certificate) f.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(e.getAsString()))));
        if (chain.isEmpty()) throw new IllegalArgumentException("empty chain");
        for (int i = 0; i < chain.size(); i++) chain.get(i).verify(chain.get(Math.min(i + 1, chain.size() - 1)).getPublicKey());
        return chain.get(0);
    }

    private static PublicJwk jwk(X509Certificate leaf) { return Jwks.INSTANCE.toPublicJwk(leaf.getPublicKey(), Algorithm.ES256, null); }

    private String wia(X509Certificate leaf) {
        long now = StandInServer.now();
        Map<String, Object> cnf = new ECKey.Builder(Curve.P_256, (ECPublicKey) leaf.getPublicKey()).build().toJSONObject();
        return CompactJws.INSTANCE.sign(m("alg", "ES256", "typ", "oauth-client-attestation+jwt", "kid", key.getKid()),
            m("iss", audience, "sub", jwk(leaf).thumbprint(), "iat", now, "exp", now + WIA_SECONDS, "cnf", m("jwk", cnf)), signer);
    }
}
