package com.sydadex.alphaguide.core.compositionlocal

import androidx.compose.runtime.compositionLocalOf

/**Can be used to indicate whether placeholders with animations for loading shall be shown.**/
val LocalLoading = compositionLocalOf(
    defaultFactory = { false }
)
