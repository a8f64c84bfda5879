/*
 * Tests password-based encryption of a phrase. One test encrypts it, passes the PBEFile through a
 * Gson JSON round trip and decrypts it back to the same bytes. The other checks that a different
 * password fails with GeneralSecurityException.
 */
package com.prilavia.metapass.util.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.junit.Test;

public class PBETest {
    private static final byte[] PHRASE = "abandon ability able about above absent absorb abstract absurd abuse access accident"
            .getBytes(StandardCharsets.UTF_8);

    @Test
    public void roundTripThroughBackupJson() throws Exception {
        PBEFile file = PBE.create("Passw0rd!", PHRASE);
        // The stored data must differ from the plaintext phrase.
        assertNotEquals(new String(PHRASE, StandardCharsets.UTF_8), file.data);
        // The backup carries the file as Gson JSON, as BackupRepository sends it.
        PBEFile restored = new Gson().fromJson(new Gson().toJson(file), PBEFile.class);
        assertArrayEquals(PHRASE, PBE.decrypt("Passw0rd!", restored));
    }

    /**
     * The passwords differ only in their last character.
     */
    @Test(expected = GeneralSecurityException.class)
    public void wrongPasswordIsRefused() throws Exception {
        PBE.decrypt("Passw0rd?", PBE.create("Passw0rd!", PHRASE));
    }
}
