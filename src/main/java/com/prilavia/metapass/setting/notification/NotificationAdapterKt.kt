@file:JvmName("NotificationAdapterKt")

package com.prilavia.metapass.setting.notification

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.Notification

/**
 * Hands the notifications to the list's ListAdapter. A null list is ignored and the current rows
 * stay.
 */
@Suppress("UNCHECKED_CAST")
@BindingAdapter("app:items")
fun setItems(listView: RecyclerView, items: List<Notification>?) {
    items?.let {
        (listView.adapter as? ListAdapter<Notification, *>)?.submitList(it)
    }
}
