/*
 * A custom row view for the fines list that inflates its own binding and fills it from a
 * presentation-level Fine. setFineData should run first, since it sets the type, reference, cost
 * and due-date texts. The label methods are then called to match the fine's state. Each label
 * method only makes its label visible and recolours the due date, and none of them hides a label.
 * The due date is dark grey for gray-out and paid, red for reminders, and blue for new fines.
 */
package com.sydadex.alphaguide.fines

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.FinesListItemBinding

class FineListItemView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so the binding is inflated and attached to this
     * layout once, whichever constructor the framework uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        binding = FinesListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigned in the constructor, so it is initialised before any setter can be called.
     */
    lateinit var binding: FinesListItemBinding

    fun setFineData(fine: Fine) {
        // fine.type holds a string resource id, not display text, so it is resolved through the
        // context.
        binding.fineListItemType.text = context.getString(fine.type)
        binding.fineListItemId.text = fine.referenceNr
        binding.fineListItemCost.text = fine.cost
        // The due-date string is already formatted, and it is placed into a resource template.
        binding.fineListItemDueDate.text = context.getString(R.string.fines_fine_duedate, fine.dueDate)
    }

    fun grayOutDueDateAndReminderLabel() {
        binding.fineListItemLabelReminder.visibility = View.VISIBLE
        // Replaces the reminder label's background with the gray drawable, unlike
        // setReminderLabel, which keeps the background set in the layout.
        binding.fineListItemLabelReminder.background =
            ContextCompat.getDrawable(context, R.drawable.fine_label_gray)
        binding.fineListItemDueDate.setTextColor(ContextCompat.getColor(context, R.color.Alpha_dark_grey))
    }

    fun setReminderLabel() {
        binding.fineListItemLabelReminder.visibility = View.VISIBLE
        binding.fineListItemDueDate.setTextColor(ContextCompat.getColor(context, R.color.Alpha_red))
    }

    fun setNewLabel() {
        binding.fineListItemLabelNew.visibility = View.VISIBLE
        binding.fineListItemDueDate.setTextColor(ContextCompat.getColor(context, R.color.Alpha_blue))
    }

    fun grayOutDueDate() {
        binding.fineListItemDueDate.setTextColor(ContextCompat.getColor(context, R.color.Alpha_dark_grey))
    }

    fun setPaidLabel() {
        binding.fineListItemLabelPaid.visibility = View.VISIBLE
        binding.fineListItemDueDate.setTextColor(ContextCompat.getColor(context, R.color.Alpha_dark_grey))
    }
}
