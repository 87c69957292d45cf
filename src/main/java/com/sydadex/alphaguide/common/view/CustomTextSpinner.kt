/*
 * Text field that acts as a button and opens a full-screen popup listing string items. Picking an
 * item records its position, notifies the registered callbacks and shows the item as the field's
 * text. Each click on the field builds a new popup from the current items. The click subscription
 * is made during construction and disposed on detach. A default value read from XML selects the
 * matching item whenever items are added.
 */
package com.sydadex.alphaguide.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.Action1
import com.sydadex.alphaguide.databinding.SpinnerPopupItemBinding
import com.sydadex.alphaguide.databinding.SpinnerPopupParentBinding

import io.reactivex.disposables.Disposable

open class CustomTextSpinner : CustomTextField {
	/**
	 * Kept so that onDetachedFromWindow can dispose the click subscription.
	 */
	var fieldClickedDisposable: Disposable? = null
	var selectedItemPosition = 0
		private set
	@JvmField
	protected var items: Array<String> = arrayOf()
	/**
	 * Run in the order they were added, with the chosen index, before the text changes.
	 */
	val onItemSelectedCallbacks = ArrayList<Action1<Int>>()
	/**
	 * Applied only by addItems, not by the array constructor.
	 */
	var defaultSpinnerValue: String? = null

	constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
		setAsButton()

		val ta = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CustomTextField, 0, 0)
		try {
			// index 0 of R.styleable.CustomTextField: default value
			defaultSpinnerValue = ta.getString(R.styleable.CustomTextField_customTextFieldDefaultValue)
		} finally {
			// Recycled in finally so the typed array is released even if reading fails.
			ta.recycle()
		}
		setupSpinner()
	}

	constructor(context: Context,
				defaultText: String?,
				defaultHint: String?,
				isImageButtonEnabled: Boolean,
				isInfoButtonEnabled: Boolean,
				isRequired: Boolean,
				inputType: Int,
				items: Array<String>) : super(context, defaultText, defaultHint, isImageButtonEnabled, isInfoButtonEnabled, isRequired, inputType) {
		setAsButton()

		this.items = items
		setupSpinner()
	}

	fun subscribeToOnFieldClicked() {
		// Every click builds and shows a new popup, so items added after construction appear. An
		// error is only printed, and it ends the subscription.
		fieldClickedDisposable = onFieldClicked().subscribe({ CustomPopup().show() }) { throwable -> throwable.printStackTrace() }
	}

	fun setupSpinner() {
		subscribeToOnFieldClicked()
	}

	public override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		if (fieldClickedDisposable != null) {
			fieldClickedDisposable!!.dispose()
		}
	}

	// region Utill API
	open fun setSelection(i: Int) {
		// Stored even when out of range. For example, -1 is kept but changes neither the text nor
		// the callbacks, while with 3 items setSelection(2) calls the callbacks with 2 and then
		// shows items[2].
		selectedItemPosition = i

		if (i >= 0 && i < items.size) {
			onItemSelectedCallbacks.forEach { it.run(i) }
			text = items[i]
		}
	}

	fun addOnItemSelectedListener(callback: Action1<Int>) {
		onItemSelectedCallbacks.add(callback)
	}

	fun getItem(position: Int): String {
		// Throws for positions outside 0 until numberOfItems().
		return items[position]
	}

	fun addItems(items: Array<String>) {
		// Replaces the whole array, then applies the default value again. If that value is null or
		// matches nothing, the selection stays as it was.
		this.items = items

		setSelectionOnValue(defaultSpinnerValue)
	}

	fun numberOfItems(): Int {
		return items.size
	}
	//endregion

	fun setSelectionOnValue(value: Any?) {
		if (value != null) {
			// Compares with equals and stops at the first match. For example, "B" in ["A","B","B"]
			// selects index 1.
			items.forEachIndexed { index, item -> if (value == item) {
				setSelection(index)
				return
			}}
		}
	}

	inner class CustomPopup {
		val width: Int
		val height: Int
		val popupWindow: PopupWindow
		var binding: SpinnerPopupParentBinding
		/**
		 * Reassigned for each item, so after init it holds only the last item's binding.
		 */
		lateinit var itemBinding: SpinnerPopupItemBinding

		val title: TextView
			get() = binding.spinnerPopupTitle

		val spinnerItemLinearLayout: LinearLayout
			get() = binding.spinnerPopupLinearLayout

		val spinnerItemFrameLayout: FrameLayout
			get() = binding.spinnerPopupFrameLayout

		init {
			// MATCH_PARENT in both directions makes the popup cover the window, and the true flag
			// makes it focusable.
			this.width = ViewGroup.LayoutParams.MATCH_PARENT
			this.height = ViewGroup.LayoutParams.MATCH_PARENT

			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			binding = SpinnerPopupParentBinding.inflate(inflater)
			popupWindow = PopupWindow(binding.root, width, height, true)

			// The title is the outer field's hint text, copied when the popup is created.
			title.text = this@CustomTextSpinner.hint.text
			for ((index, value) in this@CustomTextSpinner.items.withIndex()) {
				itemBinding = SpinnerPopupItemBinding.inflate(inflater)
				itemBinding.spinnerItemText.text = value
				spinnerItemLinearLayout.addView(itemBinding.root)
				// Each listener captures its own index, selects that index and then dismisses the
				// popup.
				itemBinding.spinnerItemText.setOnClickListener {
					this@CustomTextSpinner.setSelection(index)
					popupWindow.dismiss()
				}
			}
			popupWindow.animationStyle = R.style.PopupAnimation

			// A click on the frame dismisses the popup without changing the selection.
			spinnerItemFrameLayout.setOnClickListener { popupWindow.dismiss() }
		}

		fun show() {
			// Needs the field to have a ViewGroup parent, because the cast throws otherwise.
			popupWindow.showAtLocation(this@CustomTextSpinner.parent as ViewGroup, Gravity.CENTER, 0, 0)
		}
	}
}
