/*
 * A compound view with a header line over content text, an optional trailing button shown as
 * either an image or text, and an optional bottom divider. The constructor inflates the layout
 * into the view and then reads the XML attributes through the property setters. Each setter both
 * stores its value and updates the bound views. Setting the image or text button to non-null hides
 * the other one, so the last one set is the one shown. Two binding adapters let data binding set
 * the content text and a drawable button.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2ContractGeneralFieldBinding
import com.sydadex.alphaguide.utils.getColorOrNull
import com.sydadex.alphaguide.utils.getResourceIdOrNull
import com.sydadex.alphaguide.utils.logInfo

class TextViewWithPreText : ConstraintLayout {
    /**
     * Assigned in the constructor before readAttrs, since every setter below touches it.
     */
    lateinit var binding: D2ContractGeneralFieldBinding

    /**
     * Each shorter constructor delegates down to the four-argument one, so inflation and attribute
     * reading happen exactly once.
     */
    constructor(c: Context) : this(c, null)

    constructor(c: Context, attrSet: AttributeSet?) : this(c, attrSet, 0)

    constructor(c: Context, attrSet: AttributeSet?, d: Int = 0) : this(c, attrSet, d, 0)

    constructor(c: Context, attrSet: AttributeSet?, d: Int = 0, dr: Int = 0) : super(c, attrSet, d, dr) {
        binding = D2ContractGeneralFieldBinding.inflate(
            LayoutInflater.from(c), this, true
        )
        readAttrs(attrSet)
    }

    var headerText: String? = null
        set(value) {
            field = value
            binding.fieldHeader.text = value
        }

    @ColorInt
    var headerColor: Int? = null
        set(value){
            field = value
            // A null colour leaves the current text colour unchanged, and contentColor behaves the
            // same way.
            value?.let {binding.fieldHeader.setTextColor(it)}
        }

    var contentText: String? = null
        set(value) {
            logInfo(this, "setContentText", value)
            field = value
            binding.fieldContent.text = value
        }

    @ColorInt
    var contentColor: Int? = null
        set(value){
            field = value
            value?.let {binding.fieldContent.setTextColor(it)}
        }

    @DrawableRes var drawableButton: Int? = null
        set(value) {
            field = value
            // Null hides only the image button and leaves the text button's visibility as it was.
            if(value == null) {
                logInfo(this, "hide binding.imagebutton", binding.imagebutton)
                binding.imagebutton.visibility = View.GONE;
            }else{
                logInfo(this, "set drawableButton", value)
                binding.imagebutton.setImageResource(value)
                binding.textbutton.visibility = View.GONE;
                binding.imagebutton.visibility = View.VISIBLE;
            }
        }

    /**
     * Works like the drawableButton setter but takes a Drawable, and it does not update the
     * drawableButton field, which can keep an older resource id.
     */
    fun setDrawableButton(d: Drawable?) {
        if(d == null) {
            logInfo(this, "hide binding.imagebutton", binding.imagebutton)
            binding.imagebutton.visibility = View.GONE;
        }else{
            logInfo(this, "set drawableButtonDrawable")
            binding.imagebutton.setImageDrawable(d)
            binding.textbutton.visibility = View.GONE;
            binding.imagebutton.visibility = View.VISIBLE;
        }
    }

    var textButton: String? = null
        set(value) {
            field = value
            // Null hides only the text button and leaves the image button's visibility as it was.
            if(value == null) {
                logInfo(this, "hide binding.textbutton", binding.textbutton)
                binding.textbutton.visibility = View.GONE;
            }else{
                logInfo(this, "set binding.textbutton", value)
                binding.textbutton.text = value
                binding.imagebutton.visibility = View.GONE;
                binding.textbutton.visibility = View.VISIBLE;
            }
        }
    /**
     * One state list sets both the text button's colour and the image button's tint; null leaves
     * both unchanged.
     */
    var buttonColor: ColorStateList? = null
        set(value){
            field = value
            value?.let {
                binding.textbutton.setTextColor(it)
                binding.imagebutton.imageTintList = value
            }
        }

    var showBottomDivider: Boolean = false
        set(value){
            field = value
            binding.bottomLine.visibility = if(value) View.VISIBLE else View.GONE
        }


    var buttonClickListener: (() -> Unit)? = null
        set(value){
            field = value
            // Each click runs the value captured here, so after setting null the buttons stay
            // clickable but a click does nothing.
            binding.textbutton.setOnClickListener { value?.let { value.invoke() } }
            binding.imagebutton.setOnClickListener { value?.let { value.invoke() } }
        }

    /**
     * drawableButton is applied before textButton, so when the attributes give both, the text
     * button is shown and the image hidden; when neither is given, both are hidden.
     */
    private fun readAttrs(attrSet: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrSet, R.styleable.TextViewWithPreText)
        headerText = a.getString(R.styleable.TextViewWithPreText_preText)
        headerColor = a.getColorOrNull(R.styleable.TextViewWithPreText_headerColor)
        contentText = a.getString(R.styleable.TextViewWithPreText_contentText)
        contentColor = a.getColorOrNull(R.styleable.TextViewWithPreText_contenTextColor)
        drawableButton = a.getResourceIdOrNull(R.styleable.TextViewWithPreText_drawableButton)
        buttonColor = a.getColorStateList(R.styleable.TextViewWithPreText_buttonColor)
        textButton = a.getString(R.styleable.TextViewWithPreText_textButton)
        // The divider stays hidden unless the attribute is true.
        showBottomDivider = a.getBoolean(R.styleable.TextViewWithPreText_showBottomDivider, false)
        a.recycle()
    }
}

/**
 * Goes through the contentText setter, so data-bound values update the content view.
 */
@BindingAdapter("contentText")
fun TextViewWithPreText.bindContentText(value: String?){
    contentText = value
}

/**
 * Shares the name bindContentText with the adapter above but takes a Drawable; it handles the
 * drawableButton attribute, and a null hides the image button.
 */
@BindingAdapter("drawableButton")
fun TextViewWithPreText.bindContentText(value: Drawable?){
    setDrawableButton(value)
}
