/*
 * Robolectric test for a notice notification that is tapped. It builds MainActivity from the tap's
 * action and notice_id, checks that it forwards to NoticeActivity, waits for that notice's detail,
 * and checks that back first returns to the loaded list and then finishes the screen. The local
 * waitFor polls for server results, idling the main looper between tries.
 */
package com.prilavia.metapass.setting.notice

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticeActivityTest {

    /**
     * Each test starts with its own boot.
     */
    @Before fun device() { TestDevice.boot() }

    /**
     * Polls every 20 ms for up to 10 000 ms, idling the main looper each round. check throws
     * IllegalStateException naming what when time runs out.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test fun tappedNoticeNotificationOpensThatNoticeAndBackShowsTheList() {
        // What a tapped notice notification delivers (FCMService puts the click action and notice_id on it).
        val tap = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction("METAPASS_NEW_NOTICE").putExtra("notice_id", "1")
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // MainActivity forwards the tap by starting NoticeActivity and passing on the intent it
        // started.
        val forwarded = shadowOf(main).nextStartedActivity
        assertEquals(NoticeActivity::class.java.name, forwarded.component?.className)

        val notices = Robolectric.buildActivity(NoticeActivity::class.java, forwarded).setup().get()
        // Waits until the detail fragment exists and has inflated its view.
        waitFor("the notice") { notices.supportFragmentManager.fragments.any { it is NoticeDetailFragment && it.view != null } }
        val detail = notices.supportFragmentManager.fragments.first { it is NoticeDetailFragment }.requireView()
        assertEquals("서비스 오픈 안내", detail.findViewById<TextView>(R.id.textView80).text.toString())

        // Back closes the notice first, showing the list the stand-in serves, then leaves.
        notices.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notices.supportFragmentManager.fragments.none { it is NoticeDetailFragment })
        val list = notices.supportFragmentManager.fragments.first { it is NoticeFragment }.requireView().findViewById<RecyclerView>(R.id.listView)
        // At least three notices must load into the list that back revealed.
        waitFor("the list") { (list.adapter?.itemCount ?: 0) >= 3 }
        notices.onBackPressed()
        assertTrue(notices.isFinishing)
        // The second back finishes the screen without starting any other.
        assertNull(shadowOf(notices).nextStartedActivity)
    }
}
