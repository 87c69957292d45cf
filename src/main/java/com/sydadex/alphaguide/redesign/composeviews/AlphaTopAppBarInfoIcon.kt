package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

/**
 * Info icon for compose.
 *
 * Use XML example:
 * ```
 <FrameLayout
     android:layout_width="wrap_content"
     android:layout_height="wrap_content"
     android:padding="21dp">

     <androidx.compose.ui.platform.ComposeView
         android:id="@+id/top_app_bar_compose_info_icon"
         android:layout_width="wrap_content"
         android:layout_height="wrap_content"/>

 </FrameLayout>
```
Use Activity/Fragment setContent example:
```
findViewById<ComposeView>(R.id.top_app_bar_compose_info_icon).setContent {
    AlphaTopAppBarInfoIcon()
}
```
Clickhandling:
`findViewById<ComposeView>(R.id.top_app_bar_compose_info_icon).setOnClickListener {[...]}`


 */
@Composable
fun AlphaTopAppBarInfoIcon() {
    // A null contentDescription leaves the icon out of accessibility. Clicks belong to the hosting
    // ComposeView, and alpha_blue tints the whole drawable.
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        tint = alpha_blue
    )
}
