/*
 * Shows a full-screen message inside a bottom sheet, with either a drawable painted behind it or a
 * looping video resource playing behind it. The image and video entry points differ only in the
 * isBackgroundVideo flag they pass to AlphabetFullScreen, which owns the sheet state and
 * visibility flag and composes FullScreenView as the sheet content. FullScreenView stacks the
 * background, an optional black dim layer and a transparent scaffold holding a close icon, a
 * header and a bottom button. The close icon runs a lambda that animates the sheet out before
 * clearing the visibility flag and calling the caller's close action.
 */
package com.sydadex.alphaguide.redesign.composeviews

import android.net.Uri
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIcon
import com.sydadex.alphaguide.common.view.SuccessScreenPreTextHeader
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import kotlinx.coroutines.launch

/**
 * Passes isBackgroundVideo as false, so backgroundResUrl is treated as a drawable and painted
 * stretched behind the content.
 */
@Composable
fun AlphabetFullScreenImage(modifier: Modifier = Modifier, title: String? = "", subTitle: String? = "", topIcon: Int? = null, body: String? = "", buttonText: String? = "", backgroundResUrl: Int, dimValue: Float = 0f, onCloseAction :() -> Unit, buttonAction: () -> Unit = {})
{
    AlphabetFullScreen(modifier, title, subTitle, topIcon, body, buttonText, backgroundResUrl, false, dimValue, onCloseAction, buttonAction)
}

/**
 * Passes isBackgroundVideo as true, so backgroundResUrl must be a resource that ExoPlayer can play
 * through an android.resource URI.
 */
@Composable
fun AlphabetFullScreenVideo(modifier: Modifier = Modifier, title: String? = "", subTitle: String? = "", topIcon: Int? = null, body: String? = "", buttonText: String? = "", backgroundResUrl: Int, dimValue: Float = 0f, closeAction :() -> Unit, buttonAction: () -> Unit = {})
{
    AlphabetFullScreen(modifier, title, subTitle, topIcon, body, buttonText, backgroundResUrl, true, dimValue, closeAction, buttonAction)
}

@kotlin.OptIn(ExperimentalMaterial3Api::class)
@OptIn(UnstableApi::class)
@Composable
fun AlphabetFullScreen(modifier: Modifier, title: String?, subTitle: String?, topIcon: Int?, body: String?, buttonText: String?, backgroundResUrl: Int, isBackgroundVideo: Boolean, dimValue: Float, closeAction :() -> Unit, buttonAction: () -> Unit)
{
    // Saved across configuration changes, so a sheet that has been closed stays closed; it starts
    // true, so the sheet shows on first composition.
    val showSheet = rememberSaveable {
        mutableStateOf(true)
    }
    val coroutineScope = rememberCoroutineScope()

    // The sheet opens fully expanded with no half-height stop, and any proposed change to Hidden
    // is refused, so it does not settle hidden from a drag.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden })

    // Keyed on all four inputs, so a new closeAction instance rebuilds the lambda.
    // invokeOnCompletion runs after the hide animation ends or the job is cancelled. The flag is
    // cleared only then, because removing the modal earlier would cut the animation short.
    // closeAction is called last.
    val closeBottomSheetLambda : () -> Unit = remember(coroutineScope, sheetState, showSheet, closeAction) {
        {
            coroutineScope.launch {
                sheetState.hide()
            }
            .invokeOnCompletion {
                showSheet.value = false
                closeAction()
            }
        }
    }

    // When false, nothing below is composed, so any background video player leaves composition and
    // is released.
    if (showSheet.value) {
        // The close icon receives closeBottomSheetLambda rather than the caller's closeAction, so
        // closing always goes through the hide animation first.
        AlphabetBottomSheetModal(content = {
           FullScreenView(modifier, title, subTitle, topIcon, body, buttonText, backgroundResUrl, isBackgroundVideo = isBackgroundVideo, dimValue, closeAction = closeBottomSheetLambda, buttonAction)
        },
            onDismissRequest = {

            },
            modalBottomSheet = sheetState
        )
    }
}

@OptIn(UnstableApi::class)
@Composable
fun FullScreenView(
    modifier: Modifier,
    title: String?,
    subTitle: String?,
    topIcon: Int?,
    body: String?,
    buttonText: String?,
    backgroundResUrl: Int,
    isBackgroundVideo: Boolean,
    dimValue: Float,
    closeAction: () -> Unit,
    buttonAction: () -> Unit
) {
    // In the video branch the box has no paint, and the player is added as its first child so it
    // draws beneath the later layers.
    Box (
        modifier = if (isBackgroundVideo) modifier.fillMaxSize() else
        modifier
            .fillMaxSize()
            .paint(
                painterResource(id = backgroundResUrl),
                contentScale = ContentScale.FillBounds
            )
    ) {
        //Video
        if (isBackgroundVideo) {
            ShowBackgroundVideo(backgroundResUrl)
        }

        //Dim background if needed.
        if (dimValue > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = dimValue))
            )
        }

        // Composed last, so it draws above the background and the dim layer. Its transparent
        // colours keep those layers visible.
        AlphabetScaffold(
            Modifier.fillMaxSize(),
            true,
            topBar = {
                AlphaTopAppBar(
                    title = "",
                    backgroundColor = Color.Transparent,
                    navigationAction = {},
                    actions = {
                        IconButton(onClick = {
                            closeAction()
                        }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_ico_close),
                                contentDescription = "Close",
                                tint = AlphaTheme.colors.onBackground
                            )
                        }
                    }
                )
            },
            bottomBar = {
                ButtonMediumPrimaryOnDark(title = buttonText ?: "", onClick = {
                    buttonAction()
                })
            },
            backgroundColor = Color.Transparent,
            contentArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = 32.dp)
        ) {
            // A null topIcon falls back to ic_new_car. body, not subTitle, fills the header's
            // subTitle slot.
            SuccessScreenHeader(
                icon = {
                    SuccessScreenHeaderIcon(
                        iconRes = topIcon ?: R.drawable.ic_new_car,
                        tint = AlphaTheme.colors.onBackground
                    )
                },
                content =  {
                    SuccessScreenPreTextHeader(
                        preHeader = "",
                        header = title ?: "",
                        subTitle = body ?: ""
                    ) {
                    }
                }
            )
        }
    }
}

@OptIn(UnstableApi::class)
@Composable
fun ShowBackgroundVideo(backgroundResUrl: Int) {
    val context = LocalContext.current
    // Builds a URI from the package name and the numeric resource id. No file path or name is
    // involved.
    val mediaItem = MediaItem.fromUri(
        Uri.parse("android.resource://${context.packageName}/$backgroundResUrl")
    )
    // Remembered without keys, so one player lives as long as this call stays in composition. A
    // new resource id swaps its item through the effect below instead of creating a new player.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = true
            repeatMode = androidx.media3.common.Player.REPEAT_MODE_ALL
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
    }

    // MediaItem compares by value, so recompositions with the same resource do not relaunch this
    // effect or re-prepare the player.
    LaunchedEffect(mediaItem) {
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    // The Unit key means release happens only when leaving composition. This pairs with the
    // remembered player, which cannot be used after release.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }

    // Remembered so the AndroidView factory always returns the same view. play() runs once when
    // the view is created; playWhenReady already starts playback as soon as the effect above has
    // prepared the item.
    val playerView = remember {
        PlayerView(context).apply {
            player = exoPlayer
            hideController()  // Hide playback controls
            useController = false // Disable user interaction with the video player
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Ensure the video fills the screen
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }.also { exoPlayer.play() }
    }

    // There is no update block, so the view is configured only once, by the remembered instance.
    AndroidView(
        factory = { playerView },
        modifier = Modifier.fillMaxSize()
    )
}

@Preview
@Composable
fun AlphabetFullScreenPreview() {
}
