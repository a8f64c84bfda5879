// Stands in for the core SDK's Web3jUtils: a transaction's receipt, read from the chain stand-in.
package com.prilavia.qualator.core.util;

import com.prilavia.qualator.core.protocol.ChainApi;
import java.io.IOException;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public final class Web3jUtils {
    private Web3jUtils() {}

    /** GET chain/receipt?tx=; an unknown transaction fails with an IOException. */
    public static TransactionReceipt ethGetTransactionReceipt(Web3j web3j, String transactionHash) throws IOException {
        TransactionReceipt receipt = new TransactionReceipt();
        receipt.setTransactionHash(transactionHash);
        receipt.setStatus(ChainApi.get("receipt", "tx", transactionHash).get("status").getAsString());
        return receipt;
    }
}
