/*
 * Parsed from the envelope's data: a boolean under the uppercase "SNS" key, plus DataVo entries
 * for aos and ios.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class VersionDataVo (

    @SerializedName("SNS")
    var sns : Boolean,

    @SerializedName("aos")
    var aos : DataVo,

    @SerializedName("ios")
    var ios : DataVo
)
