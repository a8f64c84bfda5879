package com.prilavia.metapass.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.home.HomeFragment
import com.prilavia.metapass.util.NFCUtils.hexStringToByteArray
import com.prilavia.metapass.util.NFCUtils.toHex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gate reader's commands to the CSN card: what it answers, and the usage it reports to the home screen. */
@RunWith(RobolectricTestRunner::class)
class HostCardEmulatorServiceTest {

    @Test fun answersTheSelectOfItsAidWithTheCsnAndRefusesOtherCommands() {
        val context = RuntimeEnvironment.getApplication()
        var usages = 0
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent?) { usages++ }
        }, IntentFilter(HomeFragment.INTENT_ACTION_NFC_USAGE))
        val card = Robolectric.buildService(HostCardEmulatorService::class.java).create().get()
        fun send(apdu: String) = toHex(card.processCommandApdu(hexStringToByteArray(apdu), null)!!)

        // No CSN active (the home screen is not showing): the select fails.
        assertEquals("6F00", send("00A4040006A00000009980"))
        AppPreferences(context).saveCSN("C5N0")
        assertEquals(toHex("C5N0".toByteArray()) + "9000", send("00A4040006A00000009980"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, usages)

        assertEquals("6F00", send("00A4040006A00000009981")) // another AID
        assertEquals("6E00", send("80A4040006A00000009980")) // CLA
        assertEquals("6D00", send("00B0000006A00000009980")) // INS
        assertEquals("6F00", send("00A404")) // shorter than a select
        assertEquals("6E00", send("")) // an empty command has no class byte
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, usages)
    }
}
