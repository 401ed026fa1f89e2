/*
 * Shows SiteTaskListItem entries in a RecyclerView, diffing list updates with SiteTaskDiffCallback
 * on a background executor of two threads by default. Every view holder shares one Dates, built
 * from the application context when the first holder is created. Each holder also gets callbacks
 * into this adapter that forward taps and star toggles to the public listeners when they are set.
 * Branding and typeface are read on every bind, so changing them affects only rows bound
 * afterward.
 */
package com.talsatra.android.ui.adapters.sitetask

import android.app.Application
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter

import com.talsatra.android.Dates
import com.talsatra.android.databinding.SiteTaskItemBinding
import com.talsatra.android.model.Branding
import com.talsatra.android.model.SiteTask
import com.talsatra.android.model.SiteTaskListItem

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * RecyclerViewAdapter used for displaying site tasks in UI.
 */
class SiteTaskAdapter(
    val backgroundExecutor: Executor = Executors.newFixedThreadPool(2)
) : ListAdapter<SiteTaskListItem,
    SiteTaskViewHolder>(AsyncDifferConfig.Builder<SiteTaskListItem>(SiteTaskDiffCallback())
    .setBackgroundThreadExecutor(backgroundExecutor).build()) {
    // Extra Public Variables
    var newBranding: Branding = Branding()

    init {
        // Stable IDs let RecyclerView match rows across updates through getItemId instead of by
        // position.
        setHasStableIds(true)
    }

    // Extra Public API
    var customTypeface: Typeface? = null
    var taskSelectedListener: ((SiteTask, Int) -> Unit)? = null
    var taskStarToggleListener: ((SiteTask, Int) -> Unit)? = null

    /**
     * The ID is the task id's hashCode widened to Long, so it stays the same for a task as it
     * moves within the list.
     */
    override fun getItemId(position: Int) = getItem(position).task.id.hashCode().toLong()

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): SiteTaskViewHolder {
        //Dates must be lazy as we don't have Context in the constructor.
        if (dates == null) {
            dates = Dates(container.context.applicationContext as Application)
        }
        val siteTaskItemBinding = SiteTaskItemBinding.inflate(LayoutInflater.from(container.context), container, false)

        // dates was assigned just above when null, so this throw only serves to smart-cast a
        // mutable property to non-null.
        val mDates = dates ?: throw UninitializedPropertyAccessException(::dates.name)
        return SiteTaskViewHolder(siteTaskItemBinding, mDates, this::itemTapped, this::starTapped)
    }

    override fun onBindViewHolder(viewHolder: SiteTaskViewHolder, position: Int) {
        val item: SiteTaskListItem = getItem(position)
        viewHolder.bind(position, item, newBranding, customTypeface)
    }

    private var dates: Dates? = null

    // Private taskSelectedListener. Pass trough to the published ones if they exist.
    private fun itemTapped(task: SiteTask, position: Int) {
        taskSelectedListener?.invoke(task, position)
    }

    private fun starTapped(task: SiteTask, position: Int) {
        taskStarToggleListener?.invoke(task, position)
    }
}
