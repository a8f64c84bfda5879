/*
 * Checks UserRepository against the StandInServer. Registering a push token stores it locally and
 * on the server under the DID and sets the push flag, and deleting it undoes both. The usage
 * history and the notifications then reflect one use of a badge issued by e-mail code.
 */
package com.prilavia.metapass.data.source

import com.prilavia.metapass.api.pushAPI.PushAPI
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.util.KeepinPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private lateinit var r: Repos

    @Before fun device() { r = Repos() }

    @Test fun pushTokenIsRegisteredAndDeletedOnTheServer() {
        val did = r.identity()
        val user = r.user()
        val prefs = KeepinPreference.getInstance(r.context)
        assertEquals(true, user.registerToken().result().data)
        // The token saved under TOKEN_SET must equal what the server holds for this DID.
        val token = prefs.getStringValue(KeepinPreference.TOKEN_SET, null)
        assertEquals(token, r.server.app.token(did))
        assertTrue(prefs.getBooleanValue(PushAPI.SET_PUSH, false))

        assertEquals(Status.SUCCESS, user.deleteToken().result().status)
        assertNull(r.server.app.token(did))
        assertNull(prefs.getStringValue(KeepinPreference.TOKEN_SET, null))
        assertFalse(prefs.getBooleanValue(PushAPI.SET_PUSH, false))
        // Nothing left to delete: the server's message, and the local state stays as it is.
        assertEquals("no token is registered", user.deleteToken().result().message)
    }

    @Test fun usageHistoryListsTheBadgesUsesAndNotificationsMarkWhatWasSeen() {
        val did = r.identity()
        val user = r.user()
        val certs = r.certs()
        // Without a badge, recording a use is refused with 403, and the history starts as an empty
        // list.
        assertEquals(listOf(Status.ERROR, 403, "사원증이 없습니다."), certs.testRecordEmployeeIDUsage().result().let { listOf(it.status, it.code, it.message) })
        assertEquals(emptyList<Any>(), user.getUsageHistory().result().data)

        // 김영희 gets her badge by e-mail code, then uses it.
        val otp = certs.requestEmployeeBadgeEmailOtp("김영희", "01098765432").result().data!!
        r.take(certs.verifyEmployeeBadgeEmailOtp(otp.verificationId, r.server.outbox.lastCode("younghee@prilavia.example"), did).result().data!!.offerUri)
        // One recorded use yields one history entry and one notification.
        assertEquals(true, certs.testRecordEmployeeIDUsage().result().data)
        assertEquals(1, user.getUsageHistory().result().data!!.size)

        assertEquals(true, user.hasNewMessage().result().data)
        // Listing notifications marks them read: this listing shows the item unread, the next
        // hasNewMessage returns false, and a second listing shows it read.
        assertEquals(listOf("모바일 사원증" to false), user.getNotifications().result().data!!.map { it.title to it.read.get() })
        assertEquals(false, user.hasNewMessage().result().data)
        assertEquals(listOf(true), user.getNotifications().result().data!!.map { it.read.get() })
    }
}
