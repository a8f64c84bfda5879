/*
 * Gson model of one history entry holding a service id, a service type id and a verifiedAt string.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AuthHistoryVo(
    @SerializedName("svc_id")
    var svcId: String,
    @SerializedName("svc_typ_id")
    var svcTypId: String,
    @SerializedName("verified_at")
    var verifiedAt: String,

    var name: String,
    var iconpath: String,
    var typeName: String,

) {

}
