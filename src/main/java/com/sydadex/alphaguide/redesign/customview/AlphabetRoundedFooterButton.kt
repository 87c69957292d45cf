/*
 * Rounded variant of the footer button: a rounded blue background when idle and an animated
 * progress drawable while loading, switched only through loading().
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.sydadex.alphaguide.R

class AlphabetRoundedFooterButton : AppCompatButton {
    var loading: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background = ContextCompat.getDrawable(context, R.drawable.button_rounded_blue_anim_bg_colors)
    }

    /**
     * Always ties isEnabled to the loading state. When loading ends, the rounded background is restored.
     */
    fun loading( loading: Boolean) {
        if (loading) {
            background =
                ContextCompat.getDrawable(context, R.drawable.progresstest_animated)
            (background as? AnimatedVectorDrawable)?.start()
            isEnabled = false
        } else {
            (background as? AnimatedVectorDrawable)?.reset()
            background = ContextCompat.getDrawable(context, R.drawable.button_rounded_blue_anim_bg_colors)
            isEnabled = true
        }
    }

}
