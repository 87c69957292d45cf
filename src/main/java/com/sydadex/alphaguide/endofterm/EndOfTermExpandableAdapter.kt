/*
 * Adapter for the checklist cards of one step; each row binds one EndOfTermCardData to an
 * expandable card. After setting the title and description, it reads the shown description back.
 * It then attaches click handlers only for the link strings that occur in that text. The two phone
 * links pass their own number string to onPhone, while the here and URL links call their
 * callbacks, which take no arguments.
 */
package com.sydadex.alphaguide.endofterm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.databinding.EndOfTermStepRecyclerBinding
import com.sydadex.alphaguide.utils.createClickableSpan

/**
 * The checklist cards of one step. In a card's description the "here" link, the damage report
 * link and the two phone numbers are clickable.
 */
class EndOfTermExpandableAdapter(
    private val items: List<EndOfTermCardData>,
    private val onText: () -> Unit,
    private val onUrl: () -> Unit,
    private val onPhone: (String) -> Unit
) : RecyclerView.Adapter<EndOfTermExpandableAdapter.ViewHolder>() {

    class ViewHolder(val binding: EndOfTermStepRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(EndOfTermStepRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val card = holder.binding.expandableCard
        val context = card.context
        card.setTitle(context.getString(item.titleResId))
        // A null subTitleResId passes a null description to the card.
        card.setDescription(item.subTitleResId?.let { context.getString(it) })

        val description = card.descriptionView
        // Read back from the view, so matching uses the text the card actually shows; a null text
        // is treated as empty.
        val text = description.text?.toString().orEmpty()
        // This link text comes from resources in the card's language; the other three are fixed
        // strings.
        val hereLink = context.getString(EndOfTermStepViewData.SPAN_CLICK_HERE_LINK)
        val links = listOf(
            hereLink to View.OnClickListener { onText() },
            EndOfTermStepViewData.SPAN_LINK_URL to View.OnClickListener { onUrl() },
            EndOfTermStepViewData.SPAN_PHONE_NUMBER to
                View.OnClickListener { onPhone(EndOfTermStepViewData.SPAN_PHONE_NUMBER) },
            EndOfTermStepViewData.SPAN_PHONE_NUMBER_INTAKE to
                View.OnClickListener { onPhone(EndOfTermStepViewData.SPAN_PHONE_NUMBER_INTAKE) }
        ).filter { text.contains(it.first) }
        // Skipped when the description holds none of the link texts.
        if (links.isNotEmpty()) {
            description.createClickableSpan(*links.toTypedArray())
        }
    }
}
