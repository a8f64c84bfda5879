// Stands in for the core SDK's DidECDSASigner: a nimbus JWSSigner making ES256K signatures with the secp256k1 management key.
package com.prilavia.qualator.core.crypto;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.jca.JCAContext;
import com.nimbusds.jose.util.Base64URL;
import java.util.Collections;
import java.util.Set;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class DidECDSASigner implements JWSSigner {
    private final ECKeyPair key;
    private final String kid;
    private final JCAContext jcaContext = new JCAContext();

    DidECDSASigner(ECKeyPair key, String kid) {
        this.key = key;
        this.kid = kid;
    }

    /** The key id to put in the JWS header. */
    public String getKid() { return kid; }

    @Override
    public Set<JWSAlgorithm> supportedJWSAlgorithms() { return Collections.singleton(JWSAlgorithm.ES256K); }

    @Override
    public JCAContext getJCAContext() { return jcaContext; }

    /** ES256K (RFC 8812): ECDSA over SHA-256 of the signing input, as R || S of 32 bytes each, low S. */
    @Override
    public Base64URL sign(JWSHeader header, byte[] signingInput) throws JOSEException {
        if (!JWSAlgorithm.ES256K.equals(header.getAlgorithm())) throw new JOSEException("Unsupported JWS algorithm " + header.getAlgorithm());
        ECDSASignature signature = key.sign(Hash.sha256(signingInput));
        byte[] out = new byte[64];
        System.arraycopy(Numeric.toBytesPadded(signature.r, 32), 0, out, 0, 32);
        System.arraycopy(Numeric.toBytesPadded(signature.s, 32), 0, out, 32, 32);
        return Base64URL.encode(out);
    }
}
