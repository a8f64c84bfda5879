/*
 * Lets DiffUtil match gate usage list items: two entries are the same item when creation time and
 * location both match, and they are unchanged only when equal.
 */
package com.prilavia.metapass.certification.history

import androidx.recyclerview.widget.DiffUtil
import com.prilavia.metapass.data.models.GateUsage

class GateUsageDifferCallback : DiffUtil.ItemCallback<GateUsage>() {
    override fun areItemsTheSame(oldItem: GateUsage, newItem: GateUsage): Boolean =
        oldItem.createdAt == newItem.createdAt && oldItem.location == newItem.location

    override fun areContentsTheSame(oldItem: GateUsage, newItem: GateUsage): Boolean = oldItem == newItem
}
