package com.talsatra.android.ui.adapters.sitetask

import android.graphics.Rect
import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import com.talsatra.android.model.SiteTask

/**
 * A task row for the selection tracker. A touch on the task icon, whose bounds hotspot gives, toggles the selection.
 */
class SiteTaskItemDetails(
    private val task: SiteTask,
    private val position: Int,
    private val hotspot: () -> Rect
) : ItemDetailsLookup.ItemDetails<String>() {

    override fun getPosition(): Int = position

    override fun getSelectionKey(): String = task.id

    override fun inSelectionHotspot(e: MotionEvent): Boolean = hotspot().contains(e.x.toInt(), e.y.toInt())
}
