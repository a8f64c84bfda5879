/*
 * Represents one SD-JWT disclosure. of builds a salted [salt, name, value] JSON array and
 * base64url-encodes it, while parse decodes one and keeps the received text. digest hashes that
 * exact encoded text, so the result depends on the bytes as received, not on a re-serialization.
 */
package com.qualator.platform.vc

import com.nimbusds.jose.util.Base64URL
import net.minidev.json.JSONArray
import net.minidev.json.JSONValue
import java.security.SecureRandom

/**
 * SD-JWT Disclosure. `[salt, claimName, claimValue]`의 base64url-encoded JSON 배열.
 */
class Disclosure private constructor(
    val name: String,
    val value: Any?,
    val encoded: String,
) {
    fun digest(): String = SdJwtCodec.sha256Base64Url(encoded.toByteArray(Charsets.US_ASCII))

    companion object {
        private val RANDOM = SecureRandom()

        fun of(name: String, value: Any?): Disclosure {
            // The 16 random salt bytes make the same name and value encode, and so hash,
            // differently each time.
            val saltBytes = ByteArray(16).also(RANDOM::nextBytes)
            val arr = listOf(Base64URL.encode(saltBytes).toString(), name, value)
            val encoded = Base64URL.encode(JSONArray.toJSONString(arr)).toString()
            return Disclosure(name, value, encoded)
        }

        fun parse(encoded: String): Disclosure {
            return try {
                val json = Base64URL(encoded).decodeToString()
                val arr = JSONValue.parse(json, JSONArray::class.java)
                // This VcException is rethrown unchanged below; every other failure, such as a
                // non-string name causing a cast error, is wrapped as "Invalid disclosure".
                if (arr == null || arr.size != 3) throw VcException("Disclosure must have 3 elements: ${arr?.size}")
                // The salt element is not kept.
                Disclosure(arr[1] as String, arr[2], encoded)
            } catch (e: VcException) {
                throw e
            } catch (e: Exception) {
                throw VcException("Invalid disclosure", e)
            }
        }
    }
}
