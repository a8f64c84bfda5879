package com.prilavia.metapass.api;

/**
 * The back ends' base URLs. The Java system property metapass.server, when set, is the base URL (with a trailing slash)
 * of a server that holds every back end, each under its own path prefix; unset, each back end keeps its built-in host.
 */
public final class BackendUrl {
    private BackendUrl() {}

    /** {@code prefix} ("auth/", "push/", ...) under the setting, else {@code fallback}. */
    public static String of(String prefix, String fallback) {
        String server = System.getProperty("metapass.server");
        if (server == null || server.isEmpty()) return fallback;
        return (server.endsWith("/") ? server : server + "/") + prefix;
    }
}
