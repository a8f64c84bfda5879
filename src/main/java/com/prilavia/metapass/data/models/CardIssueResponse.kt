/*
 * Pairs a card issuance result with three string fields: m2key, mid and uid.
 */
package com.prilavia.metapass.data.models

import kr.co.quavilor.mcardsdk.serverapi.data.CommunicationBody

data class CardIssueResponse (
    val result: CommunicationBody.Result,
    val m2key: String,
    val mid: String,
    val uid: String
)
