// Stands in for the VC library's VerifiableSignedJWT: W3C VC/VP in JWT form (VC Data Model 1.1, section 6.3.1), via nimbus-jose-jwt.
package com.qualator.vc;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import java.text.ParseException;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VerifiableSignedJWT {
    private VerifiableSignedJWT() {}

    /** Signs with the signer's first algorithm. */
    public static SignedJWT sign(Verifiable verifiable, String kid, String nonce, JWSSigner signer) throws JOSEException {
        return sign(verifiable, signer.supportedJWSAlgorithms().iterator().next(), kid, nonce, signer);
    }

    /** The JSON goes in the "vp" claim ("vc" for a credential), "holder" becomes "iss", "id" becomes "jti" (else the nonce does); the nonce is also "nonce". */
    public static SignedJWT sign(Verifiable verifiable, JWSAlgorithm algorithm, String kid, String nonce, JWSSigner signer) throws JOSEException {
        Map<String, Object> body = new LinkedHashMap<>(verifiable.json);
        JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder().issueTime(new Date());
        Object id = body.remove("id"), holder = body.remove("holder");
        claims.jwtID(id != null ? id.toString() : nonce);
        if (nonce != null) claims.claim("nonce", nonce);
        if (holder != null) claims.issuer(holder.toString());
        claims.claim(verifiable instanceof VerifiablePresentation ? "vp" : "vc", body);
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(algorithm).type(JOSEObjectType.JWT).keyID(kid).build(), claims.build());
        jwt.sign(signer);
        return jwt;
    }

    /** Reads a JWT VC ("vc" claim) or VP ("vp" claim) back into its W3C form; the signature is not checked here. */
    @SuppressWarnings("unchecked")
    public static Verifiable toVerifiable(SignedJWT jwt) throws ParseException {
        JWTClaimsSet claims = jwt.getJWTClaimsSet();
        boolean vc = claims.getClaim("vc") instanceof Map;
        Object body = claims.getClaim(vc ? "vc" : "vp");
        if (!(body instanceof Map)) throw new ParseException("JWT has no vc or vp claim", 0);
        Map<String, Object> json = new LinkedHashMap<>((Map<String, Object>) body);
        if (claims.getJWTID() != null) json.put("id", claims.getJWTID());
        if (!vc) {
            if (claims.getIssuer() != null) json.put("holder", claims.getIssuer());
            return new VerifiablePresentation(json);
        }
        if (claims.getIssuer() != null) json.put("issuer", claims.getIssuer());
        if (claims.getNotBeforeTime() != null) json.put("issuanceDate", claims.getNotBeforeTime().toInstant().toString());
        if (claims.getExpirationTime() != null) json.put("expirationDate", claims.getExpirationTime().toInstant().toString());
        if (claims.getSubject() != null) {
            Object s = json.get("credentialSubject");
            Map<String, Object> subject = s instanceof Map ? new LinkedHashMap<>((Map<String, Object>) s) : new LinkedHashMap<>();
            subject.put("id", claims.getSubject());
            json.put("credentialSubject", subject);
        }
        return new VerifiableCredential(json);
    }
}
