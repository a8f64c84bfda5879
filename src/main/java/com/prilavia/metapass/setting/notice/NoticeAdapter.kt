/*
 * NoticeAdapter binds each Notice, together with the shared NoticeViewModel, into a list item row.
 * NoticeDifferCallback lets ListAdapter diff each submitted list off the main thread, matching
 * rows by id and redrawing a row only when equals reports a change.
 */
package com.prilavia.metapass.setting.notice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilavia.metapass.data.models.Notice
import com.prilavia.metapass.databinding.ListItemNoticeBinding

/**
 * Notice rows; a row's click calls selectNotice through its binding.
 */
class NoticeAdapter(
    private val noticeViewModel: NoticeViewModel
) : ListAdapter<Notice, NoticeAdapter.ViewHolder>(NoticeDifferCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.viewModel = noticeViewModel
        holder.binding.item = getItem(position)
        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // its previous item's data.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ListItemNoticeBinding) : RecyclerView.ViewHolder(binding.root)
}

class NoticeDifferCallback : DiffUtil.ItemCallback<Notice>() {
    override fun areItemsTheSame(oldItem: Notice, newItem: Notice): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Notice, newItem: Notice): Boolean = oldItem == newItem
}
