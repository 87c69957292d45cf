/*
 * Turns off touch handling at both the intercept step and the touch step.
 */
package com.sydadex.alphaguide.forms.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager the user cannot swipe: pages change only through setCurrentItem.
 */
class NoInteractionViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Returning false never takes gestures from child views, so taps on page content still reach
     * them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Returning false declines every event that reaches the pager itself, so drags do nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
