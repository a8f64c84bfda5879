package app.crypto;

public class HexUtil {

    /**
     * "0A1b" gives {0x0A, 0x1B}; the string must hold an even number of hex digits.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
