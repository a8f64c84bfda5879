/*
 * Emulates a contactless card through Android host card emulation: it answers a reader's SELECT,
 * runs a three-step mutual authentication, and then releases a MAC computed over a stored
 * identifier. onStartCommand loads a 16-byte master key, an 8-byte UID, an 8-byte MID, and
 * one-byte type and LC values from the intent, falling back to defaults and counting any failures.
 * processCommandApdu handles SELECT first, building its reply from cardData with a fresh card
 * random. Every other command needs a prior select, an LC byte of 2 and no load errors. Commands
 * 0x8A, 0x84 and 0x82 each set one bit in state, and read command 0xB0 needs all three bits.
 * Deactivation or an unknown instruction resets the session.
 */
package kr.co.quavilor.mcardsdk;

import nfc.apdu.hce.core.ApduCommand;
import nfc.apdu.hce.core.ApduResponse;
import com.prilavia.metapass.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class McardHceService extends HostApduService {

    /**
     * Used by both onCreate and onStartCommand; the channel is created only when the manager has
     * none with this ID.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001" ;
    private static final String TAG = McardHceService.class.getSimpleName();
    /**
     * Intent extra names read by onStartCommand: the key must be 16 bytes, UID and MID 8 bytes
     * each, and type and LC one byte each.
     */
    public static final String MOBILE_M_KEY = "MOBILE_M_KEY";
    public static final String MOBILE_UID = "MOBILE_UID";
    public static final String MOBILE_MID = "MOBILE_MID";
    public static final String MOBILE_B_TYPE = "MOBILE_B_TYPE";
    public static final String MOBILE_LC = "MOBILE_LC";

    /**
     * Two-byte status words, returned alone or appended after response data.
     */
    private static final byte[] SW_SUCCESS = {(byte) 0x90, (byte) 0x00};
    private static final byte[] SW_FILE_NOT_FOUND = {(byte) 0x6A, (byte) 0x82};
    private static final byte[] SW_NO_PRECISE_DIAGNOSIS = {(byte) 0x6F, (byte) 0x00};
    private static final byte[] SW_CLA_NOT_SUPPORTED = {(byte) 0x6E, (byte) 0x00};
    private static final byte[] SW_INS_NOT_SUPPORTED = {(byte) 0x6D, (byte) 0x00};
    private static final byte[] SW_PART_CORRUPTED = {(byte) 0x62, (byte) 0x81};
    private static final byte[] SW_CONDITIONS_NOT_SATISFIED = {(byte) 0x69, (byte) 0x85};
    private static final byte[] SW_SECURITY_NOT_SATISFIED = {(byte) 0x69, (byte) 0x82};
    // Second byte is overwritten with the expected length before being returned
    private static byte[] SW_WRONG_LENGTH = {(byte) 0x6C, (byte) 0x00};

    /**
     * A SELECT is accepted only when its Lc equals half this string's length: 18 hex digits give
     * 9.
     */
    public static String aid = "D41001263843415053";
    /**
     * bType and lc fill bytes 15 and 16 of the select response; an LC byte other than 2 blocks
     * every command after select.
     */
    private byte[] bType;
    private byte[] lc;
    private byte[] masterKey;
    private byte[] uid;
    private byte[] mid;

    public NotificationCompat.Builder notificationBuilder;
    /**
     * Select response template of 25 bytes: the UID goes in 7..14, the type byte at 15, the LC
     * byte at 16 and the card random at 17..24; select writes into this very array, so 0x8A later
     * reads the card random back from it.
     */
    private byte[] cardData = {(byte)0x6f, 0x17, (byte) 0xa5, 0x15, (byte) 0xbf, 0x0c, 0x12, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88};
    /**
     * Filled by a 0x8A derivation and zeroed by reset; 0x82 and 0xB0 use it as their AES key.
     */
    private byte[] sessionKey = new byte[16];
    /**
     * Challenge issued by 0x84 and consumed by 0x82.
     */
    private byte[] challenge = new byte[8];
    private byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public boolean selected;
    /**
     * Counts invalid key, UID or MID extras; any nonzero count blocks post-select commands until a
     * later start command with valid extras.
     */
    private int errorCount;
    public boolean serviceRunning;

    /**
     * Bit flags: 1 after 0x8A verifies the reader cryptogram, 2 after 0x84 issues a challenge, 4
     * after 0x82 verifies the reader MAC; 7 means all three are set.
     */
    private int state;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("test", "test ==> HERE!! START HCE SERVICE!");
        // Creates a low-importance notification channel only if none exists; onStartCommand
        // repeats the same check.
        CharSequence channelName = getString(R.string.app_name);
        NotificationManager nmManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = nmManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        if(notificationChannel==null) {
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            nmManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Forces the next reader to select and authenticate again; loaded key material and errorCount
     * are left as they are.
     */
    private void reset() {
        Arrays.fill(sessionKey, (byte) 0);
        Arrays.fill(challenge, (byte) 0);
        selected = false;
        response = null;
        state = 0;
    }

    /**
     * Holds the last select response.
     */
    private ApduResponse response;

    /**
     * Creates a new generator on each call; the 8 bytes serve as both the card random and the
     * challenge.
     */
    private static byte[] randomBytes() {
        byte[] bytes = new byte[8];
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * loadPreference returns "" rather than null for a missing key, so the empty check triggers
     * the fixed fallback label.
     */
    private String getSiteName() {
        String siteName = loadPreference("device", "curr_site_name");
        if(siteName==null||siteName.length()==0) {
            siteName = "Acme 모바일출입카드";
        }
        return siteName;
    }
    @Override
    public void onDeactivated(int reason) {
        Log.i(TAG, "onDeactivated " + reason);
        // Clears the session after the link is lost or another AID is selected.
        reset();
    }

    @Override
    public void onDestroy() {
        // Once this is false, processCommandApdu answers 6A82 to everything.
        serviceRunning = false ;
        Log.i(TAG, "============>onDestroy ");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceRunning= true;
        // Reset on each start, so a later start with valid extras unblocks commands.
        errorCount = 0;
        Log.i(TAG, "onStartCommand " + flags + " "+startId+" "+intent);

        CharSequence channelName = getString(R.string.app_name);
        NotificationManager nmManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = nmManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);

        if(notificationChannel==null) {
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            nmManager.createNotificationChannel(notificationChannel);
        }
        // With a null intent, getByteArrayExtra throws, so each extra falls into its catch; only
        // this catch also records the svc_err preference.
        try {
            masterKey = intent.getByteArrayExtra(MOBILE_M_KEY);
        } catch(Exception ex) {
            ex.printStackTrace();
            masterKey = new byte[16];
            savePreference("device", "svc_err", "Y");
        }
        // A missing or wrong-sized key is counted and replaced by a 16-byte array, so later AES
        // calls still get a valid key length.
        if(masterKey==null||masterKey.length!=16) {
            Log.e(TAG, "Key length is 16 bytes ");
            errorCount++;
            masterKey = new byte[16];
        }
        try {
            uid = intent.getByteArrayExtra(MOBILE_UID);
        } catch(Exception ex) {
            ex.printStackTrace();
            uid = new byte[8];
        }
        if(uid==null||uid.length!=8) {
            Log.e(TAG, "UID length is 8 bytes ");
            errorCount++;
            uid = new byte[8];
        }
        // Copied into the template now, so every select reply carries the UID.
        System.arraycopy(uid, 0, cardData, 7, 8);
        try {
            mid = intent.getByteArrayExtra(MOBILE_MID);
        } catch(Exception ex) {
            ex.printStackTrace();
            mid = new byte[8];
        }
        if(mid==null||mid.length!=8) {
            Log.e(TAG, "MID length is 8 bytes ");
            errorCount++;
            mid = new byte[8];
        }
        try {
            bType = intent.getByteArrayExtra(MOBILE_B_TYPE);
        } catch(Exception ex) {
            ex.printStackTrace();
            bType = new byte[1];
        }
        // Unlike the key, UID and MID, a bad type or LC byte is not counted; it defaults to 2 and
        // 1 respectively, and an LC of 1 blocks post-select commands anyway.
        if(bType==null||bType.length!=1) {
            Log.e(TAG, "B_TYPE length is 1 bytes ");
            bType = new byte[1];
            bType[0] = 2;
        }
        try {
            lc = intent.getByteArrayExtra(MOBILE_LC);
        } catch(Exception ex) {
            ex.printStackTrace();
            lc = new byte[1];
        }
        if(lc==null||lc.length!=1) {
            Log.e(TAG, "LC length is 1 bytes ");
            lc = new byte[1];
            lc[0] = 1;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Log.d(TAG, "Process command Apdu " + bytesToHex(commandApdu));
        // Checked before SELECT, so a stopped service cannot even be selected.
        if (!serviceRunning)
            return SW_FILE_NOT_FOUND ;

        ApduCommand command = new ApduCommand(commandApdu);
        int ins = command.getIns();
        // SELECT needs INS A4, CLA 0, P1 4, P2 0 and Lc 9; it is accepted in any state and
        // restarts state at 0.
        if (ins == 0xA4 && command.getCla() == 0 && 4 == command.getP1() && 0 == command.getP2()&&aid.length()/2==command.getLc()) {
            selected = true;
            // This aliases cardData, so the bytes written here persist and 0x8A later reads this
            // card random.
            byte[] response = cardData;
            response[15] = bType[0];
            response[16] = lc[0];
            // A new card random on every select; the reply is 25 bytes plus 9000, giving 27.
            System.arraycopy(randomBytes(),0,response, 17,8);
            this.response = new ApduResponse(concat2(response, SW_SUCCESS));
            Log.d(TAG, "--------------------------------------");
            Log.d(TAG, "Response APDU by Globex " + bytesToHex(this.response.getBytes()));
            state = 0;
            return this.response.getBytes();
        }
        if (!selected) {
            return SW_FILE_NOT_FOUND;
        }
        // All non-select commands need an LC byte of 2 and a load with no errors.
        if(lc[0]!=2||errorCount!=0) {
            return SW_NO_PRECISE_DIAGNOSIS;
        }
        switch (ins) {
            case 0x82:
                // Reader MAC command; a wrong Lc answers 6C08.
                if (8 == command.getLc()) {
                    // Bit 4 is set only after this check passes, so state ≥ 3 here means bits 1
                    // and 2 are both set.
                    if(state<3)
                        return SW_SECURITY_NOT_SATISFIED;
                    byte[] readerMac = command.getData();
                    // Intermediate key: the master key encrypted as data under the session key.
                    byte[] temp = encryptAesCbc(this.masterKey, this.sessionKey, iv);
                    if (temp == null) {
                        return SW_PART_CORRUPTED ;
                    }
                    Log.d(TAG, "Temp derived");
                    // The expanded challenge is encrypted under temp, and the reader's 8 bytes are
                    // compared with the first 8 of the 16-byte result.
                    byte[] calc = encryptAesCbc(appendReversedBits(challenge), temp, iv);
                    if (calc == null) {
                        return SW_PART_CORRUPTED ;

                    }
                    Log.d(TAG, "MAC Data " + bytesToHex(calc));
                    if (matches(readerMac, calc)) {
                        state|=4;
                        return SW_SUCCESS;
                    } else {
                        return SW_CONDITIONS_NOT_SATISFIED;
                    }
                }else{
                    SW_WRONG_LENGTH[1] = 0x08;
                    return SW_WRONG_LENGTH;
                }
            case 0x84:
                // Each 0x84 replaces the challenge and returns 8 bytes plus 9000, with no CLA or
                // state check.
                System.arraycopy(randomBytes(),0,this.challenge, 0,8);
                state |= 2;
                return concat2(this.challenge, SW_SUCCESS);
            case 0x8A:
                // Needs CLA 0x80 and 16 data bytes: 8 fixed bytes, then the 8-byte reader
                // cryptogram; a wrong length answers 6C10.
                if (command.getCla() != 0x80) {
                    return SW_CLA_NOT_SUPPORTED;
                }
                if (16 == command.getLc()) {
                    byte[] cardRandom = new byte[8];
                    System.arraycopy(cardData, 17, cardRandom, 0, 8);

                    byte[] fixData = new byte[8];
                    System.arraycopy(command.getData(),0, fixData, 0, 8);
                    byte[] readerCryptogram = new byte[8];

                    System.arraycopy(command.getData(),8, readerCryptogram, 0, 8);
                    // Two-step derivation: the expanded card random under the master key gives
                    // temp, and the expanded fixed bytes under temp give the session key.
                    byte[] temp = encryptAesCbc(appendReversedBits(cardRandom), this.masterKey, iv);
                    if (temp == null) {
                        return SW_PART_CORRUPTED ;
                    }
                    Log.d(TAG, "Temp derived");
                    byte[] sessionKey = encryptAesCbc(appendReversedBits(fixData), temp, iv);
                    if (sessionKey == null) {
                        return SW_PART_CORRUPTED ;
                    }
                    Log.d(TAG, "Session Key derived");
                    // Stored before the cryptogram is checked, so the key is kept even on a
                    // mismatch, while bit 1 is set only on a match.
                    System.arraycopy(sessionKey, 0, this.sessionKey , 0,16);
                    // The expected cryptogram is the expanded card random under the session key,
                    // and only its first 8 bytes are compared.
                    byte[] encryptionData = encryptAesCbc(appendReversedBits(cardRandom), sessionKey, iv);
                    if (encryptionData == null) {
                        return SW_PART_CORRUPTED ;
                    }
                    Log.d(TAG, "Encryption Data " + bytesToHex(encryptionData));

                    if (matches(readerCryptogram, encryptionData)) {
                        state |= 1;
                        return SW_SUCCESS;
                    } else {
                        return SW_CONDITIONS_NOT_SATISFIED;
                    }
                }else{
                    SW_WRONG_LENGTH[1] = 0x10;
                    return SW_WRONG_LENGTH;
                }
            case 0xB0:
                // Needs CLA A4, Le 20 and state 7; a wrong Le answers 6C14.
                if (command.getCla() != 0xA4) {
                    return SW_CLA_NOT_SUPPORTED;
                }
                if (command.getLe() != 0x14) {
                    SW_WRONG_LENGTH[1] = 0x14;
                    return SW_WRONG_LENGTH;
                }
                if (state < 7) {
                    return SW_SECURITY_NOT_SATISFIED;
                }
                byte[] newMid = appendReversedBits(mid);
                // cac is the expanded MID under the session key, and tmp re-encrypts cac under the
                // same key.
                byte[] cac = encryptAesCbc(newMid, this.sessionKey, iv);
                byte[] tmp = encryptAesCbc(cac, this.sessionKey, iv);
                if (cac == null || tmp == null) {
                    return SW_PART_CORRUPTED ;
                }
                // All 16 bytes of cac, then bytes 12..15 of tmp, make 20; adding 9000 gives 22.
                byte[] macData = new byte[20];
                System.arraycopy(cac, 0, macData, 0, 16);
                System.arraycopy(tmp, 12, macData, 16, 4);
                return concat2(macData, SW_SUCCESS);
            default:
                Log.d(TAG, "Received unknown command " + Integer.toHexString(ins));
                // Any unrecognised instruction ends the session.
                reset();
                return SW_INS_NOT_SUPPORTED;
        }
    }

    private static boolean matches(byte[] first, byte[] second) {
        // The length comes from first: an 8-byte reader MAC against a 16-byte ciphertext compares
        // only the first 8 bytes.
        return regionEquals(first, second, first.length);
    }

    private static boolean regionEquals(byte[] first, byte[] second, int length) {
        // Returns false on null input, when first is not exactly length, or when second is shorter
        // than length.
        if(first==null||second==null) return false;
        if(first.length!=length)
            return false;
        if (second.length - 0 < length)
            return false;
        return MessageDigest.isEqual(first, Arrays.copyOf(second, length));
    }

    private static String bytesToHex(byte[] data) {
        return toHex(data, data.length);
    }

    private static String toHex(byte[] data, int length) {
        // Two uppercase hex digits per byte, e.g. {0x6f, 0x17} gives "6F17".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 0 + length; i++) {
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString().toUpperCase();
    }

    private static byte[] concat2(byte[] prefix, byte[] data) {
        // ByteArrayOutputStream does not fail on write; the catch only satisfies the IOException
        // declared by OutputStream.write.
        try {
            ByteArrayOutputStream receiver = new ByteArrayOutputStream();
            receiver.write(prefix);
            receiver.write(data);
            return receiver.toByteArray();
        } catch (IOException exception) {
            throw new RuntimeException();
        }
    }

    // Expands 8 bytes to 16: the original bytes followed by their bit-reversed values in reverse order
    private static byte[] appendReversedBits(byte[] src) {
        // Any length but 8 gives null, which encryptAesCbc then turns into null. For 01 02 03 04
        // 05 06 07 08, bytes 8..15 become 10 E0 60 A0 20 C0 40 80.
        if (src.length != 8) {
            return null;
        }
        byte[] dest = new byte[16];
        System.arraycopy(src, 0, dest, 0, 8);
        dest[8] = reverseBits(src[7]);
        dest[9] = reverseBits(src[6]);
        dest[10] = reverseBits(src[5]);
        dest[11] = reverseBits(src[4]);
        dest[12] = reverseBits(src[3]);
        dest[13] = reverseBits(src[2]);
        dest[14] = reverseBits(src[1]);
        dest[15] = reverseBits(src[0]);

        return dest;
    }
    private static byte reverseBits(byte data) {
        // Moves each low bit to position i, from 7 down: 0x01 gives 0x80 and 0x07 gives 0xE0;
        // eight passes mean only the original 8 bits reach the result.
        byte result = 0;
        for (int i = 7; i >= 0; i--) {
            result += (data & 0x01) << i;
            data >>= 1;
        }
        return result;
    }

    private static byte[] encryptAesCbc(byte[] data, byte[] keyBytes, byte[] iv) {
        // NoPadding means data must be a multiple of 16 bytes, and callers pass single 16-byte
        // blocks; any exception yields null, which callers answer with 6281.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
    }
    private void savePreference(String sp, String key, String value) {
        // commit writes synchronously before returning.
        SharedPreferences sharedPreferences = getSharedPreferences(sp, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);

        editor.commit();
    }

    private String loadPreference(String sp, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(sp, MODE_PRIVATE);

        // Returns "" when the key is absent.
        return sharedPreferences.getString(key, "");
    }

}
