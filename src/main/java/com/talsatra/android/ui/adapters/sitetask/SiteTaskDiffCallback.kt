package com.talsatra.android.ui.adapters.sitetask

import androidx.recyclerview.widget.DiffUtil
import com.talsatra.android.model.SiteTaskListItem

/**
 * Rows are the same task when their ids match; a row is redrawn when any of its state changed.
 */
class SiteTaskDiffCallback : DiffUtil.ItemCallback<SiteTaskListItem>() {
    override fun areItemsTheSame(oldItem: SiteTaskListItem, newItem: SiteTaskListItem) = oldItem.task.id == newItem.task.id

    override fun areContentsTheSame(oldItem: SiteTaskListItem, newItem: SiteTaskListItem) = oldItem == newItem
}
