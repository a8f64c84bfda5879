/*
 * Each public call builds a claim map and hands it, with a path, to post. post wraps the map in a
 * freshly issued JWT, sends it and turns the parsed JSON reply into a VerificationResponse. The
 * two send calls start a check, with an e-mail address or the PhoneAuthInfo fields. The two verify
 * calls send a relationId with the code the user entered. All calls share one OkHttpClient held by
 * the singleton.
 */
package com.prilavia.metapass.api.verification;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.util.JSONObjectUtils;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.prilavia.metapass.api.BackendUrl;
import com.prilavia.qualator.core.crypto.DidECDSASigner;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the e-mail and SMS verification server. Each call is synchronous (run it off the main
 * thread) and POSTs a JWT signed with the DID key (ES256K, kid = the signer's key id) whose
 * claims carry the request; the reply is JSON, read whatever the HTTP status (the server reports
 * a refused request as errorCode in a 200).
 */
public class VerificationAPI {
    /**
     * Created on first getInstance under the class lock, so every caller shares one instance and
     * its client.
     */
    private static VerificationAPI instance;
    private final OkHttpClient client = new OkHttpClient();
    private final String baseUrl = BackendUrl.of("verification/", "https://api-dev.example/");

    public static synchronized VerificationAPI getInstance() {
        if (instance == null) {
            instance = new VerificationAPI();
        }
        return instance;
    }

    public VerificationResponse sendEmailAuthCode(DidECDSASigner signer, String email) throws JOSEException, IOException, ParseException {
        // LinkedHashMap keeps insertion order, so claims reach the builder in the order they are
        // put.
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("email", email);
        return post(signer, "email", claims);
    }

    public VerificationResponse verifyEmailAuthCode(DidECDSASigner signer, String relationId, String code) throws JOSEException, IOException, ParseException {
        return post(signer, "email/verify", codeClaims(relationId, code));
    }

    public VerificationResponse sendMobileAuthCode(DidECDSASigner signer, PhoneAuthInfo info) throws JOSEException, IOException, ParseException {
        Map<String, Object> claims = new LinkedHashMap<>();
        // Fields are read directly, and any left unset are passed on as null.
        claims.put("name", info.name);
        claims.put("dateOfBirth", info.dateOfBirth);
        claims.put("gender", info.gender);
        claims.put("mobileNumber", info.mobileNumber);
        claims.put("nationality", info.nationality);
        claims.put("telecom", info.telecom);
        return post(signer, "mobile", claims);
    }

    public VerificationResponse verifyMobileAuthCode(DidECDSASigner signer, String relationId, String smsCode) throws JOSEException, IOException, ParseException {
        return post(signer, "mobile/verify", codeClaims(relationId, smsCode));
    }

    private static Map<String, Object> codeClaims(String relationId, String code) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("relationId", relationId);
        claims.put("code", code);
        return claims;
    }

    private VerificationResponse post(DidECDSASigner signer, String path, Map<String, Object> claims) throws JOSEException, IOException, ParseException {
        // Every call gets the current time and a random UUID as jti, so two identical requests
        // still yield different tokens.
        JWTClaimsSet.Builder builder = new JWTClaimsSet.Builder().issueTime(new Date()).jwtID(UUID.randomUUID().toString());
        for (Map.Entry<String, Object> claim : claims.entrySet()) {
            builder.claim(claim.getKey(), claim.getValue());
        }
        // The algorithm is fixed to ES256K; if the signer cannot sign with it, sign throws
        // JOSEException to the caller.
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.ES256K).keyID(signer.getKid()).build(), builder.build());
        jwt.sign(signer);
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .post(RequestBody.create(jwt.serialize(), MediaType.get("application/jwt")))
                .build();
        try (Response response = client.newCall(request).execute()) {
            // The body is parsed whatever the HTTP status; a reply that is not a JSON object makes
            // parse throw ParseException, and try-with-resources closes the response either way.
            return new VerificationResponse(JSONObjectUtils.parse(response.body().string()));
        }
    }
}
