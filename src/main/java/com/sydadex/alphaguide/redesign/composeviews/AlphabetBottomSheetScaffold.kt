@file:OptIn(ExperimentalMaterial3Api::class)

package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.FloatRange
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.modifiers.addSystemAndNavigationBarPadding
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.theme.AlphaTheme
import java.util.logging.Logger
import kotlin.math.abs

/**
 * A scaffold composable for building a bottom sheet layout with customizable container content
 * and optional animations for the container content and bottom sheet visibility.
 *
 * This composable wraps [BottomSheetScaffold] and provides an additional container for content
 * that can be customized with background images, colors, and padding. The container content can
 * also be animated as the bottom sheet is expanded or collapsed, improving the user experience
 * with smooth transitions.
 *
 * @param modifier The modifier to apply to the container of the bottom sheet scaffold.
 * @param scaffoldState The state representing the [BottomSheetScaffold] to configure bottom sheet behavior.
 * @param expandedTopSpaceMaxHeight The maximum top space for the expanded bottom sheet.
 * **PAY ATTENTION**: use this only if you have to set the max size container content indipendent from the screen size.
 * @param sheetMaxWidth The maximum width of the bottom sheet.
 * @param sheetShape The shape of the bottom sheet's visible area.
 * @param sheetContainerColor The container color of the bottom sheet.
 * @param sheetContentColor The preferred color for content inside the bottom sheet.
 * @param sheetTonalElevation The tonal elevation for the bottom sheet surface.
 * @param sheetShadowElevation The shadow elevation for the bottom sheet.
 * @param sheetDragHandle An optional composable to display a drag handle on the bottom sheet.
 * @param sheetSwipeEnabled Whether the bottom sheet can be swiped.
 * @param topBar An optional composable for a top bar to display at the top of the scaffold.
 * @param snackbarHost A composable for displaying a snackbar on the screen.
 * @param containerBackgroundImage An optional drawable resource ID for the container's background image.
 * @param containerHeight The height of the container content area.
 * @param containerBackgroundColor The background color of the container.
 * The default value is [AlphaTheme.colors.background] if [containerBackgroundImage] is null.
 * @param containerContentMinAlpha The minimum alpha value for the container content when animated.
 * @param enableContainerYAnimation Whether the container content should be animated on the Y-axis.
 * @param contentColor The preferred color for content inside the container.
 * @param addDefaultNavigationStatusBarPadding Whether to add padding for navigation and status bar areas.
 * @param includeDefaultTopMarginToContent Whether to include a default top margin to the container content.
 * @param contentHolderColumnPaddings The padding for the container content column.
 * @param contentHolderColumnArrangement The arrangement of the container content column.
 * @param defaultSheetPeekHeight The default peek height of the bottom sheet.
 * @param useDefaultSheetPeekHeight Whether to use the default peek height instead of calculating it based on [containerHeight].
 * @param sheetContent The content displayed within the bottom sheet.
 * @param contentScrollState The scroll state for the container content.
 * @param containerContent The content to be displayed inside the container.
 *
 * @Composable
 * If [addDefaultNavigationStatusBarPadding] is `true`, the content inside the scaffold will have padding
 * to avoid being hidden behind system UI elements like the status bar and navigation bars.
 *
 * @Composable anatomy:
 *  BoxWithConstraints {
 *    + ContainerBackgroundImage
 *    + BottomSheetScaffold {
 *       BottomSheetContent
 *      +  Column { (container content) }
 *    }
 *  }
 *
 */
@Composable
fun AlphabetBottomSheetScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { it != SheetValue.Hidden }
        )
    ),
    expandedTopSpaceMaxHeight: Dp = 0.dp,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetShape: Shape = BottomSheetDefaults.HiddenShape,
    sheetContainerColor: Color = BottomSheetDefaults.ContainerColor,
    sheetContentColor: Color = contentColorFor(sheetContainerColor),
    sheetTonalElevation: Dp = 0.dp,
    sheetShadowElevation: Dp = 0.dp,
    sheetDragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    sheetSwipeEnabled: Boolean = true,
    topBar: @Composable (() -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(hostState = it) },
    containerBackgroundImage: Int? = null,
    containerHeight: Dp = 400.dp,
    containerBackgroundColor: Color = if (containerBackgroundImage == null) AlphaTheme.colors.background else Color.Transparent,
    @FloatRange(from = 0.0, to = 1.0) containerContentMinAlpha: Float = 1f,
    enableContainerYAnimation: Boolean = false,
    contentColor: Color = contentColorFor(containerBackgroundColor),
    addDefaultNavigationStatusBarPadding: Boolean = false,
    includeDefaultTopMarginToContent: Boolean = true,
    contentHolderColumnPaddings: PaddingValues = PaddingValues(0.dp),
    contentHolderColumnArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    defaultSheetPeekHeight: Dp = BottomSheetDefaults.SheetPeekHeight,
    useDefaultSheetPeekHeight: Boolean = containerBackgroundImage == null,
    sheetContent: @Composable ColumnScope.() -> Unit,
    contentScrollState: ScrollState = rememberScrollState(),
    containerContent: @Composable ColumnScope.() -> Unit
) {
    // **********
    // The STATES
    // **********
    val topSpaceExpandedMaxHeight = remember {
        // This is the spacer height above sheetContent, driven by the sheet offset. It stays 0 dp
        // unless expandedTopSpaceMaxHeight is positive.
        mutableStateOf(0.dp)
    }
    val effectiveSheetPeekHeight = remember {
        mutableStateOf(0.dp)
    }
    val containerAlpha = remember {
        // This starts fully opaque, so the container is visible before the first offset is
        // available.
        mutableFloatStateOf(1f)
    }
    val containerYTranslation = remember {
        mutableFloatStateOf(0f)
    }
    // **********
    // CONTEXT INITIALIZATION
    // **********
    val context = LocalContext.current
    // **********
    // CONTAINER
    // **********
    BoxWithConstraints(
        modifier = Modifier
    ) {
        // **********
        // IMAGE BACKGROUND (for container)
        // **********
        containerBackgroundImage?.let {
            // The image is drawn first inside BoxWithConstraints, so it sits behind the scaffold.
            // With an image, containerBackgroundColor defaults to transparent, so the image shows
            // through.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(containerHeight)
                    .graphicsLayer {
                        // The state is read inside the graphicsLayer block, so translation changes
                        // update the layer without recomposing the Image.
                        translationY = containerYTranslation.floatValue
                    },
                painter = painterResource(id = it),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }
        // This is written during composition on every pass. Without the default, the peek fills
        // the space below the container, so the sheet's top edge meets the container's bottom. For
        // example, 800 dp available minus 400 dp of container gives a 400 dp peek.
        effectiveSheetPeekHeight.value = if(useDefaultSheetPeekHeight) {
            defaultSheetPeekHeight
        } else {
            this.maxHeight - containerHeight
        }
        // **********
        // BottomSheetScaffold
        // **********
        BottomSheetScaffold(
            modifier = modifier.conditional(addDefaultNavigationStatusBarPadding) {
                // Only the scaffold gets the system bar padding; the background image is not
                // padded.
                addSystemAndNavigationBarPadding(context)
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = effectiveSheetPeekHeight.value,
            sheetMaxWidth = sheetMaxWidth,
            sheetShape = sheetShape,
            sheetContainerColor = sheetContainerColor,
            sheetContentColor = sheetContentColor,
            sheetTonalElevation = sheetTonalElevation,
            sheetShadowElevation = sheetShadowElevation,
            sheetDragHandle = sheetDragHandle,
            sheetSwipeEnabled = sheetSwipeEnabled,
            topBar = topBar,
            snackbarHost = snackbarHost,
            containerColor = containerBackgroundColor,
            contentColor = contentColor,
            sheetContent = {
                if (expandedTopSpaceMaxHeight > 0.dp) {
                    // As the sheet rises, the spacer grows and pushes sheetContent down, limiting
                    // how high that content can go.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(topSpaceExpandedMaxHeight.value)
                    )
                }
                sheetContent()
            },
            content = { paddingValues ->
                CalculateAnimationIfRequired(
                    expandedTopSpaceMaxHeight = expandedTopSpaceMaxHeight,
                    containerContentMinAlpha = containerContentMinAlpha,
                    enableContainerYAnimation = enableContainerYAnimation,
                    sheetState = scaffoldState,
                    topSpaceExpandedMaxHeight = topSpaceExpandedMaxHeight,
                    containerAlpha = containerAlpha,
                    containerYTranslation = containerYTranslation
                )
                if(includeDefaultTopMarginToContent) {
                    // Reading floatValue here means each offset change recomposes the column with
                    // new alpha and translation.
                    AlphabetBottomSheetColumnWithMarginToTop(
                        containerAlpha = containerAlpha.floatValue,
                        containerYTranslation = containerYTranslation.floatValue,
                        contentHolderColumnPaddings = contentHolderColumnPaddings,
                        paddingValues = paddingValues,
                        contentScrollState = contentScrollState,
                        contentHolderColumnArrangement = contentHolderColumnArrangement,
                        containerBackgroundColor = containerBackgroundColor,
                        containerContent = containerContent
                    )
                } else {
                    AlphabetBottomSheetColumn(
                        containerAlpha = containerAlpha.floatValue,
                        containerYTranslation = containerYTranslation.floatValue,
                        contentHolderColumnPaddings = contentHolderColumnPaddings,
                        paddingValues = paddingValues,
                        contentScrollState = contentScrollState,
                        contentHolderColumnArrangement = contentHolderColumnArrangement,
                        containerBackgroundColor = containerBackgroundColor,
                        containerContent = containerContent
                    )
                }
            }
        )
    }
}

/**
 * This runs during composition of the scaffold content, on every pass, and writes the shared
 * states read by the image, the spacer and the column. It returns early when no effect is
 * requested, leaving alpha at 1, translation at 0 and the spacer at 0 dp.
 */
@Composable
private fun CalculateAnimationIfRequired(
    expandedTopSpaceMaxHeight: Dp,
    containerContentMinAlpha: Float,
    enableContainerYAnimation: Boolean,
    sheetState: BottomSheetScaffoldState,
    topSpaceExpandedMaxHeight: MutableState<Dp>,
    containerAlpha: MutableState<Float>,
    containerYTranslation: MutableState<Float>
) {
    // **********
    // CONTEXT INITIALIZATION
    // **********
    val density = LocalDensity.current
    // **********
    // The STATES
    // **********
    val maxSheetOffset = remember { mutableIntStateOf(0) }
    // **********
    // Skip when no animation is required
    // **********
    if (expandedTopSpaceMaxHeight <= 0.dp && containerContentMinAlpha >= 1f && !enableContainerYAnimation) return
    // Each effect is computed independently and only when its own parameter asks for it.
    try {
        // requireOffset throws IllegalStateException until the sheet has been measured and
        // anchored; the catch below leaves every state at its last value for that pass. The offset
        // is in pixels from the top, and toInt drops the fraction.
        val newSheetOffsetValue = sheetState.bottomSheetState.requireOffset().toInt()
        // The largest positive offset seen so far is kept as the fully lowered position, so it
        // only ever grows and a zero offset never replaces it. It is updated before the maths
        // below, so the current offset never exceeds it.
        if (newSheetOffsetValue > 0 && newSheetOffsetValue > maxSheetOffset.intValue) {
            maxSheetOffset.intValue = newSheetOffsetValue
        }
        // **********
        // Animation and expandedTopSpaceMaxHeight
        // **********
        if (expandedTopSpaceMaxHeight > 0.dp) {
            val expandedTopSpaceMaxHeightPx = with(density) {
                expandedTopSpaceMaxHeight.toPx()
            }
            // Pixels of sheet travel per pixel of spacer. For example, a 1200 px max offset and
            // 100 dp at density 3 (300 px) gives ratio 4. At offset 400 the travel is 800 px, so
            // the spacer is 200 px, about 66.7 dp. At offset 0 the spacer reaches the full 100 dp.
            val ratio = maxSheetOffset.intValue / expandedTopSpaceMaxHeightPx
            topSpaceExpandedMaxHeight.value = with(density) {
                (abs(maxSheetOffset.intValue - newSheetOffsetValue) / ratio).toDp()
            }
        }
        // **********
        // Animation and containerContentMinAlpha
        // **********
        if (containerContentMinAlpha < 1f) {
            // Alpha is one minus the fraction of travel, floored at containerContentMinAlpha. For
            // example, a 1200 px max with offset 600 gives |600 / 1200 - 1| = 0.5. With a 0.7
            // minimum the result becomes 0.7.
            containerAlpha.value =
                abs(abs(maxSheetOffset.intValue - newSheetOffsetValue).toFloat() / maxSheetOffset.intValue - 1).let {
                    if (it < containerContentMinAlpha) containerContentMinAlpha
                    else it
                }
        }
        // **********
        // Animation and enableContainerYAnimation
        // **********
        if (enableContainerYAnimation) {
            // The container moves up by a tenth of the sheet's travel. For example, 800 px of
            // travel gives -80 px. The same value shifts the background image, so image and column
            // stay aligned.
            containerYTranslation.value =
                -1 * ((abs(maxSheetOffset.intValue - newSheetOffsetValue)) * 0.1f)
        }
    } catch (e: IllegalStateException) {
        // The sheet offset is not available yet
        return
    }
}

/**
 * This column wraps its content height, so the caller's arrangement applies directly to
 * containerContent.
 */
@Composable
private fun AlphabetBottomSheetColumn(
    containerAlpha: Float,
    containerYTranslation: Float,
    contentHolderColumnPaddings: PaddingValues,
    paddingValues: PaddingValues,
    contentScrollState: ScrollState,
    contentHolderColumnArrangement: Arrangement.Vertical,
    containerBackgroundColor: Color,
    containerContent: @Composable ColumnScope.() -> Unit
) {
    // The bottom padding comes from the scaffold and equals the sheet peek height, so the last
    // items can scroll clear of the peeking sheet. The caller's paddings are applied outside the
    // scroll, so they do not scroll away.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(containerBackgroundColor)
            .padding(contentHolderColumnPaddings)
            .padding(bottom = paddingValues.calculateBottomPadding())
            .verticalScroll(contentScrollState)
            .alpha(containerAlpha)
            .graphicsLayer {
                translationY = containerYTranslation
            },
        verticalArrangement = contentHolderColumnArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        containerContent()
    }
}

@Composable
private fun AlphabetBottomSheetColumnWithMarginToTop(
    containerAlpha: Float,
    containerYTranslation: Float,
    contentHolderColumnPaddings: PaddingValues,
    paddingValues: PaddingValues,
    contentScrollState: ScrollState,
    contentHolderColumnArrangement: Arrangement.Vertical,
    containerBackgroundColor: Color,
    containerContent: @Composable ColumnScope.() -> Unit
) {
    // This column fills the whole space and puts a fixed 24 dp gap before the content, inside the
    // scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(containerBackgroundColor)
            .padding(contentHolderColumnPaddings)
            .padding(bottom = paddingValues.calculateBottomPadding())
            .verticalScroll(contentScrollState)
            .alpha(containerAlpha)
            .graphicsLayer {
                translationY = containerYTranslation
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The caller's arrangement is applied only in this nested column, so spacedBy gaps never
        // add to the 24 dp spacer above it.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = contentHolderColumnArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            containerContent()
        }
    }
}

@Preview
@Composable
private fun AlphabetBottomSheetScaffoldPreview() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.redesign.composeviews.AlphabetBottomSheetScaffoldKt: void AlphabetBottomSheetScaffoldPreview(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.redesign.composeviews.AlphabetBottomSheetScaffoldKt: void AlphabetBottomSheetScaffoldPreview(androidx.compose.runtime.Composer,int)")
}
