/*
 * Returns the newest credential (by issuedAt) whose vct contains "email-cert" and that the SDK
 * reports as presentable, or null when the wallet has no identity or nothing matches.
 */
package com.prilavia.metapass.did

import android.content.Context
import com.qualator.platform.core.model.Credential

object EmailCertCredential {
    @JvmStatic
    fun find(context: Context): Credential? {
        val wallet = DidWalletService.getInstance(context)
        if (!wallet.hasIdentity()) return null
        val sdk = wallet.wallet()
        return sdk.credentials().asSequence()
            .filter { it.vct?.contains("email-cert") == true && sdk.isPresentable(it) }
            .maxByOrNull { it.issuedAt }
    }
}
