/*
 * Gives the app:items attribute two binding adapters, one per list type, and data binding picks
 * between them by the bound list's type. A null list is ignored.
 */
@file:JvmName("GateUsageHistoryAdapterKt")

package com.prilavia.metapass.certification.history

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.GateUsage
import com.prilavia.metapass.data.models.NFCUsage

@BindingAdapter("app:items")
fun setItems(listView: RecyclerView, items: List<GateUsage>?) {
    items?.let {
        (listView.adapter as GateUsageHistoryAdapter).submitList(items)
    }
}

@BindingAdapter("app:items")
fun setNFCItems(listView: RecyclerView, items: List<NFCUsage>?) {
    items?.let {
        (listView.adapter as NFCUsageHistoryAdapter).submitList(items)
    }
}
