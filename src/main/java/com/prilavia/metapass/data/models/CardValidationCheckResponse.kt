/*
 * Pairs a communication result with a list of card validity check entries.
 */
package com.prilavia.metapass.data.models

import kr.co.quavilor.mcardsdk.serverapi.data.CommunicationBody
import kr.co.quavilor.mcardsdk.serverapi.data.card_valid_check.CardValidCheckInfo

data class CardValidationCheckResponse(
        val result: CommunicationBody.Result,
        val card_list: List<CardValidCheckInfo>)
