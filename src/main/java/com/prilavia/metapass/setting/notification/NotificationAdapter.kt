/*
 * NotificationAdapter places each Notification and the activity's NotificationViewModel into a
 * list item row. NotificationDifferCallback lets ListAdapter treat items with the same seq as one
 * message and redraw it only when equals reports a change.
 */
package com.prilavia.metapass.setting.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.Notification
import com.prilavia.metapass.databinding.ListItemNotificationBinding

/**
 * Message rows; a row's click calls selectNotification through its binding, and its background
 * follows the item's read flag.
 */
class NotificationAdapter(
    private val notificationViewModel: NotificationViewModel
) : ListAdapter<Notification, NotificationAdapter.ViewHolder>(NotificationDifferCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.viewModel = notificationViewModel
        holder.binding.item = getItem(position)
        // Binds immediately instead of on the next frame, so a recycled row never briefly shows
        // the previous message or its read state.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ListItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)
}

class NotificationDifferCallback : DiffUtil.ItemCallback<Notification>() {
    /**
     * seq is the identity, so a message whose contents change is updated in place rather than
     * removed and re-added.
     */
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem.seq == newItem.seq

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem == newItem
}
