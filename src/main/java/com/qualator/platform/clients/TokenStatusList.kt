/*
 * Packs fixed-width status values (1, 2, 4 or 8 bits) into a byte array, filling each byte from
 * its least significant bit. It converts the array to and from base64url text, optionally
 * zlib-compressed. The public constructor allocates a zeroed array, so every entry starts valid.
 * Reads and writes check the index against capacity, and decoding a compressed list takes its
 * capacity from the decompressed length.
 */
package com.qualator.platform.clients

import com.nimbusds.jose.util.Base64URL
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * Token Status List with 1-, 2-, 4- or 8-bit statuses per entry.
 * Default `bits=1` = valid(0) / invalid(1). Set `bits=2` for valid/invalid/suspended.
 */
class TokenStatusList private constructor(private val data: ByteArray, val capacity: Int, val bitsPerEntry: Int) {

    init {
        checkBits(bitsPerEntry)
        // The product is computed in Long so it cannot overflow. For example, 3 bytes hold 24
        // bits, which is enough for capacity 12 at 2 bits but not for 13.
        if (capacity < 0 || data.size.toLong() * 8 < capacity.toLong() * bitsPerEntry) {
            throw ClientException("Status list too short for capacity $capacity")
        }
    }

    /** Allocate an empty list; 1 bit per entry by default. */
    constructor(capacity: Int, bitsPerEntry: Int = 1) : this(allocate(capacity, bitsPerEntry), capacity, bitsPerEntry)

    /** 1-bit convenience set (valid=false, invalid=true). */
    fun set(index: Long, revoked: Boolean) = setStatus(index, if (revoked) STATUS_INVALID else STATUS_VALID)

    /** 1-bit convenience read. */
    fun get(index: Long): Boolean = status(index) != STATUS_VALID

    fun setStatus(index: Long, status: Int) {
        checkIndex(index)
        // max also serves as the entry mask; at 2 bits it is 3 (binary 11).
        val max = (1 shl bitsPerEntry) - 1
        if (status < 0 || status > max) throw ClientException("Status value out of range for $bitsPerEntry-bit list: $status")
        val bitPos = index * bitsPerEntry
        val byteIdx = (bitPos / 8).toInt()
        val shift = (bitPos % 8).toInt()
        // Clears the entry's bits, then ORs in the new value. For example, with bits=2 and index
        // 5, bitPos is 10, so the byte is 1 and the shift is 2; mask 0b1100 is cleared and
        // status<<2 is written.
        data[byteIdx] = ((data[byteIdx].toInt() and (max shl shift).inv()) or (status shl shift)).toByte()
    }

    fun status(index: Long): Int {
        checkIndex(index)
        val bitPos = index * bitsPerEntry
        val byteIdx = (bitPos / 8).toInt()
        val shift = (bitPos % 8).toInt()
        val max = (1 shl bitsPerEntry) - 1
        // Each width divides 8, so an entry never spans two bytes. The and-mask also strips the
        // sign bits that toInt adds to negative bytes.
        return (data[byteIdx].toInt() shr shift) and max
    }

    /** status_list.lst, base64url-encoded uncompressed. */
    fun toBase64Url(): String = Base64URL.encode(data).toString()

    /**
     * zlib-compressed, base64url-encoded list; the `lst` value carried in the `status_list`
     * claim of the list token.
     */
    fun toCompressedBase64Url(): String {
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        deflater.setInput(data)
        deflater.finish()
        val out = ByteArrayOutputStream()
        val buf = ByteArray(4096)
        // Drains the deflater in 4096-byte chunks until all compressed output after finish() has
        // been written.
        while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf))
        deflater.end()
        return Base64URL.encode(out.toByteArray()).toString()
    }

    private fun checkIndex(index: Long) {
        if (index < 0 || index >= capacity) throw ClientException("Status index out of range: $index")
    }

    companion object {
        const val STATUS_VALID = 0
        const val STATUS_INVALID = 1
        const val STATUS_SUSPENDED = 2

        private fun checkBits(bitsPerEntry: Int) {
            if (bitsPerEntry !in listOf(1, 2, 4, 8)) throw ClientException("bitsPerEntry must be 1, 2, 4 or 8: $bitsPerEntry")
        }

        private fun allocate(capacity: Int, bitsPerEntry: Int): ByteArray {
            checkBits(bitsPerEntry)
            // Rounds up to whole bytes, so capacity 10 at 1 bit needs 2 bytes.
            return ByteArray((capacity * bitsPerEntry + 7) / 8)
        }

        /** Decode an uncompressed base64url list ([bitsPerEntry] = 1). */
        fun fromBase64Url(encoded: String, capacity: Int): TokenStatusList =
            TokenStatusList(Base64URL(encoded).decode(), capacity, 1)

        /** Decode a zlib-compressed base64url list (status_list.lst). */
        fun fromCompressedBase64Url(lst: String, bitsPerEntry: Int): TokenStatusList {
            checkBits(bitsPerEntry)
            return try {
                val inflater = Inflater()
                val out = ByteArrayOutputStream()
                try {
                    inflater.setInput(Base64URL(lst).decode())
                    val buf = ByteArray(4096)
                    while (!inflater.finished()) {
                        val n = inflater.inflate(buf)
                        // Stops when the input runs out before the zlib stream ends. Truncated
                        // data then gives whatever was inflated so far instead of looping forever.
                        if (n == 0 && inflater.needsInput()) break
                        out.write(buf, 0, n)
                    }
                } finally {
                    inflater.end()
                }
                val data = out.toByteArray()
                // The capacity counts the padding bits in the last byte. A 1-byte list at 2 bits
                // therefore reports 4 entries even if fewer were allocated.
                val capacity = data.size * 8 / bitsPerEntry
                TokenStatusList(data, capacity, bitsPerEntry)
            } catch (e: Exception) {
                // Any base64 error, inflate error or constructor validation failure is rethrown as
                // one ClientException, with the original cause attached.
                throw ClientException("Status list decompression failed", e)
            }
        }
    }
}
