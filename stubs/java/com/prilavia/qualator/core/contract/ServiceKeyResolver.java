// Stands in for the core SDK's ServiceKeyResolver contract wrapper: asks the chain stand-in whether a key serves an identity.
package com.prilavia.qualator.core.contract;

import com.prilavia.qualator.core.protocol.ChainApi;
import java.math.BigInteger;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.RemoteCall;
import org.web3j.tx.TransactionManager;
import org.web3j.tx.gas.ContractGasProvider;

public class ServiceKeyResolver {
    private ServiceKeyResolver() {}

    public static ServiceKeyResolver load(String contractAddress, Web3j web3j, TransactionManager transactionManager, ContractGasProvider gasProvider) {
        return new ServiceKeyResolver();
    }

    /** GET chain/service-key?ein=&key=. */
    public RemoteCall<Boolean> isKeyFor(String key, BigInteger ein) {
        return new RemoteCall<>(() -> ChainApi.get("service-key", "ein", ein.toString(), "key", key).get("isKeyFor").getAsBoolean());
    }
}
