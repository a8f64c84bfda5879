// Stands in for the core SDK's ZeroContractGasProvider: gas price and limit of zero.
package com.prilavia.qualator.core.wapper;

import java.math.BigInteger;
import org.web3j.tx.gas.StaticGasProvider;

public class ZeroContractGasProvider extends StaticGasProvider {
    public ZeroContractGasProvider() {
        super(BigInteger.ZERO, BigInteger.ZERO);
    }
}
