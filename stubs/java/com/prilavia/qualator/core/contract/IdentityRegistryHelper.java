// Stands in for the core SDK's IdentityRegistryHelper: finds the service key resolver of an identity.
package com.prilavia.qualator.core.contract;

import com.prilavia.qualator.core.protocol.data.RegistryAddress;
import java.io.IOException;
import org.web3j.protocol.Web3j;

public final class IdentityRegistryHelper {
    private IdentityRegistryHelper() {}

    /** The registry's one resolver, once the chain stand-in confirms that {@code address} has an identity. */
    public static String getServiceKeyResolverAddressOfIdentity(Web3j web3j, RegistryAddress registryAddress, String address) throws Exception {
        if (!IdentityRegistry.load(registryAddress.getIdentityRegistry(), web3j, null, null).hasIdentity(address).send()) {
            throw new IOException("no identity for " + address);
        }
        return registryAddress.getServiceKeyResolver();
    }
}
