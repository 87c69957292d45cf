/*
 * Custom ConstraintLayout that shows one document-history row, with a title and subtitle taken
 * from string resources. Every constructor funnels into the three-argument one. That constructor
 * inflates the layout, attaches it to this view and then fills in the texts from setReminderTexts
 * as the default. Callers switch a row to the other pair with setOriginalTexts, or back again,
 * after construction.
 */
package com.sydadex.alphaguide.fines

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.FineDetailsHistoryItemBinding

class FineDetailsHistoryItemView : ConstraintLayout {

    private lateinit var binding: FineDetailsHistoryItemBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come before setReminderTexts, because binding is lateinit and reading it
        // before assignment would throw.
        binding = FineDetailsHistoryItemBinding.inflate(LayoutInflater.from(getContext()), this, true)

        setReminderTexts()
    }

    fun setReminderTexts() {
        binding.fineDetailsHistoryItemTitle.text = context.getString(R.string.fines_details_document_history_item_previous_title)
        binding.fineDetailsHistoryItemSubtitle.text = context.getString(R.string.fines_details_document_history_item_previous_subtitle)
    }

    fun setOriginalTexts() {
        binding.fineDetailsHistoryItemTitle.text = context.getString(R.string.fines_details_document_history_item_original_title)
        binding.fineDetailsHistoryItemSubtitle.text = context.getString(R.string.fines_details_document_history_item_original_subtitle)
    }
}
