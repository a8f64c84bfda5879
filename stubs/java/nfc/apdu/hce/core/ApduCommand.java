// Stands in for the HCE library's ApduCommand: a command APDU parsed per ISO/IEC 7816-4 (cases 1 to 4, short and extended).
package nfc.apdu.hce.core;

import java.util.Arrays;

public class ApduCommand {
    private final int cla, ins, p1, p2, lc, le;
    private final byte[] data;

    /** Header CLA INS P1 P2, then nothing, Le, Lc data, or Lc data Le; Lc and Le of three or two bytes when the fifth byte is 0. */
    public ApduCommand(byte[] apdu) {
        if (apdu == null || apdu.length < 4) throw new IllegalArgumentException("APDU shorter than its header");
        cla = apdu[0] & 0xFF;
        ins = apdu[1] & 0xFF;
        p1 = apdu[2] & 0xFF;
        p2 = apdu[3] & 0xFF;
        int n = apdu.length, b = n > 4 ? apdu[4] & 0xFF : 0;
        int lc = 0, le = 0, at = 4;
        if (n == 5) {                                  // case 2 short
            le = b == 0 ? 256 : b;
        } else if (n > 5 && b != 0) {                  // cases 3 and 4 short
            lc = b;
            at = 5;
            if (n == 6 + lc) le = (apdu[n - 1] & 0xFF) == 0 ? 256 : apdu[n - 1] & 0xFF;
            else if (n != 5 + lc) throw new IllegalArgumentException("APDU length does not match Lc");
        } else if (n == 7) {                           // case 2 extended
            le = ext(apdu, 5);
        } else if (n > 7) {                            // cases 3 and 4 extended
            lc = ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF);
            at = 7;
            if (lc == 0) throw new IllegalArgumentException("extended Lc of 0");
            if (n == 9 + lc) le = ext(apdu, n - 2);
            else if (n != 7 + lc) throw new IllegalArgumentException("APDU length does not match Lc");
        } else if (n > 4) {
            throw new IllegalArgumentException("malformed APDU");
        }
        this.lc = lc;
        this.le = le;
        data = Arrays.copyOfRange(apdu, at, at + lc);
    }

    private static int ext(byte[] a, int i) {
        int v = ((a[i] & 0xFF) << 8) | (a[i + 1] & 0xFF);
        return v == 0 ? 65536 : v;
    }

    public int getCla() { return cla; }

    public int getIns() { return ins; }

    public int getP1() { return p1; }

    public int getP2() { return p2; }

    /** Nc: the length of the data field, 0 when absent. */
    public int getLc() { return lc; }

    /** Ne: the most response bytes expected (256 or 65536 for an Le of zeros), 0 when Le is absent. */
    public int getLe() { return le; }

    public byte[] getData() { return data.clone(); }
}
