/*
 * Custom button that swaps its background between a blue color drawable and an animated progress
 * drawable; loading() is the only switch and by default also disables the button while loading and
 * re-enables it afterwards.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.sydadex.alphaguide.R

class AlphabetFooterButton : AppCompatButton {
    var loading: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background = ContextCompat.getDrawable(context, R.drawable.button_blue_anim_bg_colors)
    }

    /**
     * Pass changeEnabledValue = false to leave isEnabled as it is, for callers that manage
     * enabling themselves.
     */
    fun loading(loading: Boolean, changeEnabledValue : Boolean = true) {
        if (loading) {
            background =
                ContextCompat.getDrawable(context, R.drawable.progresstest_animated)
            (background as? AnimatedVectorDrawable)?.start()
            if (changeEnabledValue) isEnabled = false
        } else {
            background =
                ContextCompat.getDrawable(context, R.drawable.button_blue_anim_bg_colors)
            (background as? AnimatedVectorDrawable)?.reset()
            if (changeEnabledValue) isEnabled = true
        }
    }
}
