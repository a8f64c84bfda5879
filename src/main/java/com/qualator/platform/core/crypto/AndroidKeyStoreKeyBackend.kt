/*
 * Creates and uses P-256 signing keys held in the Android Keystore, with each key named by an
 * alias. `generate` creates a key only when its alias is absent. On API 28 and later it tries
 * StrongBox first and retries without it if that attempt fails, then returns the public JWK.
 * `signer` loads the private key and wraps it in an `Es256Signer`. `publicJwk` reads the public
 * key from the key's certificate and converts it through `Jwks`. All methods share the one
 * `keyStore` loaded at construction, and lookups of an alias that was never generated throw
 * `PlatformException`.
 */
package com.qualator.platform.core.crypto

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.qualator.platform.core.error.PlatformException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec

/**
 * Android Keystore-backed [KeyBackend]. Keys are created on demand in the
 * AndroidKeyStore provider under the supplied alias so private keys never leave
 * secure hardware/keystore.
 *
 * @param preferStrongBox try a StrongBox-backed key first, falling back to a regular keystore key
 * @param requireUserAuth require biometric/credential authentication before signing
 */
class AndroidKeyStoreKeyBackend(
    private val preferStrongBox: Boolean = true,
    private val requireUserAuth: Boolean = false
) : KeyBackend {

    /**
     * The provider is loaded once with a null parameter, and every method reads and writes this
     * same instance.
     */
    private val keyStore: KeyStore =
        KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    /** Generates (if absent) and returns the public JWK for [keyId]. */
    @JvmOverloads
    fun generate(
        keyId: String,
        alg: Algorithm = Algorithm.ES256,
        attestationChallenge: ByteArray? = null
    ): PublicJwk {
        if (alg != Algorithm.ES256) throw PlatformException("AndroidKeyStoreKeyBackend supports ES256 only")
        // An existing alias is reused as it is, so a later call with a different
        // `attestationChallenge` still returns the earlier key's JWK.
        if (!keyStore.containsAlias(keyId)) {
            val tryStrongBox = preferStrongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            try {
                createKey(keyId, tryStrongBox, attestationChallenge)
            } catch (e: Exception) {
                // Any exception from the StrongBox attempt triggers the retry. If the retry also
                // throws, that exception escapes without being wrapped in `PlatformException`.
                if (tryStrongBox) {
                    // StrongBox unavailable on this device — fall back to TEE-backed.
                    createKey(keyId, false, attestationChallenge)
                } else {
                    throw PlatformException("AndroidKeyStore key generation failed: $keyId", e)
                }
            }
        }
        return publicJwk(keyId)
    }

    fun certificateChain(keyId: String): List<ByteArray> {
        // `getCertificateChain` yields null for an alias that has no entry, which becomes the
        // "Unknown" error.
        val certificates = keyStore.getCertificateChain(keyId)
            ?: throw PlatformException("Unknown AndroidKeyStore key: $keyId")
        // Each certificate is returned as its encoded bytes, in the order the keystore gives the
        // chain.
        return certificates.map { it.encoded }
    }

    fun hasKey(keyId: String): Boolean = keyStore.containsAlias(keyId)

    fun deleteKey(keyId: String) {
        if (keyStore.containsAlias(keyId)) {
            keyStore.deleteEntry(keyId)
        }
    }

    override fun signer(keyId: String, alg: Algorithm): CredentialSigner {
        if (alg != Algorithm.ES256) throw PlatformException("AndroidKeyStoreKeyBackend supports ES256 only")
        // The key is read with a null password. The safe cast also turns a non-private-key entry
        // into the "Unknown" error.
        val privateKey = keyStore.getKey(keyId, null) as? PrivateKey
            ?: throw PlatformException("Unknown AndroidKeyStore key: $keyId")
        return Es256Signer(keyId, privateKey)
    }

    override fun publicJwk(keyId: String): PublicJwk {
        val cert = keyStore.getCertificate(keyId)
            ?: throw PlatformException("Unknown AndroidKeyStore key: $keyId")
        val publicKey = cert.publicKey as? ECPublicKey
            ?: throw PlatformException("AndroidKeyStore key is not EC: $keyId")
        return Jwks.toPublicJwk(publicKey, Algorithm.ES256, keyId)
    }

    private fun createKey(keyId: String, strongBox: Boolean, attestationChallenge: ByteArray? = null) {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE)
        val spec = KeyGenParameterSpec.Builder(keyId, KeyProperties.PURPOSE_SIGN)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(requireUserAuth)
            .apply {
                if (attestationChallenge != null) {
                    setAttestationChallenge(attestationChallenge)
                }
                // The API level is checked again here because `createKey` is also called directly
                // with `strongBox` false during the fallback.
                if (strongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setIsStrongBoxBacked(true)
                }
            }
            .build()
        generator.initialize(spec)
        // The returned pair is discarded: the keystore stores it under `keyId`, and later calls
        // read it back by alias.
        generator.generateKeyPair()
    }

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
