package com.qualator.platform.core.crypto

import com.qualator.platform.core.error.PlatformException
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.crypto.impl.ECDSA
import java.security.PrivateKey
import java.security.Signature

/**
 * ES256 [CredentialSigner] backed by a private key (typically from the
 * Android Keystore). Java Security returns DER ECDSA signatures, so they are
 * transcoded to the raw r||s form required by JWS.
 */
class Es256Signer(
    override val keyId: String,
    private val privateKey: PrivateKey
) : CredentialSigner {

    override val algorithm: Algorithm = Algorithm.ES256

    override fun sign(signingInput: ByteArray): ByteArray = try {
        // A fresh Signature per call, since Signature objects hold state between initSign, update
        // and sign.
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(privateKey)
        signature.update(signingInput)
        val derSignature = signature.sign()
        // Converts the variable-length DER output to fixed 64 bytes, r and s each 32 bytes
        // left-padded, as JWS requires.
        ECDSA.transcodeSignatureToConcat(
            derSignature,
            ECDSA.getSignatureByteArrayLength(JWSAlgorithm.ES256)
        )
    } catch (e: Exception) {
        throw PlatformException("ES256 signing failed", e)
    }
}
