/*
 * Holds a notification that Gson deserializes, together with a read flag for data binding. It
 * gives two display forms of created_at: convertedTime parses the value as UTC and prints it in
 * the device's zone, while datetime only edits the string's characters.
 */
package com.prilavia.metapass.data.models

import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

data class Notification(
    @SerializedName("from")
    var from: String,
    @SerializedName("to")
    var to: String,
    @SerializedName("created_at")
    var created_at: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("body")
    var body: String,
    @SerializedName("data")
    var data: Any,
    @SerializedName("seq")
    var seq: Int,
    var read: ObservableBoolean
) {
    val convertedTime: String
        get() {
            // Both formats are built on every read, so no SimpleDateFormat instance is shared
            // between threads.
            val inFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.KOREA
            )
            // No time zone is set here, so the output uses the device default zone and the UTC
            // instant is shown as local time.
            val outputFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA)
            // The quoted 'Z' is matched as a literal, so the timestamp is read in UTC
            // explicitly.
            inFormat.timeZone = TimeZone.getTimeZone("UTC")
            // If created_at does not match the input pattern, parse throws ParseException.
            val date = inFormat.parse(created_at)
            Timber.e("Time: " + outputFormat.format(date))
            return outputFormat.format(date)
        }

    val datetime: String
        get() {
            // 2018-04-12T01:01:30.180Z
            return if(created_at.length >= 16) {
                // Keeps date, hours and minutes, giving "yyyy. MM. dd HH:mm" with no zone
                // conversion, unlike convertedTime. Shorter strings are reformatted whole.
                created_at.substring(0, 16).replace("-", ". ").replace("T", " ")
            } else {
                created_at.replace("-", ". ").replace("T", " ")
            }
        }

}
