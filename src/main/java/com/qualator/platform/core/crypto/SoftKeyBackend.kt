/*
 * Keeps EC key pairs in an in-memory map keyed by kid. create() yields an empty backend, and
 * generate() adds pairs and returns the same instance so calls can be chained. signer() and
 * publicJwk() then look the kid up and throw PlatformException for a kid that was never generated.
 */
package com.qualator.platform.core.crypto

import com.qualator.platform.core.error.PlatformException

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.ECPrivateKey
import java.security.spec.ECGenParameterSpec
import java.util.HashMap

/**
 * 소프트웨어 키 백엔드. 프로세스 메모리에 키를 보관하며, 동일 인스턴스에서
 * kid별 서명과 공개 JWK 발행을 모두 제공한다.
 */
class SoftKeyBackend private constructor() : KeyBackend {

    private data class Entry(val keyPair: KeyPair, val alg: Algorithm)

    private val keys = HashMap<String, Entry>()

    /**
     * Always creates a secp256r1 pair, whatever alg says; alg is only stored and compared later.
     * Reusing a kid replaces its entry.
     */
    fun generate(kid: String, alg: Algorithm = Algorithm.ES256): SoftKeyBackend = apply {
        try {
            val g = KeyPairGenerator.getInstance("EC")
            g.initialize(ECGenParameterSpec("secp256r1"))
            keys[kid] = Entry(g.generateKeyPair(), alg)
        } catch (e: Exception) {
            throw PlatformException("Key generation failed: $kid", e)
        }
    }

    override fun signer(keyId: String, alg: Algorithm): CredentialSigner {
        val e = requireEntry(keyId)
        // The requested alg must equal the one stored at generate() time, or this throws.
        if (e.alg != alg) {
            throw PlatformException("Key $keyId is ${e.alg}, not $alg")
        }
        return Es256Signer(keyId, e.keyPair.private as ECPrivateKey)
    }

    override fun publicJwk(keyId: String): PublicJwk {
        val e = requireEntry(keyId)
        return Jwks.toPublicJwk(e.keyPair.public, e.alg, keyId)
    }

    private fun requireEntry(keyId: String): Entry =
        keys[keyId] ?: throw PlatformException("Unknown key: $keyId")

    companion object {
        fun create(): SoftKeyBackend = SoftKeyBackend()
    }
}
