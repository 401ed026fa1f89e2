/*
 * Caches the name text and check-mark image of one task option row from its binding, for
 * TaskOptionAdapter to fill on each bind.
 */
package com.talsatra.android.ui.adapters

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsatra.android.databinding.TaskOptionItemBinding

class TaskListOptionViewHolder(viewBinding: TaskOptionItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    val name: TextView = viewBinding.viewName
    val checked: ImageView = viewBinding.check
}
