package com.prilavia.metapass.api.verification;

import com.nimbusds.jose.util.JSONObjectUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * Reply of the verification server. errorCode (text or number) is null on success; a code request gives the
 * relationId and how long the code lives, a verification gives the issued VCs (JWTs).
 */
public class VerificationResponse {
    private final String relationId;
    private final String errorCode;
    private final String errorMessage;
    private final long expireDuration;
    private final int retryCount;
    private final List<String> vcList;

    VerificationResponse(Map<String, Object> json) throws ParseException {
        relationId = JSONObjectUtils.getString(json, "relationId");
        errorCode = json.get("errorCode") == null ? null : String.valueOf(json.get("errorCode"));
        errorMessage = JSONObjectUtils.getString(json, "errorMessage");
        expireDuration = json.get("expireDuration") instanceof Number ? ((Number) json.get("expireDuration")).longValue() : 0;
        retryCount = json.get("retryCount") instanceof Number ? ((Number) json.get("retryCount")).intValue() : 0;
        vcList = JSONObjectUtils.getStringList(json, "vcList");
    }

    public String getRelationId() {
        return relationId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Seconds. */
    public long getExpireDuration() {
        return expireDuration;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public List<String> getVcList() {
        return vcList;
    }
}
