package com.prilavia.metapass.util.backup;

/**
 * A password-encrypted blob as stored in a backup (Gson JSON): PBKDF2-HMAC-SHA256 with salt and
 * iterations gives the AES-256-GCM key; iv and data are Base64.
 */
public class PBEFile {
    public String salt;
    public int iterations;
    public String iv;
    public String data;
}
