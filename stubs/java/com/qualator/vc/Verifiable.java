// Stands in for the VC library's Verifiable: the JSON of a W3C verifiable credential or presentation.
package com.qualator.vc;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Verifiable {
    final Map<String, Object> json;

    Verifiable(String baseType) {
        json = new LinkedHashMap<>();
        json.put("@context", new ArrayList<>(Collections.singletonList("https://www.w3.org/2018/credentials/v1")));
        json.put("type", new ArrayList<>(Collections.singletonList(baseType)));
    }

    Verifiable(Map<String, Object> json) {
        this.json = new LinkedHashMap<>(json);
    }

    /** "type" as a list, whether the JSON holds one string or an array. */
    @SuppressWarnings("unchecked")
    public Collection<String> getTypes() {
        Object t = json.get("type");
        if (t == null) return new ArrayList<>();
        return t instanceof Collection ? new ArrayList<>((Collection<String>) t) : new ArrayList<>(Collections.singletonList(t.toString()));
    }

    public void addTypes(List<String> types) {
        List<String> all = new ArrayList<>(getTypes());
        for (String t : types) if (!all.contains(t)) all.add(t);
        json.put("type", all);
    }

    public URI getId() {
        Object id = json.get("id");
        return id == null ? null : URI.create(id.toString());
    }
}
