/*
 * Maps a touch to the selection details of the row under it. It returns null when the touch misses
 * every row or lands on a holder that is not a SiteTaskViewHolder.
 */
package com.talsatra.android.ui.adapters.sitetask

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the task row under a touch.
 */
class SiteTaskItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        return (recyclerView.getChildViewHolder(view) as? SiteTaskViewHolder)?.getItemDetails()
    }
}
