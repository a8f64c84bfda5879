/*
 * Groups the per-platform entries for ios, web and android; only the ios entry is typed non-null.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AppDataVo(
    @SerializedName("ios")
    var ios: IosDataVo,
    @SerializedName("web")
    var web: WebDataVo?,
    @SerializedName("android")
    var android: AndroidDataVo?
)
