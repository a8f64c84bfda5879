package com.prilavia.metapass.did

import com.qualator.platform.DidKey
import com.qualator.platform.clients.HttpStatusListClient
import com.qualator.platform.core.crypto.CompactJws
import com.qualator.platform.core.model.StatusRef
import com.qualator.platform.oid4vc.DelegationRequest
import com.qualator.platform.wallet.WalletSdk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AndroidKeyStoreProvider
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DelegationStatusTest {
    @Test fun approvedDelegationGetsAStatusEntryThatRevokingSets() {
        StandInServer.start()
        AndroidKeyStoreProvider.install()
        val service = DidWalletService.getInstance(RuntimeEnvironment.getApplication()).apply { createIdentity() }
        val agent = DidKey()
        val jwt = DelegationRequest.sign(agent.signer, agent.did, agent.did, agent.jwk,
            "https://shop.example/creds/purchase-delegation/v1", listOf("purchase"), mapOf("maxAmount" to 50000), "장보기", null, null, null)

        val vc = service.approveDelegation(service.wallet().reviewDelegationRequest(jwt), WalletSdk.UserAuth.biometric())
        @Suppress("UNCHECKED_CAST")
        val list = (CompactJws.parsePayload(vc.substringBefore('~'))["status"] as Map<String, Any>)["status_list"] as Map<String, Any>
        val ref = StatusRef(list["uri"] as String, (list["idx"] as Number).toLong())
        assertFalse(HttpStatusListClient().isRevoked(ref))

        val id = service.myDelegations().single().delegationId
        service.revokeDelegation(id)
        assertTrue(HttpStatusListClient().isRevoked(ref))
        assertTrue(service.myDelegations().single().revoked)
    }
}
