// Stands in for the core SDK's RegistryAddress: the addresses of the identity registry and the service key resolver.
package com.prilavia.qualator.core.protocol.data;

public class RegistryAddress {
    private final String identityRegistry;
    private final String serviceKeyResolver;

    public RegistryAddress(String identityRegistry, String serviceKeyResolver) {
        this.identityRegistry = identityRegistry;
        this.serviceKeyResolver = serviceKeyResolver;
    }

    public String getIdentityRegistry() { return identityRegistry; }

    public String getServiceKeyResolver() { return serviceKeyResolver; }
}
