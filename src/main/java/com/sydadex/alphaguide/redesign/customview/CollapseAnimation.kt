/*
 * Shrinks a view's layout height toward zero as the animation progresses, then hides the view with
 * GONE on the final frame.
 */
package com.sydadex.alphaguide.redesign.customview

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(private val view: View, private val initialHeight: Int)
    : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        when (interpolatedTime) {
            1f -> {
                view.visibility = View.GONE
            }
            else -> {
                // With initialHeight 300 and progress 0.5, the height becomes 300 - 150 = 150.
                view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
    }

    override fun willChangeBounds() : Boolean {
        return true
    }
}
