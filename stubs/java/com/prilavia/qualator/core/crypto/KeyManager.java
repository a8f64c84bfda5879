// Stands in for the core SDK's KeyManager: the device's DID, management key, service keys and recovery phrase.
package com.prilavia.qualator.core.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import com.prilavia.qualator.core.protocol.ChainApi;
import java.io.IOException;
import java.math.BigInteger;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * Everything lives in the app's private SharedPreferences "qualator_core_keys": "did", "mnemonic" (the BIP39
 * phrase as given), "management_key" (secp256k1 private key, hex, derived from the phrase along
 * BIP44_META_PATH) and "service_key.{serviceId}" (a random secp256k1 private key per service, hex).
 * Signatures are Ethereum personal-message signatures (EIP-191 prefix, Keccak-256): "0x" + r + s + v, 65 bytes.
 */
public class KeyManager {
    /** m/44'/60'/0'/0/0 */
    public static final int[] BIP44_META_PATH = {44 | Bip32ECKeyPair.HARDENED_BIT, 60 | Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0};

    private static final String PREFS = "qualator_core_keys";
    private static final String DID = "did", MNEMONIC = "mnemonic", MANAGEMENT_KEY = "management_key", SERVICE_KEY = "service_key.";
    private static final KeyManager INSTANCE = new KeyManager();

    private KeyManager() {}

    public static KeyManager getInstance() { return INSTANCE; }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static ECKeyPair key(Context context, String name) {
        String hex = prefs(context).getString(name, null);
        return hex == null ? null : ECKeyPair.create(Numeric.toBigInt(hex));
    }

    private static String address(ECKeyPair key) {
        return key == null ? null : Numeric.prependHexPrefix(Keys.getAddress(key));
    }

    private static String sign(ECKeyPair key, byte[] message) {
        if (key == null) return null;
        Sign.SignatureData s = Sign.signPrefixedMessage(message, key);
        return Numeric.toHexString(s.getR()) + Numeric.toHexStringNoPrefix(s.getS()) + Numeric.toHexStringNoPrefix(s.getV());
    }

    /** Replaces the stored identity; the management key comes from the phrase (checked, taken in canonical spacing, no passphrase). */
    public void setIdentity(Context context, String did, String mnemonic) {
        String canonical = MnemonicUtils.generateMnemonic(MnemonicUtils.generateEntropy(mnemonic));
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(canonical, null));
        ECKeyPair management = Bip32ECKeyPair.deriveKeyPair(master, BIP44_META_PATH);
        prefs(context).edit().clear().putString(DID, did).putString(MNEMONIC, mnemonic)
                .putString(MANAGEMENT_KEY, Numeric.toHexStringNoPrefixZeroPadded(management.getPrivateKey(), 64)).commit();
    }

    public void clear(Context context) { prefs(context).edit().clear().commit(); }

    public String getDid(Context context) { return prefs(context).getString(DID, null); }

    public String getManagementMnemonic(Context context) { return prefs(context).getString(MNEMONIC, null); }

    public String getManagementKeyId(Context context) {
        String did = getDid(context);
        return did == null ? null : did + "#management-key";
    }

    public DidECDSASigner getECDSASigner(Context context) {
        ECKeyPair key = key(context, MANAGEMENT_KEY);
        return key == null ? null : new DidECDSASigner(key, getManagementKeyId(context));
    }

    /** The management key's address, 0x-prefixed; null without an identity. */
    public String getAddress(Context context) { return address(key(context, MANAGEMENT_KEY)); }

    /** The service key's address, 0x-prefixed; null when the service has no key. */
    public String getAddress(Context context, String serviceId) { return address(key(context, SERVICE_KEY + serviceId)); }

    /** Makes a new random key for the service, replacing any old one. */
    public void addServiceKey(Context context, String serviceId) {
        try {
            ECKeyPair key = Keys.createEcKeyPair();
            prefs(context).edit().putString(SERVICE_KEY + serviceId, Numeric.toHexStringNoPrefixZeroPadded(key.getPrivateKey(), 64)).commit();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeServiceKey(Context context, String serviceId) {
        prefs(context).edit().remove(SERVICE_KEY + serviceId).commit();
    }

    /** Signs with the management key; null without an identity. */
    public String signMessage(Context context, byte[] message) { return sign(key(context, MANAGEMENT_KEY), message); }

    /** Signs with the service's key; null when the service has no key. */
    public String signMessage(Context context, String serviceId, byte[] message) { return sign(key(context, SERVICE_KEY + serviceId), message); }

    /** The EIN the chain stand-in holds for the management key's address (GET chain/identity); 0 when none. */
    public BigInteger getEIN(Context context) throws IOException {
        String address = getAddress(context);
        if (address == null) return BigInteger.ZERO;
        return new BigInteger(ChainApi.get("identity", "address", address).get("ein").getAsString());
    }
}
