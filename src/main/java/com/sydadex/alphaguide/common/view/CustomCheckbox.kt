/*
 * Checkbox whose text color follows its checked state: the theme's accent color when checked and a
 * grey resource when unchecked. The color is applied when a listener is set and, from then on, on
 * each check change.
 */
package com.sydadex.alphaguide.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.sydadex.alphaguide.R

class CustomCheckbox : AppCompatCheckBox {

	/**
	 * Each constructor needs a non-null context, because the !! throws NullPointerException on
	 * null.
	 */
	constructor(context: Context?) : super(context!!)

	constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

	override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
		// Colors the text for the current state right away, because the wrapper below only reacts
		// to later changes.
		toggleTextColor(isChecked)
		// Wraps the caller's listener so the color is updated before that listener runs; passing
		// null still installs the wrapper, so recoloring goes on.
		super.setOnCheckedChangeListener { button, _isChecked ->
			toggleTextColor(_isChecked)
			listener?.onCheckedChanged(button, _isChecked)
		}
	}

	fun toggleTextColor(isChecked: Boolean) {
		if (isChecked) {
			var colorId = R.color.Alpha_icons_pink
			val tv = TypedValue()
			// When the theme resolves the accent attribute, its resource id replaces the pink
			// fallback.
			if (context.theme.resolveAttribute(R.attr.colorAccent, tv, true)) {
				colorId = tv.resourceId
			}

			super.setTextColor(ContextCompat.getColor(context, colorId))
		} else {
			super.setTextColor(ContextCompat.getColor(context, R.color.Alpha_medium_grey))
		}
	}
}
