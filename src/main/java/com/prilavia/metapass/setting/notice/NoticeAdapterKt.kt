@file:JvmName("NoticeAdapterKt")

package com.prilavia.metapass.setting.notice

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.Notice

/**
 * Hands the notices to the list's ListAdapter. A null list is ignored and the current rows stay.
 */
@Suppress("UNCHECKED_CAST")
@BindingAdapter("app:items")
fun setItems(listView: RecyclerView, items: List<Notice>?) {
    items?.let {
        (listView.adapter as? ListAdapter<Notice, *>)?.submitList(it)
    }
}
