package com.qualator.platform.wallet

import com.qualator.platform.core.error.PlatformException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.minidev.json.JSONArray
import net.minidev.json.JSONValue

/**
 * Backup primitives: a list of strings is serialized as a JSON array and encrypted with AES-GCM
 * under the given key. Layout: `nonce(12) || ciphertext+tag`.
 */
object WalletBackup {
    private const val IV_LEN = 12
    private const val TAG_BITS = 128
    private val RANDOM = SecureRandom()

    /** Serialize the string list as JSON and encrypt it. */
    fun encrypt(items: List<String>, key: ByteArray): ByteArray {
        try {
            val iv = ByteArray(IV_LEN).also(RANDOM::nextBytes)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
            }
            val plain = JSONArray.toJSONString(items).toByteArray(StandardCharsets.UTF_8)
            val ciphertext = cipher.doFinal(plain)
            return ByteBuffer.allocate(iv.size + ciphertext.size)
                .put(iv).put(ciphertext).array()
        } catch (e: Exception) {
            throw PlatformException("Backup encryption failed", e)
        }
    }

    /** Decrypt a blob produced by [encrypt] back to the string list. */
    fun decrypt(blob: ByteArray, key: ByteArray): List<String> {
        try {
            val iv = blob.copyOfRange(0, IV_LEN)
            val ciphertext = blob.copyOfRange(IV_LEN, blob.size)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
            }
            val plain = cipher.doFinal(ciphertext)
            val array = JSONValue.parse(String(plain, StandardCharsets.UTF_8), JSONArray::class.java)
            return array.map { it.toString() }
        } catch (e: Exception) {
            throw PlatformException("Backup decryption failed", e)
        }
    }
}
