/*
 * Builds a collapsible header-and-content block: the constructor inflates a view binding into this
 * ConstraintLayout, then readAttrs sends XML attributes through property setters that write
 * straight into the bound views. Setting expanded resizes the content through expandContent and
 * syncs the toggle button's checked state. onTransitioned restores the single-line layout after a
 * collapse. The binding must exist before any setter runs, since each setter dereferences it.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2ExpandableTextFieldBinding
import com.sydadex.alphaguide.utils.getColorOrNull
import com.sydadex.alphaguide.utils.logInfo

class ExpandableTextView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0,
                                                   defStyleRes: Int = 0) : ConstraintLayout(context, attrSet, defStyle, defStyleRes) {

    private var _buttonClickListener: ((Boolean) -> Unit)? = null

    var buttonClickListener: ((Boolean) -> Unit)?
        get() = _buttonClickListener
        set(value) {
            _buttonClickListener = value
            // Each assignment replaces the whole view's click listener; a tap only reports the
            // button's current checked state and does not change expanded.
            this.setOnClickListener {
                value?.invoke(binding.imagebutton.isChecked)
            }
        }

    var buttonColor: ColorStateList? = null
        set(value) {
            field = value
            value?.let {
                binding.imagebutton.buttonTintList = it
            }
        }

    @ColorInt
    var contentColor: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.fieldContent.setTextColor(it)
            }
        }
    var contentText: String? = null
        set(value) {
            logInfo(this, "setContentText", value)
            field = value
            binding.fieldContent.text = value
            // Opacity is reset to 1 first, so the layout preview (isInEditMode true) shows the
            // text without the 400 ms fade-in used at runtime.
            binding.fieldContent.alpha = 1f
            if (!isInEditMode) {
                binding.fieldContent.alpha = 0f
                binding.fieldContent.animate().setDuration(400).alpha(1f)
            }
        }
    lateinit var binding: D2ExpandableTextFieldBinding
    @DrawableRes
    var drawableButton: Int = 0
        set(value) {
            field = value
            binding.imagebutton.setButtonDrawable(value)
        }
    var expanded: Boolean = false
        set(value) {
            field = value
            expandContent(value)
            setImageViewCheckState(value)
        }
    @ColorInt
    var headerColor: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.fieldHeader.setTextColor(it)
            }
        }

    var headerText: String? = null
        set(value) {
            field = value
            binding.fieldHeader.text = value
        }

    private fun setImageViewCheckState(checked: Boolean) {
        binding.imagebutton.isChecked = checked
    }

    init {
        // Inflated before readAttrs, because every setter that readAttrs calls writes into
        // binding.
        binding = D2ExpandableTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
        readAttrs(attrSet)
    }

    // Declared after init: the initial values are stored after readAttrs() without running the setters
    var showBottomDivider: Boolean = true
        set(value) {
            field = value
            binding.bottomLine.visibility = if (value) View.VISIBLE else View.GONE
        }

    private var textLines: Int = 1
        set(value) {
            field = value
            logInfo(this, "set textLines", value)
            // Counts below 1 lift the limit: expandContent passes -1, which gives maxLines
            // Int.MAX_VALUE, while 1 fixes the content at exactly one line through setLines.
            if (field < 1) {
                binding.fieldContent.maxLines = Int.MAX_VALUE
            } else {
                binding.fieldContent.setLines(value)
            }
        }

    fun readAttrs(attrSet: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrSet, R.styleable.ExpandableTextView)
        this.headerText = ta.getString(R.styleable.ExpandableTextView_headerText)
        this.headerColor = ta.getColorOrNull(
            5)

        this.contentText = ta.getString(R.styleable.ExpandableTextView_contentText)
        this.contentColor = ta.getColorOrNull(
            1)

        this.drawableButton = ta.getResourceId(R.styleable.ExpandableTextView_drawableButton,
            0)
        this.buttonColor = ta.getColorStateList(R.styleable.ExpandableTextView_buttonColor)

        this.showBottomDivider = ta.getBoolean(R.styleable.ExpandableTextView_showBottomDivider, true)
        this.textLines = ta.getInt(R.styleable.ExpandableTextView_expandableTextLines, 1)

        // Applied last, so the expandContent call it triggers runs after the line count is set;
        // expanded true then overrides that count with -1.
        this.expanded = ta.getBoolean(R.styleable.ExpandableTextView_expandableTextExpanded, false)

        // Called only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        ta.recycle()
    }

    fun expandContent(expand: Boolean?) {
        val set = ConstraintSet()
        // The clone keeps every other constraint of the root; only field_content's maximum height
        // changes before applyTo.
        set.clone(binding.root)

        // Null counts as collapse. The collapsed cap is 48dp converted to pixels and truncated,
        // for example 72 px at density 1.5.
        if (expand == true) {
            textLines = -1
            set.constrainMaxHeight(R.id.field_content, 0)
        } else {
            // Collapsed content is capped at 48dp
            set.constrainMaxHeight(R.id.field_content,
                (48 * this.resources.displayMetrics.density).toInt())
        }
        set.applyTo(binding.root)
    }

    fun onTransitioned(expand: Boolean?) {
        // Collapsing leaves textLines at -1; this resets it to one line for false or null and does
        // nothing for true.
        if (expand != true) {
            textLines = 1
        }
    }

}
