// Stands in for the HCE library's ApduResponse: a response APDU (data then SW1 SW2) as bytes.
package nfc.apdu.hce.core;

public class ApduResponse {
    private final byte[] bytes;

    public ApduResponse(byte[] bytes) {
        if (bytes == null || bytes.length < 2) throw new IllegalArgumentException("response APDU lacks SW1 SW2");
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() { return bytes.clone(); }
}
