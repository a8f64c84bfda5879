/*
 * Binding adapter that lets layouts set a TextView's text from an HTML string through
 * app:spannedText.
 */
@file:JvmName("CompleteIssueActivityKt")

package com.prilavia.metapass.issue

import android.text.Html
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("app:spannedText")
fun TextView.setSpannedText(value: String) {
    text = Html.fromHtml(value)
}
