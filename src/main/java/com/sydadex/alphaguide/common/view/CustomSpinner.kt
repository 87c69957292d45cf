/*
 * Vertical layout that inflates a spinner together with a hint text view. It reads the hint color
 * and text from XML attributes while it is constructed, and applies them once inflation finishes.
 * Adapter and selection calls are passed straight to the inner Spinner.
 */
package com.sydadex.alphaguide.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.TextInputLayoutSpinnerBinding

class CustomSpinner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
	var binding: TextInputLayoutSpinnerBinding
	var textHintColor: Int
	var textHint: CharSequence? = null

	private val spinner: Spinner
		get() = binding.textInputLayoutSpinnerSpinner

	private val textView: TextView
		get() = binding.textInputLayoutSpinnerTextview

	init {
		// Inflating with attach set to true adds the inflated layout as children of this view.
		binding = TextInputLayoutSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
		// Grey default, used when the XML leaves the hint color attribute unset.
		textHintColor = ContextCompat.getColor(context, R.color.Alpha_medium_grey)

		val array = context.obtainStyledAttributes(attrs, R.styleable.CustomSpinner)
		// The finally block recycles the typed array even if reading it throws.
		try {
			// indices 2 and 3 of R.styleable.CustomSpinner: hint color and hint text
			textHintColor = array.getColor(R.styleable.CustomSpinner_customSpinnerHintColor, textHintColor)
			// getText returns null when the attribute is absent, and the check in onFinishInflate
			// then keeps the layout's own text.
			textHint = array.getText(R.styleable.CustomSpinner_customSpinnerHint)
		} finally {
			array.recycle()
		}
	}

	/**
	 * The framework calls this after XML inflation, so the hint color and text read in init reach
	 * the text view only at this point.
	 */
	override fun onFinishInflate() {
		super.onFinishInflate()
		// Forces a vertical layout whatever orientation the XML sets.
		orientation = LinearLayout.VERTICAL
		textView.setTextColor(textHintColor)
		if (textHint != null) {
			textView.text = textHint
		}
	}

	fun setAdapter(adapter: SpinnerAdapter?) {
		spinner.adapter = adapter
	}

	fun setSelection(position: Int) {
		spinner.setSelection(position)
	}

	fun setSelection(position: Int, animate: Boolean) {
		spinner.setSelection(position, animate)
	}
}
