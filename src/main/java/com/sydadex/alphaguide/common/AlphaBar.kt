/*
 * A toolbar-style FrameLayout that inflates the alphabar layout into itself and exposes setters
 * for its title, right action and back action. Both constructors apply R.attr.alphaBarStyle as the
 * default style. Only the constructor that takes an AttributeSet reads the custom AlphaBar
 * attributes, and it applies them through the same public setters used at runtime.
 */
package com.sydadex.alphaguide.common

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.AlphabarBinding

@StabilityInferred(parameters = 0)
class AlphaBar : FrameLayout {
    /**
     * Assigned in each constructor before init runs, because every view accessor below reads
     * through it.
     */
    private val binding: AlphabarBinding

    constructor(context: Context) : super(context, null, R.attr.alphaBarStyle) {
        binding = AlphabarBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.alphaBarStyle) {
        binding = AlphabarBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(attrs)
    }

    val toolbar: Toolbar
        get() = binding.alphabarToolbar

    private val titleView: TextView
        get() = binding.alphabarTitle

    private val actionRight: ImageView
        get() = binding.alphabarActionRight

    private val actionBack: ImageView
        get() = binding.alphabarActionBack

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            initAttributes(attrs)
        }
    }

    private fun initAttributes(attrs: AttributeSet) {
        // defStyleAttr and defStyleRes are 0 here, so values come from the XML attributes and the
        // theme, not from alphaBarStyle.
        val a = getContext().theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlphaBar,
            0, 0
        )

        try {
            // Styleable indices: 3 = title, 1 = right action icon, 0 = title font
            val title: String? = a.getString(R.styleable.AlphaBar_alphaBarTitle)
            val actionRightIconRes: Drawable? = a.getDrawable(R.styleable.AlphaBar_alphaBarActionRightIcon)
            val font = a.getFont(0)
            setFont(font)
            // Empty or absent values leave the title and icon as the layout defines them, so unset
            // attributes never clear them.
            if (!TextUtils.isEmpty(title)) {
                this.setTitle(title)
            }
            if (actionRightIconRes != null) {
                this.setActionRightIcon(actionRightIconRes)
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle()
        }
    }

    private fun setFont(font: Typeface?) {
        if (font != null) {
            titleView.typeface = font
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setActionRightIcon(icon: Drawable) {
        actionRight.setImageDrawable(icon)
        // Setting an icon also makes the button visible, so the layout can keep it hidden until an
        // icon is supplied.
        actionRight.visibility = VISIBLE
    }

    fun setActionRightListener(runnable: Runnable) {
        actionRight.setOnClickListener{ runnable.run() }
    }

    fun setActionBackIcon(icon: Drawable) {
        actionBack.setImageDrawable(icon)
        actionBack.visibility = VISIBLE
    }

    fun enableBackButton() {
        // Only restores visibility; a listener removed by disableBackButton has to be set again
        // with setBackButtonListener.
        actionBack.visibility = View.VISIBLE
    }

    fun disableBackButton() {
        actionBack.setOnClickListener(null)
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not move.
        actionBack.visibility = View.INVISIBLE
    }

    fun disableRightButton() {
        actionRight.setOnClickListener(null)
        // Like the back button, it clears the listener and stays in the layout; setActionRightIcon
        // and setActionRightListener bring it back.
        actionRight.visibility = View.INVISIBLE
    }

    fun setBackButtonListener(runnable: Runnable) {
        actionBack.setOnClickListener{ runnable.run() }
    }
}
