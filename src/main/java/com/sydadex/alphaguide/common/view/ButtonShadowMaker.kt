package com.sydadex.alphaguide.common.view

import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the button shadow state for the ScrollView set last: the shadow shows while that view can
 * still scroll down, and is updated on every scroll and layout pass.
 */
class ButtonShadowMaker : ButtonShadowContract {
    private val shadowState = mutableStateOf(false)
    private var scrollView: ScrollView? = null

    @Composable
    override fun getButtonShadowState(): State<Boolean> = shadowState

    override fun setScrollView(scrollView: ScrollView) {
        this.scrollView = scrollView
        scrollView.viewTreeObserver.addOnScrollChangedListener { update(scrollView) }
        scrollView.viewTreeObserver.addOnGlobalLayoutListener { update(scrollView) }
        update(scrollView)
    }

    private fun update(scrollView: ScrollView) {
        if (scrollView === this.scrollView) {
            shadowState.value = scrollView.canScrollVertically(1)
        }
    }
}
