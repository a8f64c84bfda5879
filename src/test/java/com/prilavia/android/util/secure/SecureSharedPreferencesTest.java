/*
 * Under Robolectric, each test first installs a keystore provider, then writes through a
 * SecureSharedPreferences wrapper and checks the raw file underneath. Plaintext must not show in
 * the raw values. A new wrapper over the same file must read back each string, set and int, and
 * list exactly the three keys written.
 */
package com.prilavia.android.util.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureSharedPreferencesTest {

    @Before
    public void keyStore() {
        // Robolectric has no AndroidKeyStore provider of its own, so this one is installed before
        // each test.
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void storesEncryptedAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences file = context.getSharedPreferences("metapass.vcData", Context.MODE_PRIVATE);
        Set<String> vcs = new HashSet<>(Arrays.asList("eyJhbGciOiJFUzI1NksifQ.vc1", "eyJhbGciOiJFUzI1NksifQ.vc2"));
        // commit writes synchronously, so the raw file can be checked straight after.
        new SecureSharedPreferences(context, file).edit()
                .putString("pin_code", "123456")
                .putStringSet("mobile", vcs)
                .putInt("invalid_count", 3)
                .commit();

        assertFalse(file.getString("pin_code", "").contains("123456"));
        // No stored element equals an original token, so no set member is stored as given.
        assertTrue(Collections.disjoint(file.getStringSet("mobile", null), vcs));

        // A new wrapper over the same file, as AppLockBase makes on each call.
        SharedPreferences reopened = new SecureSharedPreferences(context, file);
        assertEquals("123456", reopened.getString("pin_code", null));
        assertEquals(vcs, reopened.getStringSet("mobile", null));
        assertEquals(3, reopened.getInt("invalid_count", 0));
        // getAll reports the original key names, not their stored forms.
        assertEquals(new HashSet<>(Arrays.asList("pin_code", "mobile", "invalid_count")), reopened.getAll().keySet());
    }
}
