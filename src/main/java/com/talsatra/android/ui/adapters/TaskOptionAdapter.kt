/*
 * Shows task list options with a name, a check mark, and a dimmed, non-clickable state for
 * disabled ones, diffing list updates through TaskOptionDiffCallback. Callers set the typeface and
 * the selection callback as properties, and taps report the option with its index in the current
 * list.
 */
package com.talsatra.android.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.talsatra.android.databinding.TaskOptionItemBinding
import com.talsatra.android.model.TaskListOption

class TaskOptionAdapter : ListAdapter<TaskListOption, TaskListOptionViewHolder>(TaskOptionDiffCallback()) {

    var customTypeface: Typeface? = null

    var filterSelectionListener: ((TaskListOption, Int) -> Unit)? = null

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): TaskListOptionViewHolder {
        val itemBinding = TaskOptionItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        return TaskListOptionViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: TaskListOptionViewHolder, position: Int) {
        val item = getItem(position)
        val disabled = item.isDisabled

        // The bound item is reported with its position in the current list, which may have changed since binding.
        viewHolder.itemView.setOnClickListener {
            // indexOf compares with equals, so if the list holds equal options the first one's
            // index is reported; -1 means the option is no longer in the list, and the tap is
            // dropped.
            val currentPosition = currentList.indexOf(item)
            if (currentPosition >= 0) {
                filterSelectionListener?.invoke(item, currentPosition)
            }
        }

        if (disabled) {
            viewHolder.itemView.alpha = 0.45f
            viewHolder.itemView.isEnabled = false
        } else {
            viewHolder.itemView.alpha = 1.0f
            viewHolder.itemView.isEnabled = true
        }

        // With no custom typeface the row keeps whatever typeface it already had, including one
        // set on an earlier bind.
        customTypeface?.let {
            viewHolder.name.setTypeface(it)
        }

        viewHolder.name.text = item.name
        // INVISIBLE rather than GONE keeps the check mark's space, so names line up whether or not
        // they are checked.
        viewHolder.checked.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
