/*
 * Checks card values given as hex text and packs them into an Intent aimed at McardHceService.
 * getCardServiceIntent first compares each string's length with the constants, then checks its
 * characters with isHexString, and only if every check passes decodes the four strings with
 * HexUtil.hexToBytes into extras. The first failing check throws McardException and no Intent is
 * built.
 */
package kr.co.quavilor.mcardsdk.service;

import app.crypto.HexUtil;

import android.content.Context;
import android.content.Intent;

import kr.co.quavilor.mcardsdk.McardHceService;
import kr.co.quavilor.mcardsdk.exception.McardException;

public class CreateCardServiceIntent {

    /**
     * Required lengths count characters of the hex text, not decoded bytes.
     */
    public static final int MID_LENGTH = 16;
    public static final int KEY_LENGTH = 32;
    public static final int UID_LENGTH = 16;
    public static final int B_TYPE_LENGTH = 2;

    /**
     * Accepts each char for which Character.digit in radix 16 gives a value, so upper and lower
     * case a to f both pass; an empty string returns true, but lengths are checked before this is
     * called.
     */
    private static boolean isHexString(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.digit(c, 16) == -1)
                return false;
        }
        return true;
    }

    /**
     * 카드 정보를 검증하고 McardHceService 용 intent 를 만든다.
     */
    public static Intent getCardServiceIntent(Context context, String M_MID, String MM_KEY, String M_UID, String M_B_TYPE, byte M_LC) throws McardException {
        // All length checks run before any hex check, so a value that is both the wrong length and
        // not hex, such as a 15-char M_MID containing a 'G', fails as invalidLength; a null
        // argument throws NullPointerException from length() instead.
        if (M_MID.length() != MID_LENGTH) {
            throw new McardException("M_MID.length() length must be " + MID_LENGTH, McardException.ErrorType.invalidLength);
        } else if (MM_KEY.length() != KEY_LENGTH) {
            throw new McardException("MM_KEY.length() length must be " + KEY_LENGTH, McardException.ErrorType.invalidLength);
        } else if (M_UID.length() != UID_LENGTH) {
            throw new McardException("M_UID.length() length must be " + UID_LENGTH, McardException.ErrorType.invalidLength);
        } else if (M_B_TYPE.length() != B_TYPE_LENGTH) {
            throw new McardException("M_B_TYPE.length() length must be " + B_TYPE_LENGTH, McardException.ErrorType.invalidLength);
        }

        if (!isHexString(M_MID)) {
            throw new McardException("M_MID must be composed of hex string.", McardException.ErrorType.invalidDataFormat);
        } else if (!isHexString(MM_KEY)) {
            throw new McardException("MM_KEY must be composed of hex string.", McardException.ErrorType.invalidDataFormat);
        } else if (!isHexString(M_UID)) {
            throw new McardException("M_UID must be composed of hex string.", McardException.ErrorType.invalidDataFormat);
        } else if (!isHexString(M_B_TYPE)) {
            throw new McardException("M_B_TYPE must be composed of hex string.", McardException.ErrorType.invalidDataFormat);
        }

        // Each value is the decoded byte array, not the hex text.
        Intent serviceIntent = new Intent(context, McardHceService.class);
        serviceIntent.putExtra(McardHceService.MOBILE_M_KEY, HexUtil.hexToBytes(MM_KEY));
        serviceIntent.putExtra(McardHceService.MOBILE_UID, HexUtil.hexToBytes(M_UID));
        serviceIntent.putExtra(McardHceService.MOBILE_MID, HexUtil.hexToBytes(M_MID));
        serviceIntent.putExtra(McardHceService.MOBILE_B_TYPE, HexUtil.hexToBytes(M_B_TYPE));
        // M_LC is sent as a one-element byte array rather than decoded from text.
        serviceIntent.putExtra(McardHceService.MOBILE_LC, new byte[]{M_LC});
        return serviceIntent;
    }

}
