// Stands in for the core SDK's MetaDelegator: registry addresses, identity and service key registration on the chain stand-in, EIN to DID.
package com.prilavia.qualator.core.protocol;

import android.content.Context;
import com.google.gson.JsonObject;
import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.qualator.core.protocol.data.RegistryAddress;
import java.io.IOException;
import java.math.BigInteger;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

public class MetaDelegator {
    private Web3j web3j;

    /** A Web3j on the chain URL; the registry calls of this package never use its JSON-RPC. */
    public synchronized Web3j getWeb3j() {
        if (web3j == null) web3j = Web3j.build(new HttpService(ChainApi.baseUrl()));
        return web3j;
    }

    /** GET chain/registry; null when the back end cannot be reached or answers an error. */
    public RegistryAddress getAllServiceAddress() {
        try {
            JsonObject o = ChainApi.get("registry");
            return new RegistryAddress(o.get("identityRegistry").getAsString(), o.get("serviceKeyResolver").getAsString());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Registers a new identity for the management key {@code address} (POST chain/identity); returns its EIN. */
    public BigInteger createIdentity(String address) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("address", address);
        return new BigInteger(ChainApi.post("identity", body).get("ein").getAsString());
    }

    /** The DID of an identity: "did:ein:" and the EIN as 64 hex digits. */
    public String einToDid(BigInteger ein) {
        return "did:ein:" + String.format("%064x", ein);
    }

    /** Registers {@code address} as the key of {@code serviceId} for this device's identity; returns the transaction hash. */
    public String addKeyDelegated(Context context, String serviceId, String address) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("ein", KeyManager.getInstance().getEIN(context).toString());
        body.addProperty("key", address);
        body.addProperty("serviceId", serviceId);
        return ChainApi.post("service-key", body).get("txHash").getAsString();
    }
}
