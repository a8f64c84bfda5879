// Stands in for the VC library's VerifiableCredential: a W3C credential read from a JWT VC.
package com.qualator.vc;

import java.time.Instant;
import java.util.Date;
import java.util.Map;

public class VerifiableCredential extends Verifiable {
    VerifiableCredential(Map<String, Object> json) {
        super(json);
    }

    public Object getCredentialSubject() { return json.get("credentialSubject"); }

    /** "expirationDate" (ISO 8601); null when the credential does not expire. */
    public Date getExpriationDate() {
        Object d = json.get("expirationDate");
        return d == null ? null : Date.from(Instant.parse(d.toString()));
    }
}
