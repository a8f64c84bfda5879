package kr.co.quavilor.mcardsdk

import android.nfc.cardemulation.HostApduService
import com.prilavia.metapass.util.NFCUtils.hexStringToByteArray
import com.prilavia.metapass.util.NFCUtils.toHex
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The gate reader's side of the card SDK's card (AID D41001263843415053), holding the card's issue key as the card
 * server gave it: select, mutual authentication (8A), challenge (84), external authentication (82), then the MAC of
 * the card number (B0). Each step returns the card's answer in hex.
 */
class GateReader(private val card: HostApduService, issueKey: String) {
    private val key = hexStringToByteArray(issueKey)
    private var cardRandom = ByteArray(8)
    private var sessionKey = ByteArray(16)

    fun send(apdu: String, data: ByteArray = ByteArray(0)): String = toHex(card.processCommandApdu(hexStringToByteArray(apdu) + data, null))

    fun select(): String = send("00A4040009D41001263843415053").also { if (it.length == 54) cardRandom = hexStringToByteArray(it.substring(34, 50)) }

    /** 8A with the reader's data and the cryptogram the card checks; [key] may be another card's key. */
    fun authenticate(key: ByteArray = this.key): String {
        val readerData = hexStringToByteArray("0102030405060708")
        sessionKey = aes(aes(key, expand(cardRandom)), expand(readerData))
        return send("808A000010", readerData + aes(sessionKey, expand(cardRandom)).copyOf(8))
    }

    /** 84, then 82 with the answer to the card's challenge. */
    fun answerChallenge(): String {
        val challenge = hexStringToByteArray(send("0084000008").take(16))
        return send("0082000008", aes(aes(sessionKey, key), expand(challenge)).copyOf(8))
    }

    fun readMac(): String = send("A4B0000014")

    /** The MAC the card must give for this card number under the session key. */
    fun expectedMac(cardNumber: String): String {
        val cac = aes(sessionKey, expand(hexStringToByteArray(cardNumber)))
        return toHex(cac + aes(sessionKey, cac).copyOfRange(12, 16))
    }

    private fun aes(key: ByteArray, data: ByteArray): ByteArray = Cipher.getInstance("AES/CBC/NoPadding")
        .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16))) }.doFinal(data)

    /** The 8 bytes, then their bit-reversed values in reverse order. */
    private fun expand(b: ByteArray) = b + ByteArray(8) { (Integer.reverse(b[7 - it].toInt()) ushr 24).toByte() }
}
