/*
 * Shows each string of a list as one row of text in a RecyclerView. Each view holder keeps its
 * inflated item binding, so binding a position only sets that row's text.
 */
package com.sydadex.alphaguide.smartpay.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.databinding.SmartPayImageListItemBinding

class SmartPayIconAdapter(
    private var dataset: List<String>,
) :
    RecyclerView.Adapter<SmartPayIconAdapter.SmartPayIconViewHolder>() {

    inner class SmartPayIconViewHolder(val binding: SmartPayImageListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartPayIconViewHolder {
        //create new views
        val binding =
            SmartPayImageListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SmartPayIconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SmartPayIconViewHolder, position: Int) {
        val icon = dataset[position]

        // The string is set as text, not loaded as an image. There is one row per list entry, so
        // an empty list shows no rows.
        holder.binding.smartPayListImageText.text = icon
    }

    override fun getItemCount(): Int = dataset.size

}
