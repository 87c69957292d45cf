package com.sydadex.alphaguide.common.view

import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * A screen whose bottom button casts a shadow while its ScrollView has content below the visible
 * area.
 */
interface ButtonShadowContract {
    @Composable
    fun getButtonShadowState(): State<Boolean>

    fun setScrollView(scrollView: ScrollView)
}
