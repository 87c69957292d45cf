/*
 * Draws part of a circle outline as a thin, anti-aliased stroke in the app's white colour. The
 * sweep comes from the public angle field, which CircleAngleAnimation changes frame by frame. The
 * start angle stays 0, so arcs begin at the 3 o'clock position and run clockwise.
 */
package com.sydadex.alphaguide.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sydadex.alphaguide.R

class Circle(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint()
    private val rect: RectF
    private var startAnglePoint: Float = 0.toFloat()
    var angle: Float = 0.toFloat()

    init {

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = ContextCompat.getColor(context, R.color.Alpha_white)

        // Makes the arc's bounds span 98 dp in pixels: at density 2.0 the rectangle runs from 3 to
        // 196, and the 3 px inset keeps the stroke from being clipped.
        val width = 98.toFloat() * context.resources?.displayMetrics?.density!!
        val height = 98.toFloat() * context.resources?.displayMetrics?.density!!

        rect = RectF(
            3f, 3f,
            width, height
        )
        angle = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rect, startAnglePoint, angle, false, paint)
    }
}
