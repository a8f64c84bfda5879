/*
 * Pairs a CommunicationBody result with uid, terms_yn, terms_url and privacy_url strings.
 */
package com.prilavia.metapass.data.models

import kr.co.quavilor.mcardsdk.serverapi.data.CommunicationBody

data class UidRequestResponse(
    val result: CommunicationBody.Result,
    val uid: String,
    val terms_yn: String,
    val terms_url: String,
    val privacy_url: String
)
