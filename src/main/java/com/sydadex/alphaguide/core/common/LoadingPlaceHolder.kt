package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.compositionlocal.LocalLoading
import com.google.accompanist.placeholder.material.placeholder

/**
 * Shows a rounded shimmer placeholder only while LocalLoading is true at the place where the
 * modifier is used.
 */
fun Modifier.placeholder(): Modifier = composed {
    this.placeholder(
        visible = LocalLoading.current,
        shape = RoundedCornerShape(8.dp),
        highlight = LoadingPlaceholder.highlight()
    )
}
