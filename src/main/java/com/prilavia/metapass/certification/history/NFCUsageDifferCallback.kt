/*
 * Lets a RecyclerView list differ match NFC usage rows by their history timestamp and redraw a row
 * when any field differs.
 */
package com.prilavia.metapass.certification.history

import androidx.recyclerview.widget.DiffUtil
import com.prilavia.metapass.data.models.NFCUsage

class NFCUsageDifferCallback : DiffUtil.ItemCallback<NFCUsage>() {
    override fun areItemsTheSame(oldItem: NFCUsage, newItem: NFCUsage): Boolean =
        oldItem.historyDatetime == newItem.historyDatetime

    override fun areContentsTheSame(oldItem: NFCUsage, newItem: NFCUsage): Boolean = oldItem == newItem
}
