/*
 * Follows new registration from SelectServiceActivity into TncActivity on a device that has
 * already seen the permission guide. The test first opens each term's page through the text beside
 * its checkbox. It then toggles the two checkboxes and the agree-all row, checking that the
 * confirm button is enabled only when both terms are checked. After confirming, the identity
 * exists in two places: in DidWalletService, and in the core SDK's KeyManager. KeyManager's DID
 * must match what the server's chain records for the key's address.
 */
package com.prilavia.metapass.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.TestDevice.app
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.qualator.core.crypto.KeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TncActivityTest {
    @Before fun device() { TestDevice.boot() }

    /**
     * New registration: service selection opens the terms; each term opens its page; both agreed, the wallet identity and
     * the core SDK identity (a recovery phrase whose management key the identity registry holds under the DID) are made
     * and phone verification opens.
     */
    @Test fun newRegistrationAgreesToTheTermsAndCreatesTheIdentity() {
        TestDevice.guideSeen()
        val select = TestDevice.launch<SelectServiceActivity>(Intent(app, SelectServiceActivity::class.java))
        TestDevice.tap(select, R.id.registerBtn)
        val tnc = TestDevice.follow<TncActivity>(select)
        val confirm = tnc.findViewById<TextView>(R.id.confirmBtn)

        /** Taps the text beside a term's checkbox (its link). */
        fun link(box: Int) { (tnc.findViewById<View>(box).parent as ViewGroup).getChildAt(1).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        link(R.id.checkAgree1)
        // The first term's page is built, to check its title and the URL it was given.
        val term = TestDevice.follow<LicenseWebViewActivity>(tnc)
        assertEquals(app.getString(R.string.service_policy_agree_title1), term.findViewById<TextView>(R.id.appbar_title).text.toString())
        assertEquals(app.getString(R.string.url_service_term), term.intent.getStringExtra("url"))
        link(R.id.checkAgree2)
        // The second term is checked only through the intent it starts, without building the page.
        assertEquals(app.getString(R.string.url_privacy), shadowOf(tnc).nextStartedActivity.getStringExtra("url"))

        TestDevice.tap(tnc, R.id.checkAgree1)
        // One checked term out of two leaves confirm disabled.
        assertFalse(confirm.isEnabled)
        TestDevice.tap(tnc, R.id.checkAgree2)
        assertTrue(tnc.findViewById<CheckBox>(R.id.checkAgreeAll).isChecked && confirm.isEnabled)
        // Tapping agree-all while everything is checked clears every box and disables confirm
        // again.
        TestDevice.tap(tnc, R.id.agreeAllLayout) // all off again
        assertFalse(tnc.findViewById<CheckBox>(R.id.checkAgree1).isChecked || confirm.isEnabled)
        TestDevice.tap(tnc, R.id.agreeAllLayout)
        // No identity exists before confirm, so the identity checked below is created by this tap.
        assertFalse(DidWalletService.getInstance(app).hasIdentity())
        assertNull(KeyManager.getInstance().getDid(app))
        TestDevice.tap(tnc, R.id.confirmBtn)
        TestDevice.waitUntil("the identity") { tnc.isFinishing }
        assertTrue(DidWalletService.getInstance(app).did!!.startsWith("did:"))
        val keys = KeyManager.getInstance()
        // The recovery phrase has 12 words, counted by splitting on single spaces.
        assertEquals(12, keys.getManagementMnemonic(app).split(" ").size)
        // didOf gives the DID the registry holds for the management key's address. It must equal
        // the SDK's DID, tying the phrase's key to that DID.
        assertEquals(keys.getDid(app), TestDevice.server.chain.didOf(keys.getAddress(app)))
        assertEquals(KcbPhoneVerificationActivity::class.java.name, shadowOf(tnc).nextStartedActivity.component!!.className)
    }
}
