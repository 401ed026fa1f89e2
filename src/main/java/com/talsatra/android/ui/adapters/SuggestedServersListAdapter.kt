/*
 * Shows a fixed list of server strings in a RecyclerView and reports which one the user taps. Each
 * row is inflated from its binding, filled with the string at its position, and given a click
 * handler that passes that same string to the listener supplied at construction.
 */
package com.talsatra.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsatra.android.databinding.SuggestedServerItemBinding

class SuggestedServersListAdapter(private val suggestedServersList: List<String>, private val listener: SuggestedServersListAdapter.OnItemClickListener) :
    RecyclerView.Adapter<SuggestedServersListAdapter.SuggestedServerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedServerHolder {
        val itemBinding = SuggestedServerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestedServerHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SuggestedServerHolder, position: Int) {
        val server = suggestedServersList[position]
        holder.serverText.text = server
        // The handler is replaced on every bind, so a recycled row reports the string it now shows
        // rather than the one it held before.
        holder.itemView.setOnClickListener {
            listener.onSuggestedServerClick(server)
        }
    }

    override fun getItemCount(): Int = suggestedServersList.size

    class SuggestedServerHolder(viewBinding: SuggestedServerItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val serverText: TextView = viewBinding.suggestedServerItem
    }

    interface OnItemClickListener {
        fun onSuggestedServerClick(serverName: String)
    }
}
