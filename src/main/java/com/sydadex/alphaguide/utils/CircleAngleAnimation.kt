/*
 * Moves a Circle's sweep in a straight line from the angle it had when this animation was created
 * to newAngle, and asks for a layout pass on every frame.
 */
package com.sydadex.alphaguide.utils

import android.view.animation.Animation
import android.view.animation.Transformation

class CircleAngleAnimation(val circle: Circle, val newAngle: Float) : Animation() {

    private val oldAngle: Float = circle.angle

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        val angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime)
        circle.angle = angle
        circle.requestLayout()
    }
}
