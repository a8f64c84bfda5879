/*
 * Tests DidWalletService under a plain Application, with AndroidKeyStoreProvider installed before
 * each test. A created identity replaces the passed-in legacy DID as the effective DID, and its
 * key produces signatures that verify against the DID. An exported backup file restores a removed
 * credential only with the right password.
 */
package com.prilavia.metapass.did

import android.app.Application
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.crypto.impl.ECDSA
import com.qualator.platform.BADGE
import com.qualator.platform.Loopback
import com.qualator.platform.core.crypto.Jwks
import com.qualator.platform.core.error.PlatformException
import com.qualator.platform.did.DidJwk
import com.qualator.platform.take
import java.security.Signature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.host.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DidWalletServiceTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before fun device() = AndroidKeyStoreProvider.install()

    @Test fun createdIdentityIsTheEffectiveDidAndSignsWithItsKey() {
        val service = DidWalletService.getInstance(context)
        assertFalse(service.hasIdentity())
        assertNull(service.did)
        // With no identity yet, getEffectiveDid returns the DID passed in unchanged.
        assertEquals("did:ein:legacy", DidWalletService.getEffectiveDid(context, "did:ein:legacy"))

        val did = service.createIdentity()
        assertTrue(service.hasIdentity())
        assertEquals(did, DidWalletService.getEffectiveDid(context, "did:ein:legacy"))
        val message = "did-auth".toByteArray()
        // The public key for verification is parsed from the DID string itself through DidJwk.
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(Jwks.toPublicKey(DidJwk.parse(did))) }
        verifier.update(message)
        // signRaw gives the fixed-length JOSE form, which transcodeSignatureToDER turns into the
        // DER that java.security.Signature expects.
        assertTrue(verifier.verify(ECDSA.transcodeSignatureToDER(service.signRaw(message))))
    }

    @Test fun backupFileRestoresCredentialsAndRefusesAWrongPassword() {
        val service = DidWalletService.getInstance(context).apply { createIdentity() }
        // Loopback issues one credential into the wallet and is closed by use.
        Loopback().use { server -> service.wallet().take(server.issuer()) }
        val file = service.exportBackupFile("correct horse".toCharArray())
        // Removing the only credential leaves the import something to restore.
        service.wallet().removeCredential(service.wallet().credentials().single().serialized)

        // A wrong password throws PlatformException, and nothing is restored by that attempt.
        assertThrows(PlatformException::class.java) { service.importBackupFile(file, "wrong horse".toCharArray()) }
        val result = service.importBackupFile(file, "correct horse".toCharArray())
        // One credential comes back, and none of them is counted under needsReissue.
        assertEquals(1, result.restored)
        assertEquals(0, result.needsReissue)
        assertEquals(BADGE, service.wallet().credentials().single().vct)
    }
}
