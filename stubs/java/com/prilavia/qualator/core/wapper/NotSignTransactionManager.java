// Stands in for the core SDK's NotSignTransactionManager: a transaction manager that signs and sends nothing.
package com.prilavia.qualator.core.wapper;

import org.web3j.protocol.Web3j;
import org.web3j.tx.ReadonlyTransactionManager;

public class NotSignTransactionManager extends ReadonlyTransactionManager {
    public NotSignTransactionManager(Web3j web3j) {
        super(web3j, null);
    }
}
