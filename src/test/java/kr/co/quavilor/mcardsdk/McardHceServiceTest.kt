/*
 * Runs the card service under Robolectric and drives it through GateReader, checking the status
 * word for each command: first in wrong orders and with a wrong key, then in the accepted order of
 * select, authenticate, answer the challenge and read the MAC. A second test checks that building
 * the service intent refuses identifiers of the wrong hex length or with non-hex characters.
 */
package kr.co.quavilor.mcardsdk

import kr.co.quavilor.mcardsdk.exception.McardException
import kr.co.quavilor.mcardsdk.service.CreateCardServiceIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card SDK's card: the order of the reader's steps, and what it refuses. */
@RunWith(RobolectricTestRunner::class)
class McardHceServiceTest {
    private val mid = "0123456789ABCDEF"
    private val key = "00112233445566778899AABBCCDDEEFF"
    private val uid = "FEDCBA9876543210"

    @Test fun stepsOutOfOrderOrWithAnotherKeyAreRefused() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(McardHceService::class.java, CreateCardServiceIntent.getCardServiceIntent(context, mid, key, uid, "02", 2)).create()
        val reader = GateReader(service.get(), key)
        assertEquals("6A82", reader.select()) // not started yet
        service.startCommand(0, 1)

        assertEquals("6A82", reader.send("0084000008")) // nothing selected
        // take(34) covers the 14-character prefix, the 16-character uid and four more characters,
        // so the rest of the selection response is not checked.
        assertEquals("6F17A515BF0C12${uid}0202", reader.select().take(34))
        assertEquals("6982", reader.readMac()) // before authentication
        assertEquals("6982", reader.send("0082000008", ByteArray(8))) // external authentication before mutual
        assertEquals("6E00", reader.send("008A000010", ByteArray(16)))
        assertEquals("6C10", reader.send("808A000008", ByteArray(8)))
        assertEquals("6985", reader.authenticate(ByteArray(16))) // another card's key
        assertEquals("6D00", reader.send("00CA000000"))
        assertEquals("6A82", reader.send("0084000008")) // an unknown command deselects

        // Selecting again is needed because the unknown command just before left the card
        // deselected.
        reader.select()
        assertEquals("9000", reader.authenticate())
        assertEquals("9000", reader.answerChallenge())
        assertEquals("6E00", reader.send("00B0000014"))
        assertEquals("6C14", reader.send("A4B0000010"))
        assertEquals(reader.expectedMac(mid) + "9000", reader.readMac())
    }

    @Test fun theServiceIntentTakesOnlyHexOfTheCardLengths() {
        val context = RuntimeEnvironment.getApplication()
        fun error(mid: String, key: String, uid: String, type: String) =
            assertThrows(McardException::class.java) { CreateCardServiceIntent.getCardServiceIntent(context, mid, key, uid, type, 2) }.errorType
        // A mid cut to 15 characters, a key grown to 34 and a one-character type are length
        // errors. A uid of the right 16 characters that holds a non-hex X is a format error
        // instead.
        assertEquals(McardException.ErrorType.invalidLength, error(mid.drop(1), key, uid, "02"))
        assertEquals(McardException.ErrorType.invalidLength, error(mid, key + "00", uid, "02"))
        assertEquals(McardException.ErrorType.invalidLength, error(mid, key, uid, "2"))
        assertEquals(McardException.ErrorType.invalidDataFormat, error(mid, key, "XEDCBA9876543210", "02"))
    }
}
