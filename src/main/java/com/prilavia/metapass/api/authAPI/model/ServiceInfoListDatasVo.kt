/*
 * Gson payload pairing the service list with the updated_at string, which is stored in updataAt.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ServiceInfoListDatasVo (

    @SerializedName("updated_at")
    var updataAt : String,

    @SerializedName("list")
    var list : ArrayList<ServiceInfoDataVo>
)
