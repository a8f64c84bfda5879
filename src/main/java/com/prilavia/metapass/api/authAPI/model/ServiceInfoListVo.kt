/*
 * Gson envelope for the service list response: status, code and both messages sit beside data,
 * which carries the ServiceInfoListDatasVo.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class ServiceInfoListVo (

    @SerializedName("status")
    var status : String,

    @SerializedName("code")
    var code : String,

    @SerializedName("message")
    var message : String,

    @SerializedName("developer_message")
    var developer_message : String,

    @SerializedName("data")
    var data : ServiceInfoListDatasVo

)
