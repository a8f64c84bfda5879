/*
 * Lists GateUsage rows in a RecyclerView, with GateUsageDifferCallback deciding which rows changed
 * when a new list is submitted. Each row's data-binding layout gets the shared view model and its
 * own item.
 */
package com.prilavia.metapass.certification.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.GateUsage
import com.prilavia.metapass.databinding.ListItemGateUsageBinding

class GateUsageHistoryAdapter(
    private val gateUsageHistoryViewModel: GateUsageHistoryViewModel
) : ListAdapter<GateUsage, GateUsageHistoryAdapter.ViewHolder>(
    GateUsageDifferCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same layout, so viewType is ignored.
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(gateUsageHistoryViewModel, item)
    }

    class ViewHolder private constructor(val binding: ListItemGateUsageBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(gateUsageHistoryViewModel: GateUsageHistoryViewModel, item: GateUsage) {
            binding.viewModel = gateUsageHistoryViewModel
            binding.item = item
            // Applies the new item immediately, so a recycled row does not show its previous item
            // for a frame.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * attachToRoot is false because the RecyclerView adds the row view itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val binding = ListItemGateUsageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }

}
