package com.talsatra.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.talsatra.android.model.TaskListOption

/**
 * Options are the same when their keys match; a row is redrawn when its name or state changed.
 */
class TaskOptionDiffCallback : DiffUtil.ItemCallback<TaskListOption>() {
    override fun areItemsTheSame(oldItem: TaskListOption, newItem: TaskListOption) = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: TaskListOption, newItem: TaskListOption) = oldItem == newItem
}
