/*
 * Gson model of a card's look: a title, an optional visible list, start and end colors, an image
 * and a text color.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class CardDataVo(
    @SerializedName("title")
    var title: String,
    @SerializedName("visible")
    var visible: List<String>?,
    @SerializedName("start_color")
    var start_color: String,
    @SerializedName("end_color")
    var end_color: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("text_color")
    var text_color: String,
    ) {
}
