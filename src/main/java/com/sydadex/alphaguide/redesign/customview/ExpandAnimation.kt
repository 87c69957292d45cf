/*
 * Grows a view's layout height from zero toward a target height as the animation progresses, and
 * requests a new layout on each frame.
 */
package com.sydadex.alphaguide.redesign.customview

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation (private val view: View, private val targetHeight: Int)
    : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // For example, a target of 396 at progress 0.25 gives a height of 99.
        view.layoutParams.height = if(interpolatedTime == 1f)
            targetHeight
            else (targetHeight * interpolatedTime).toInt()
            view.requestLayout()
    }

    override fun willChangeBounds() : Boolean {
        return true
    }
}
