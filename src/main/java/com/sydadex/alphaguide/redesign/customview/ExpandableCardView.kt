/*
 * Inflates its own layout into itself and shows or hides the description section through the
 * expanded property, whose setter is the single place that syncs content visibility, description
 * visibility and arrow rotation. Title clicks and setDescription both go through that setter.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sydadex.alphaguide.databinding.ExpandableCardViewBinding

/**
 * A card with a title row; tapping the title shows or hides the description below it. A card
 * without a description has no expand arrow.
 */
class ExpandableCardView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null
) : FrameLayout(context, attrSet) {

    /**
     * attachToParent is true, so the inflated root becomes this FrameLayout's child.
     */
    val binding: ExpandableCardViewBinding =
        ExpandableCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    val descriptionView: TextView get() = binding.tvCardDesc

    var expanded: Boolean = false
        set(value) {
            // The arrow turns 180 degrees while open; GONE rather than INVISIBLE lets the card
            // shrink when closed.
            field = value
            binding.layoutContent.visibility = if (value) View.VISIBLE else View.GONE
            binding.tvCardDesc.visibility = if (value) View.VISIBLE else View.GONE
            binding.ivCardExpand.rotation = if (value) 180f else 0f
        }

    init {
        binding.contentTitle.setOnClickListener { if (hasDescription()) expanded = !expanded }
        binding.tvCardTitle.setOnClickListener { if (hasDescription()) expanded = !expanded }
        expanded = false
    }

    fun setTitle(title: CharSequence) {
        binding.tvCardTitle.text = title
    }

    fun setDescription(description: CharSequence?) {
        binding.tvCardDesc.text = description
        binding.ivCardExpand.visibility = if (hasDescription()) View.VISIBLE else View.GONE
        // Each new description starts collapsed, even if the card was open.
        expanded = false
    }

    private fun hasDescription() = !binding.tvCardDesc.text.isNullOrEmpty()
}
