package com.talsatra.android.ui.adapters.sitetask

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

/**
 * Selection keys are task ids, read from the list the adapter currently shows.
 */
class SiteTaskItemKeyProvider(private val recyclerView: RecyclerView) : ItemKeyProvider<String>(SCOPE_MAPPED) {

    private val items get() = (recyclerView.adapter as SiteTaskAdapter).currentList

    override fun getKey(position: Int): String? = items.getOrNull(position)?.task?.id

    override fun getPosition(key: String): Int = items.indexOfFirst { it.task.id == key }.takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
}
