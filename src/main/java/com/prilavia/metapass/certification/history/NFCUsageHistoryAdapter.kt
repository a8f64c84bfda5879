/*
 * Lists NFCUsage rows in a RecyclerView, with NFCUsageDifferCallback deciding which rows changed
 * when a list is submitted. Each row's binding gets the shared GateUsageHistoryViewModel and its
 * own item.
 */
package com.prilavia.metapass.certification.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.NFCUsage
import com.prilavia.metapass.databinding.ListItemNfcUsageBinding

class NFCUsageHistoryAdapter(
    private val gateUsageHistoryViewModel: GateUsageHistoryViewModel
) : ListAdapter<NFCUsage, NFCUsageHistoryAdapter.ViewHolder>(NFCUsageDifferCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // One layout for all rows, so viewType is unused.
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(gateUsageHistoryViewModel, item)
    }

    class ViewHolder private constructor(val binding: ListItemNfcUsageBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(gateUsageHistoryViewModel: GateUsageHistoryViewModel, item: NFCUsage) {
            binding.viewModel = gateUsageHistoryViewModel
            binding.item = item
            // Applies the binding now, so a recycled row does not show stale values for a frame.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Inflated with attachToRoot false because the RecyclerView attaches the row view
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val binding = ListItemNfcUsageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }

}
