/*
 * Converts between hex text and bytes. An odd trailing character is dropped, since the byte array
 * is half the text length, rounded down.
 */
package com.prilavia.metapass.util;

public class NFCUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // "A4" gives (10 << 4) + 4 = 164, stored as byte -92.
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    /**
     * Upper-case hex, two digits a byte: {0x00, 0xA4} gives "00A4".
     */
    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking undoes sign extension: -92 >> 4 is -6, which masks to 10, giving 'A'.
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
