/*
 * Wraps the Material Scaffold so screens get a scrolling content column and an optional bottom bar
 * that can sit on a shadowed Surface while more content remains below. The caller's scroll state
 * is shared by two parts: it is handed to the content column, and a LaunchedEffect watches it to
 * set shouldShowShadow. That flag then decides whether the bottom bar Surface gets customShadow.
 * The content is placed in AlphabetColumnWithTopMargin or AlphabetColumn, and both receive the
 * Scaffold's inner padding.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.modifiers.addSystemAndNavigationBarPadding
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.modifiers.customShadow
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import java.util.logging.Logger

/**
 * Most parameters go straight to Scaffold. A caller passing its own scrollState must use it only
 * for this screen's content column, because the shadow logic reads that same state. The bottom bar
 * has three modes: padded Surface with shadow support, a plain column, or nothing when
 * isBottomBarEnabled is false.
 */
@Composable
fun AlphabetScaffold(
    modifier: Modifier = Modifier,
    applySystemPadding: Boolean = false,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    isBottomBarEnabled: Boolean = true,
    showBottomBarShadow: Boolean = true,
    bottomBar: @Composable ColumnScope.() -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: @Composable (ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Shape = MaterialTheme.shapes.large,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    drawerBackgroundColor: Color = MaterialTheme.colors.surface,
    drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
    drawerScrimColor: Color = DrawerDefaults.scrimColor,
    backgroundColor: Color = MaterialTheme.colors.background,
    includeDefaultTopMarginToContent: Boolean = true,
    contentColor: Color = contentColorFor(backgroundColor),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    contentArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit
) {
    val bottomShadowVisibility = remember { MutableTransitionState(false) }
    // This is read during composition but is not an effect key, so switching theme alone does not
    // rerun the effect. The shadow flag only catches up after the scroll value or maxValue
    // changes.
    val isLightTheme = AlphaTheme.colors.isLight
    // This starts false, so the first frame draws no shadow until the effect below has run once.
    var shouldShowShadow by remember { mutableStateOf(false) }

    // The bottom bar shadow is shown only while scrollable content remains below
    LaunchedEffect(scrollState.maxValue, scrollState.value) {
        // A maxValue of 0 means the content fits without scrolling.
        val isScrollable = scrollState.maxValue != 0
        // Example: with maxValue 600 and value 200, the content is scrollable and not at the
        // bottom, so both flags become true (shouldShowShadow only in light theme). At value 600
        // both become false.
        val isAtBottom = scrollState.value == scrollState.maxValue
        bottomShadowVisibility.targetState = isScrollable && !isAtBottom
        shouldShowShadow = (isScrollable && !isAtBottom) && isLightTheme
    }

    // The context is captured here because addSystemAndNavigationBarPadding needs it inside the
    // conditional modifier lambda.
    val context = LocalContext.current

    Scaffold(
        modifier = modifier.conditional(applySystemPadding) {
            // This runs only when applySystemPadding is true. Otherwise the caller's modifier is
            // used unchanged.
            addSystemAndNavigationBarPadding(context)
        },
        scaffoldState = scaffoldState,
        topBar = topBar,
        bottomBar = {
            if (isBottomBarEnabled && showBottomBarShadow) {
                // The Surface uses backgroundColor, so the bar matches the screen behind it. Its
                // modifier adds customShadow only while shouldShowShadow is true, with a negative
                // vertical offset and an 8dp blur.
                Surface(
                    modifier = Modifier.conditional(shouldShowShadow) {
                        customShadow(
                            alpha_light_grey,
                            offsetY = (-1).dp,
                            blurRadius = 8.dp
                        )
                    },
                    color = backgroundColor
                ) {
                    // Fixed padding of 32dp on the sides and bottom and 16dp on top, plus 16dp
                    // spacing between children. Callers of this mode should not add their own
                    // outer padding.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        bottomBar()
                    }
                }
            } else if (isBottomBarEnabled) {
                // When showBottomBarShadow is false, the bar gets no padding and no spacing, so
                // the caller's bottomBar content controls its own layout.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    bottomBar()
                }
            }
        },
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        isFloatingActionButtonDocked = isFloatingActionButtonDocked,
        drawerContent = drawerContent,
        drawerGesturesEnabled = drawerGesturesEnabled,
        drawerShape = drawerShape,
        drawerElevation = drawerElevation,
        drawerBackgroundColor = drawerBackgroundColor,
        drawerContentColor = drawerContentColor,
        drawerScrimColor = drawerScrimColor,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        content = {
            if (includeDefaultTopMarginToContent) {
                // `it` is the Scaffold's inner PaddingValues, which reserves room for the top and
                // bottom bars. contentPadding is passed separately for the inner content column.
                // The same scrollState is passed here so the shadow tracks this column.
                AlphabetColumnWithTopMargin(
                    contentHolderColumnPaddings = contentPadding,
                    padding = it,
                    scrollState = scrollState,
                    contentHolderColumnArrangement = contentArrangement,
                    color = backgroundColor,
                    content = content
                )
            } else {
                // Same wiring as above but without the default top margin, chosen when
                // includeDefaultTopMarginToContent is false.
                AlphabetColumn(
                    contentHolderColumnPaddings = contentPadding,
                    padding = it,
                    scrollState = scrollState,
                    contentHolderColumnArrangement = contentArrangement,
                    color = backgroundColor,
                    content = content
                )
            }
        }
    )
}

@Preview
@Composable
fun AlphabetScaffoldPreview() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.AlphabetScaffoldKt: void AlphabetScaffoldPreview(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.AlphabetScaffoldKt: void AlphabetScaffoldPreview(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
fun BottomBarPreview() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.AlphabetScaffoldKt: void BottomBarPreview(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.AlphabetScaffoldKt: void BottomBarPreview(androidx.compose.runtime.Composer,int)")
}

@Preview
@Composable
fun BottomBarPreviewDark() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.core.common.AlphabetScaffoldKt: void BottomBarPreviewDark(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.core.common.AlphabetScaffoldKt: void BottomBarPreviewDark(androidx.compose.runtime.Composer,int)")
}
