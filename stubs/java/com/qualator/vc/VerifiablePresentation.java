// Stands in for the VC library's VerifiablePresentation: a W3C presentation of JWT credentials.
package com.qualator.vc;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerifiablePresentation extends Verifiable {
    public VerifiablePresentation() {
        super("VerifiablePresentation");
    }

    VerifiablePresentation(Map<String, Object> json) {
        super(json);
    }

    /** Adds one credential, a compact JWT; null is ignored. */
    @SuppressWarnings("unchecked")
    public void addVerifiableCredential(String jwt) {
        if (jwt == null) return;
        Object list = json.get("verifiableCredential");
        if (!(list instanceof List)) json.put("verifiableCredential", list = new ArrayList<>());
        ((List<Object>) list).add(jwt);
    }

    public URI getHolder() {
        Object h = json.get("holder");
        return h == null ? null : URI.create(h.toString());
    }

    public void setHolder(URI holder) {
        json.put("holder", holder == null ? null : holder.toString());
    }
}
