/*
 * Carries four strings that Gson maps from identically named JSON keys, among them a popup URL.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResKcbStart(
    @SerializedName("txSeqNo")
    val txSeqNo: String,

    @SerializedName("mdlTkn")
    val mdlTkn: String,

    @SerializedName("cpCd")
    val cpCd: String,

    @SerializedName("popupUrl")
    val popupUrl: String,
)
