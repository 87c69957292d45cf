/*
 * Expandable checklist row that shows a title and, when opened, a check button and a defect
 * button. Tapping the text group switches between open and closed, and choosing a button sets
 * isChecked, reports the choice through onValueChangedListener, then closes the row. The isChecked
 * setter keeps both buttons and the status icon in step. Every change to the private visibility
 * flag is passed to onVisibleStateChangedListener.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.LcvChangeItemBinding

class LCVChangeItem(context: Context) : ConstraintLayout(context) {

    var title: String = ""
        set(value) {
            field = value
            binding.itemText.text = value
        }

    var isChecked: Boolean = false
        set(value) {
            field = value
            binding.defectButton.isEnabled = value
            // The buttons mirror each other: the chosen one is checked and disabled so it cannot
            // be pressed again, and the other is unchecked and enabled.
            binding.defectButton.isChecked = !value
            binding.checkButton.isEnabled = !value
            binding.checkButton.isChecked = value

            setDrawableForChecked()
        }

    private var binding: LcvChangeItemBinding

    private var isVisible: Boolean = false
        set(value) {
            field = value
            onVisibleStateChangedListener?.invoke(value)
        }
    var onValueChangedListener: ((Boolean) -> Unit)? = null
    var onVisibleStateChangedListener: ((Boolean) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = LcvChangeItemBinding.inflate(inflater, this, true)

        // The property initializer does not run the setter, so this call puts the buttons and icon
        // into the unchecked state.
        isChecked = false;

        binding.textGroup.setOnClickListener { toggleVisible() }
        binding.checkButton.setOnClickListener { check(true) }
        binding.defectButton.setOnClickListener { check(false) }
    }

    fun close() {
        isVisible = false
        binding.itemText.setSingleLine(true)
        binding.buttonGroup.visibility = View.GONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.Alpha_white))
    }

    fun check(check: Boolean) {
        isChecked = check
        // Fires even if the value did not change, and before close reports the visibility change.
        onValueChangedListener?.invoke(check)
        close()
    }

    private fun open() {
        isVisible = true
        binding.itemText.setSingleLine(false)
        binding.buttonGroup.visibility = View.VISIBLE
        setBackgroundColor(ContextCompat.getColor(context, R.color.Alpha_light_grey))
    }

    fun setDrawableForChecked() {
        binding.checkImage.setBackgroundResource(
            if (isChecked) {
                R.drawable.ico_checkmark
            } else {
                R.drawable.ico_x_red
            }
        )
    }

    fun toggleVisible() {
        if (isVisible) {
            close()
        } else {
            open()
        }
    }

}
