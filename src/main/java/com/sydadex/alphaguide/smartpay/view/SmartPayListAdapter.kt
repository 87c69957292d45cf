/*
 * Binds overview entries to RecyclerView rows. Each row shows a title from a string resource, a
 * plain subtitle and an optional end image. Only rows with an end image send their data to the
 * click callback given at construction.
 */
package com.sydadex.alphaguide.smartpay.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.databinding.SmartPayListItemBinding

class SmartPayListAdapter(
    private val overViewData: List<SmartPayOverViewListData>,
    private val onItemClicked: (SmartPayOverViewListData) -> Unit
) : RecyclerView.Adapter<SmartPayListAdapter.SmartPayListViewHolder>() {

    inner class SmartPayListViewHolder(val binding: SmartPayListItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartPayListViewHolder {
        //create new views
        val binding =
            SmartPayListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SmartPayListViewHolder(binding)
    }

    override fun getItemCount(): Int = overViewData.size

    override fun onBindViewHolder(holder: SmartPayListViewHolder, position: Int) {
        val data = overViewData[position]
        holder.binding.run {
            // Running inside the row's context lets getString and getDrawable resolve resources
            // for this view.
            root.context.run {
                listItemTitle.text = getString(data.title)
                listItemSubTitle.text = data.subTitle
                data.iconRight?.let { icon ->
                    listImageEnd.setImageDrawable(ContextCompat.getDrawable(this, icon))
                    listImageEnd.setOnClickListener {
                        onItemClicked(data)
                    }
                }
                // Views are recycled, so a row with no icon must clear the image and listener left
                // by an earlier row. Without this, a stale icon would show and a tap would report
                // the other row's data.
                if (data.iconRight == null) {
                    listImageEnd.setImageDrawable(null)
                    listImageEnd.setOnClickListener(null)
                }
            }
        }
    }
}
