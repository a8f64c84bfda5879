// Stands in for the core SDK's IdentityRegistry contract wrapper: reads the registry kept by the chain stand-in.
package com.prilavia.qualator.core.contract;

import com.prilavia.qualator.core.protocol.ChainApi;
import java.math.BigInteger;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.RemoteCall;
import org.web3j.tx.TransactionManager;
import org.web3j.tx.gas.ContractGasProvider;

public class IdentityRegistry {
    private IdentityRegistry() {}

    /** The chain stand-in keeps one registry, so the address and the web3j arguments select nothing. */
    public static IdentityRegistry load(String contractAddress, Web3j web3j, TransactionManager transactionManager, ContractGasProvider gasProvider) {
        return new IdentityRegistry();
    }

    /** GET chain/identity?address=: whether a management key address has an identity. */
    public RemoteCall<Boolean> hasIdentity(String address) {
        return new RemoteCall<>(() -> ChainApi.get("identity", "address", address).get("hasIdentity").getAsBoolean());
    }

    /** GET chain/identity?address=: the EIN of that identity (0 when none). */
    public RemoteCall<BigInteger> getEIN(String address) {
        return new RemoteCall<>(() -> new BigInteger(ChainApi.get("identity", "address", address).get("ein").getAsString()));
    }
}
