package com.prilavia.metapass.data.models

import kr.co.quavilor.mcardsdk.serverapi.data.CardInfo
import kr.co.quavilor.mcardsdk.serverapi.data.CommunicationBody

/**
 * 카드 리스트 Response
 *
 * @property result 결과 값
 * @property card_list 카드 리스트 조회
 */
data class CardListResponse(
        val result: CommunicationBody.Result,
        val card_list: List<CardInfo>
)
