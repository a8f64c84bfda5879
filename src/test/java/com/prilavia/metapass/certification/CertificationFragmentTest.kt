package com.prilavia.metapass.certification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.did.DidDelegationListActivity
import com.prilavia.metapass.activity.did.UsageHistoryActivity
import com.prilavia.metapass.certification.history.GateUsageHistoryActivity
import com.prilavia.metapass.certification.history.GateUsageHistoryViewModel
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class CertificationFragmentTest {
    @Before fun device() { TestDevice.boot() }

    /** The onboarded user opens the app from the launcher (app lock off) and taps the certification tab. */
    private fun certificationTab(): MainActivity {
        TestDevice.onboarded(appLock = false)
        val splash = TestDevice.launch<SplashActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestDevice.app, SplashActivity::class.java))
        val main = TestDevice.launch<MainActivity>(started(MainActivity::class.java))
        tapText(main, main.getString(R.string.main_tab_certification))
        TestDevice.waitUntil("the cards") { pager(main)?.adapter?.count ?: 0 > 0 }
        return main
    }

    @Test fun theTabShowsTheHeldCardsFlipsThemAndOpensContactDelegationsAndUsage() {
        val main = certificationTab()
        val e = TestDevice.employee
        val pager = pager(main)!!
        // Badge, phone and e-mail certificates, in that order; the badge's front shows the name, the company is the issuer.
        assertEquals(3, pager.adapter!!.count)
        var texts = TestDevice.texts(main)
        assertTrue(texts.toString(), e.name in texts && TestDevice.server.directory.companyName in texts && "사용이력" in texts)
        assertFalse(e.employeeNumber in texts)
        // A tap turns the card over: the back shows the employee number and e-mail.
        pager.getChildAt(0).performClick() // the first page added is the first card
        TestDevice.waitUntil("the back") { e.employeeNumber in TestDevice.texts(main) }
        assertTrue(e.email in TestDevice.texts(main))
        // The phone card hides the action button and names its issuance.
        pager.currentItem = 1
        TestDevice.waitUntil("the phone card") { "사용이력" !in TestDevice.texts(main) }
        assertTrue("모바일사원증 발급 및 모바일출입증 발급" in TestDevice.texts(main))

        tapText(main, main.getString(R.string.certification_email_contact))
        val chooser = started("the mail chooser") { it.action == Intent.ACTION_CHOOSER }
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf(TestDevice.server.directory.csEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(TestDevice.server.directory.csEmail))

        tapText(main, main.getString(R.string.certification_delegation))
        started(DidDelegationListActivity::class.java)
        tapText(main, main.getString(R.string.certification_usage_history))
        started(UsageHistoryActivity::class.java)
    }

    @Test fun bothUsageHistoriesListTheStandInsRecordsOrSayThereAreNone() {
        val main = certificationTab()
        val did = DidWalletService.getInstance(TestDevice.app).did!!
        // Nothing recorded yet: the badge's usage list is empty and the usage history says so.
        tapText(main, "사용이력")
        var gate = TestDevice.launch<GateUsageHistoryActivity>(started(GateUsageHistoryActivity::class.java))
        TestDevice.waitUntil("the gate list") { loaded(gate) }
        assertEquals(0, gate.findViewById<RecyclerView>(R.id.listView).childCount)
        tapText(main, main.getString(R.string.certification_usage_history))
        var usage = TestDevice.launch<UsageHistoryActivity>(started(UsageHistoryActivity::class.java))
        TestDevice.waitUntil("the empty notice") { usage.getString(R.string.usage_history_empty) in TestDevice.texts(usage) }
        gate.finish()
        usage.finish()

        // The gate system reports two passes: the gate list shows one day header over both times, newest first.
        TestDevice.server.app.recordUsage(did, "GATE", "본관 1층")
        TestDevice.server.app.recordUsage(did, "GATE", "본관 2층")
        tapText(main, "사용이력")
        gate = TestDevice.launch(started(GateUsageHistoryActivity::class.java))
        TestDevice.waitUntil("the rows") { loaded(gate) && gate.findViewById<RecyclerView>(R.id.listView).childCount == 2 }
        val usages = ViewModelProvider(gate)[GateUsageHistoryViewModel::class.java].nfcUsages.value!!.data!!
        assertEquals(listOf(usages[0].date, usages[0].time, usages[1].time), TestDevice.texts(gate).filter { it.matches(Regex("[0-9: -]+")) })
        // The usage history lists each record's time as the server wrote it.
        tapText(main, main.getString(R.string.certification_usage_history))
        usage = TestDevice.launch(started(UsageHistoryActivity::class.java))
        TestDevice.waitUntil("the records") { usages[1].historyDatetime in TestDevice.texts(usage) }
        assertEquals(listOf(usages[0].historyDatetime, usages[1].historyDatetime), TestDevice.texts(usage).filter { it.matches(Regex("[0-9: -]+")) })
    }

    @Test fun leavingTheTabTakesItsCardPagesWithIt() {
        val main = certificationTab()
        tapText(main, main.getString(R.string.main_tab_home))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The card pages belonged to the tab; after it is gone, the activity's own manager holds none of them.
        assertTrue(main.supportFragmentManager.fragments.none { it is CertificationCardFragment })
    }

    private fun loaded(a: GateUsageHistoryActivity) =
        ViewModelProvider(a)[GateUsageHistoryViewModel::class.java].nfcUsages.value?.status == Status.SUCCESS

    companion object {
        /** The next start that [match] accepts (the host keeps one record of started activities for all; others are passed over). */
        fun started(what: String, match: (Intent) -> Boolean): Intent {
            var found: Intent? = null
            TestDevice.waitUntil("$what started") {
                while (found == null) found = (shadowOf(TestDevice.app).nextStartedActivity ?: break).takeIf(match)
                found != null
            }
            return found!!
        }

        fun started(cls: Class<*>) = started(cls.simpleName) { it.component?.className == cls.name }

        /** The same for a start for a result. */
        fun requested(from: Activity, cls: Class<*>): ShadowActivity.IntentForResult {
            var found: ShadowActivity.IntentForResult? = null
            TestDevice.waitUntil("${cls.simpleName} started for a result") {
                while (found == null) found = (shadowOf(from).nextStartedActivityForResult ?: break).takeIf { it.intent.component?.className == cls.name }
                found != null
            }
            return found!!
        }

        fun pager(a: Activity): ViewPager? = a.findViewById(R.id.viewPager)

        fun tapText(a: Activity, text: String) {
            fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            (find(a.window.decorView) ?: error("no \"$text\" on ${a.javaClass.simpleName}: ${TestDevice.texts(a)}")).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }
}
