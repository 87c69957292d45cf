/*
 * Builds the onboarding welcome screen: a full-screen splash video, a modal bottom sheet for
 * account creation, and pieces for the logo, the sign-in and create-account buttons and a
 * demo-mode dialog. OnboardingWelcomeScreen sets the system bar colours, clears user data through
 * the view model and blocks back navigation. It also passes bottom-sheet show and hide lambdas,
 * launched in one remembered coroutine scope, to the sheet and page content. VideoPlayer keeps one
 * ExoPlayer for as long as it stays in composition and releases it on disposal. TitleIcon fades
 * and slides the logo in on first composition and counts taps on it before calling its dialog
 * callback.
 */
package com.sydadex.alphaguide.onboarding

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.modifiers.noRippleClickable
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Shows the demo-mode market selector inside a dark-themed Dialog. Dismissing the dialog calls
 * onDismiss, and the chosen market code is passed on through onMarketSelected.
 */
@Composable
fun showDemoModeMarketSelector(
    onDismiss: () -> Unit,
    onMarketSelected: (marketCode: String) -> Unit,
    marketRepository: MarketRepositoryContract = koinInject()
) {
    AlphabetTheme(darkTheme = true) {
        Dialog(onDismissRequest = { onDismiss() }) {
            // Passing the repository first resolves to another overload, because this function's
            // first parameter is a function, so this call does not recurse.
            showDemoModeMarketSelector(marketRepository, onMarketSelected)
        }
    }
}
@Composable
fun OnboardingWelcomeScreen(
    onSignIn: () -> Unit,
    onCreateAccount: (CreateAccountType) -> Unit,
    viewModel: OnboardingViewModel = koinViewModel(),
    onDemoMode: (marketCode: String) -> Unit,
) {
    RegisterComposeScreenTracking(AnalyticsKeys.Onboarding.WelcomeView.opened)
    val systemUiController = rememberSystemUiController()
    // Makes the status and navigation bars transparent with light icons. The next call then
    // overrides only the navigation bar to alpha_black, so these two calls must keep this order.
    // Both run again on every recomposition.
    systemUiController.setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = false
    )

    systemUiController.setNavigationBarColor(
        color = alpha_black,
        darkIcons = false
    )

    // Called directly in the composable body, so it runs on every recomposition of this screen,
    // not just once.
    viewModel.clearUserData()

    // An enabled handler with an empty body consumes system back presses, so back does nothing
    // while this screen is shown.
    BackHandler(true) {
        // Do nothing
    }

    val coroutineScope = rememberCoroutineScope()

    // With skipHalfExpanded and HalfExpanded rejected by confirmValueChange, the sheet only moves
    // between Hidden and Expanded.
    val state = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // The trailing Unit makes the lambda type () -> Unit instead of returning the launched Job,
    // which matches the callback parameters it is passed to.
    val openMarketBottomSheet = {
        coroutineScope.launch { state.show() }
        Unit
    }
    val hideBottomSheetCallback = {
        coroutineScope.launch { state.hide() }
        Unit
    }

    // Both flags are remembered so the content can toggle them without losing them on
    // recomposition. The content reads and writes them as MutableState.
    val openDialog = remember { mutableStateOf(false) }
    val showDemoModeMarketSelector = remember { mutableStateOf(false) }

    AlphabetTheme(darkTheme = true) {
        // The video is emitted before the sheet layout inside the same theme block.
        VideoPlayer(getUriForSplashVideo())
        ModalBottomSheetLayout(
            modifier = Modifier
                .navigationBarsPadding()
                .systemBarsPadding(),
            sheetContent = {
                with(OnboardingWelcomeScreenSheetContent(
                    closeBottomSheet = hideBottomSheetCallback,
                    onCreateAccount = onCreateAccount
                )) { Content() }
            },
            sheetState = state,
            sheetShape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            sheetBackgroundColor = AlphaTheme.colors.surface,
            scrimColor = AlphaTheme.colors.surface.copy(alpha = 0.42f)
        ) {
            // Receives the two mutable flags, the demo and sign-in callbacks, and the lambda that
            // opens the account bottom sheet.
            OnboardingWelcomeScreenContent(
                openDialog,
                showDemoModeMarketSelector,
                onDemoMode,
                onSignIn,
                openMarketBottomSheet
            ).Content()
        }
    }
}
/**
 * Opt-in is needed for the media3 APIs marked UnstableApi that are used below.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(uri: Uri) {
    val context = LocalContext.current

    // remember has no key, so the player and its media source are built once. A later change to
    // uri does not rebuild them.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            // The outer DefaultDataSource.Factory takes a second DefaultDataSource.Factory as its
            // base factory. The progressive source then reads the URI through it.
            val dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultDataSource.Factory(context)
            )
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            // The media source must be set before prepare(), which starts loading it.
            setMediaSource(mediaSourceFactory)
            prepare()
        }
    }

    // These settings are reapplied on every recomposition. The video starts once it is ready,
    // plays once without looping, and its frames are cropped to fill the surface.
    exoPlayer.playWhenReady = true
    exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    exoPlayer.repeatMode = Player.REPEAT_MODE_OFF

    // The factory runs once to create the view. Controls are hidden and disabled, and
    // RESIZE_MODE_ZOOM fills the parent, cropping the video instead of letterboxing it.
    AndroidView(factory = {
        PlayerView(context)
            .apply {
                hideController()
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                player = exoPlayer
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

    })
    // Keyed on Unit, so the effect is set up once and releases the player only when VideoPlayer
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }
}
@Composable
fun getUriForSplashVideo(): Uri {
    return Uri.parse("android.resource://${LocalContext.current.packageName}/${R.raw.nak_splash}")
}
/**
 * Stacks the primary login button above the secondary register button. Each button logs its
 * analytics event before invoking its callback.
 */
@Composable
fun ActionButtons(onSignIn: () -> Unit, onCreateAccount: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(
                start = 32.dp,
                end = 32.dp,
                bottom = 32.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonMediumPrimary(
            title = stringResource(id = R.string.uam_welcome_login_button),
            onClick = {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.WelcomeView.signInClicked)
                onSignIn()
            },
            modifier = Modifier.testTag("ONBOARDING_WELCOME_PAGE_LOGIN_BUTTON_TEST_TAG"),
        )
        ButtonMediumSecondary(
            modifier = Modifier.testTag("ONBOARDING_WELCOME_PAGE_SIGNUP_BUTTON_TEST_TAG"),
            title = stringResource(id = R.string.uam_welcome_register_button),
            onClick = {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.WelcomeView.noAccountClicked)
                onCreateAccount()
            }
        )
    }
}
/**
 * isAnimated starts false and the LaunchedEffect flips it to true after the first composition.
 * That flip drives a 400 ms linear fade and an 800 ms slide, which starts after 150 ms. When
 * animate is false, alpha already targets 1 and both offsets are zero, so nothing visibly moves.
 */
@Composable
fun TitleIcon(animate: Boolean, openDialog: () -> Unit) {
    val secretDialogActionCount = remember { mutableStateOf(0) }
    var isAnimated by remember { mutableStateOf(false) }

    LaunchedEffect(key1 = Unit) {
        isAnimated = true
    }

    // Alpha target: animate true gives 0 on the first frame, then 1 once isAnimated is true.
    // Animate false gives 1 throughout.
    val alpha by animateFloatAsState(
        targetValue = if (isAnimated || !animate) 1f else 0f,
        animationSpec = tween(400, easing = LinearEasing), label = ""
    )
    val transition = updateTransition(isAnimated, label = "transition")
    val offset by transition.animateOffset(
        transitionSpec = {
            tween(
                durationMillis = 800,
                delayMillis = 150,
                easing = CubicBezierEasing(
                    0.58f,
                    0.45f,
                    1f,
                    0.9f
                )
            )
        },
        label = "market offset"
    ) {
        // Offset values are applied as dp below, so the animated start means 50 dp lower, easing
        // up to 0 dp.
        when (it) {
            true -> Offset(0f, 0f)
            false -> if (animate) Offset(0f, 50f) else Offset(0f, 0f)
        }
    }

    Column(
        modifier = Modifier
            .padding(
                start = 32.dp,
                top = 230.dp,
                end = 32.dp
            )
            .offset(x = offset.x.dp, y = offset.y.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.alphabet_full_logo),
            colorFilter = ColorFilter.tint(AlphaTheme.colors.onBackground),
            alpha = alpha,
            contentDescription = "Alphabet Logo",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .noRippleClickable {
                    // The counter starts at 0 and increments on taps one to five, reaching 5. The
                    // sixth tap and every tap after it invoke openDialog, since the count is never
                    // reset.
                    openDialog.apply {
                        if (secretDialogActionCount.value >= 5) {
                            this.invoke()
                        } else {
                            secretDialogActionCount.value++
                        }
                    }
                }.testTag("ONBOARDING_WELCOME_PAGE_ALPHABET_LOGO_TEST_TAG")
        )
        Text(
            text = stringResource(id = R.string.uam_welcome_header_subtitle),
            modifier = Modifier.alpha(alpha = alpha),
            color = AlphaTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = AlphaTheme.typography.h4_medium
        )
    }
}
/**
 * Shows the demo-mode confirmation alert in the default AlphabetTheme.
 * DemoModeButton(openDemoMode) returns a composable that is invoked immediately as the confirm
 * button, and dismissal calls onDismiss.
 */
@Composable
fun ShowDialogForDemoMode(
    onDismiss: () -> Unit,
    openDemoMode: () -> Unit,
) {
    AlphabetTheme {
        AlphabetAlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                DemoModeButton(openDemoMode)()
            },
            title = {
                ComposableSingletonsOnboardingWelcomeScreen.demoModeDialogTitle()
            },
            text = {
                ComposableSingletonsOnboardingWelcomeScreen.demoModeDialogText()
            }
        )
    }
}
