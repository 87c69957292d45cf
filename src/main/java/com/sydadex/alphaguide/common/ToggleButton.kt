/*
 * A compound button whose checked state a click can be kept from clearing. At construction, layout
 * attributes set whether the user may uncheck it, plus its clickable and focusable flags (both
 * default to true). performClick then either toggles through the base class or passes the click to
 * onTryUncheck.
 */
package com.sydadex.alphaguide.common

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.sydadex.alphaguide.R

class ToggleButton(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : CompoundButton(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    var isUserUncheckable = false
    var onTryUncheck: (() -> Boolean)? = null

    init {
        readAttrs(attrs)
    }

    fun readAttrs(attrSet: AttributeSet?) {
        context.obtainStyledAttributes(attrSet, R.styleable.ToggleButton).apply {
            isUserUncheckable = getBoolean(R.styleable.ToggleButton_toggleUserUncheckable, false)
            isClickable = getBoolean(R.styleable.ToggleButton_android_clickable, true)
            isFocusable = getBoolean(R.styleable.ToggleButton_android_focusable, true)
            recycle()
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return android.widget.ToggleButton::class.java.name
    }

    // A checked button only unchecks itself when allowed; otherwise the callback decides.
    override fun performClick(): Boolean {
        // An unchecked button always toggles. A checked button with no callback returns false and
        // stays checked; otherwise the callback's result becomes the click's result.
        return when {
            !isChecked || isUserUncheckable -> super.performClick()
            else -> onTryUncheck?.invoke() ?: false
        }
    }
}
