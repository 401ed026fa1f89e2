/*
 * Binds one site task row in a RecyclerView list and exposes its selection details. bind() copies
 * a SiteTaskListItem into the row's views: the assignee icon and text, the due-date line, the star
 * state, opacity, download spinner, warning icon and selection overlay. The tap and star listeners
 * hand the bound task and index back through the two constructor callbacks. getItemDetails() reads
 * the task stored by bind(), so bind() must run first.
 */
package com.talsatra.android.ui.adapters.sitetask

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.talsatra.android.Dates
import com.talsatra.android.R
import com.talsatra.android.databinding.SiteTaskItemBinding
import com.talsatra.android.model.Branding
import com.talsatra.android.model.SiteTask
import com.talsatra.android.model.SiteTaskListItem
import com.talsatra.android.utils.TimeZoneProvider
import com.talsatra.android.utils.humanizeTimeDifference
import java.util.Calendar

class SiteTaskViewHolder(
    viewBinding: SiteTaskItemBinding,
    private val dates: Dates,
    private val itemTapped: (SiteTask, Int) -> Unit,
    private val starTapped: (SiteTask, Int) -> Unit
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Set only in bind(); calling getItemDetails() on a row that was never bound throws because
     * this is still uninitialized.
     */
    private lateinit var task: SiteTask
    private val taskItemView: View = viewBinding.taskItem
    private val taskTitle: TextView = viewBinding.taskTitle
    private val dueValue: TextView = viewBinding.dueDate
    private val dueIcon: ImageView = viewBinding.dueDateIcon
    private val receivedValue: TextView = viewBinding.receivedDate
    private val assigneesValue: TextView = viewBinding.assigneesValue
    private val taskIcon: ImageView = viewBinding.taskIcon
    private val starToggle: ImageView = viewBinding.starToggle
    private val downloadIndicator: ProgressBar = viewBinding.siteTaskProgressBar
    private val warningIcon: ImageView = viewBinding.entryWarning
    private val warningGuideLine: Guideline = viewBinding.warningGuideline
    private val assigneeGroup: Group = viewBinding.assigneeGroup
    private val selectGroup: Group = viewBinding.selectGroup

    /**
     * Recycled holders keep the previous row's view state, so each branch below sets visibility,
     * image and enabled state explicitly rather than relying on defaults.
     */
    fun bind(index: Int, item: SiteTaskListItem, branding: Branding, customTypeface: Typeface?) {
        task = item.task
        val isDisabled = item.isDisabled
        val disableActions = item.disableActions
        val userTimeZone = TimeZoneProvider.getDeviceTimeZone()
        val today = Calendar.getInstance(userTimeZone)
        val context = dueValue.context
        val resources = context?.resources
        // True only for exactly one assignee whose isUser is true. For example, two user assignees
        // select the group icon and keep the assignee group visible.
        val singleUserAssignee = task.assignees.size == 1 && task.assignees[0].isUser == true

        // A null typeface leaves each text view with whatever typeface it already had, including
        // one applied by an earlier bind.
        customTypeface?.let {
            taskTitle.typeface = it
            dueValue.typeface = it
            receivedValue.typeface = it
            assigneesValue.typeface = it
        }

        taskIcon.setImageResource(
            if (singleUserAssignee) R.drawable.person_blue else R.drawable.people_3_blue
        )
        taskTitle.text = task.name
        receivedValue.text = item.relativeTimeDisplay
        assigneesValue.text = task.assignees.map { it.displayName }.joinToString(", ")
        assigneeGroup.visibility = if (singleUserAssignee) View.GONE else View.VISIBLE

        val dueDateValue = task.dueDate
        if (dueDateValue != null) {
            // Either the task's own overdue flag or a due instant earlier than now selects the
            // overdue text. A due date one minute in the past is overdue even when the flag is
            // false.
            if (task.overdue || dueDateValue.before(today.time)) {
                dueValue.text = resources?.getString(R.string.entry_overdue_time)
                dueValue.visibility = View.VISIBLE
                dueIcon.setImageResource(R.drawable.task_deadline_overdue)
                dueIcon.visibility = View.VISIBLE
            } else {
                val dueValueText = humanizeTimeDifference(today.time, resources, dueDateValue)
                dueValue.text = resources?.getString(R.string.entry_deadline_time, dueValueText)
                dueValue.visibility = View.VISIBLE
                dueIcon.setImageResource(R.drawable.task_deadline)
                dueIcon.visibility = View.VISIBLE
            }
        } else {
            dueValue.text = ""
            dueValue.visibility = View.GONE
            dueIcon.visibility = View.GONE
        }

        // Both listeners capture the task and index from this bind() call, and a tap reports
        // exactly those values.
        taskItemView.setOnClickListener {
            itemTapped(task, index)
        }

        // The star is disabled when either the item is disabled or its actions are disabled.
        starToggle.isEnabled = !isDisabled && !disableActions
        if (task.starred) {
            starToggle.setImageResource(R.drawable.baseline_star_24)
            starToggle.setColorFilter(ContextCompat.getColor(dueValue.context, R.color.star_color))
        } else {
            starToggle.setImageResource(R.drawable.outline_star_border_24)
            starToggle.setColorFilter(
                ContextCompat.getColor(
                    dueValue.context,
                    R.color.overflow_icon_color
                )
            )
        }
        starToggle.setOnClickListener {
            starTapped(task, index)
        }

        // Handle item disabled
        if (!isDisabled) {
            // Full opacity needs both an enabled item and a non-legacy form. Legacy-form rows are
            // dimmed but stay enabled, since isEnabled below depends only on isDisabled.
            if (!task.legacyForm) {
                taskItemView.alpha = 1f
            } else {
                taskItemView.alpha = 0.45f
            }
        } else {
            taskItemView.alpha = 0.45f
        }
        taskItemView.isEnabled = !isDisabled

        // Without an accent color, the spinner keeps its current tint.
        branding.accentColor?.also { accentColor ->
            downloadIndicator.indeterminateTintList = ColorStateList.valueOf(accentColor)
        }

        if (item.isDownloading) {
            downloadIndicator.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the spinner's space reserved, so showing it does
            // not shift the layout.
            downloadIndicator.visibility = View.INVISIBLE
        }
        if (item.showWarning) {
            warningIcon.visibility = View.VISIBLE
            // The guideline is enabled and disabled together with the warning icon.
            warningGuideLine.isEnabled = true
        } else {
            warningIcon.visibility = View.GONE
            warningGuideLine.isEnabled = false
        }

        selectGroup.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }

    /**
     * The lambda returns the task icon's bounds shifted by the row's offset within its parent. For
     * example, an icon at left 16, top 8 and 40 by 40 in a row at top 200 gives Rect(16, 208, 56,
     * 248).
     */
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> = SiteTaskItemDetails(
        task,
        adapterPosition
    ) {
        val left = this.taskIcon.left + this.itemView.left
        val top = this.taskIcon.top + this.itemView.top
        val right = this.taskIcon.width + left
        val bottom = this.taskIcon.height + top
        Rect(left, top, right, bottom)
    }
}
