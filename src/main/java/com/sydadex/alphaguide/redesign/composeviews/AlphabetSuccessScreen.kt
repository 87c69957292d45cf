/*
 * Builds full-screen success screens drawn over the theme's dark linear gradient. The first
 * overload lays out a fixed design inside a transparent Scaffold: a close icon in the top bar, a
 * checkmark and header text in the body, and a button in the bottom bar. The close icon and the
 * button both call the same closeAction. The second overload keeps the gradient backdrop but lets
 * the caller supply the top bar, bottom bar and body through AlphabetScaffold.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * Every parameter defaults to an empty string or a no-op action, so the screen can be called with
 * no arguments.
 */
@Composable
fun AlphabetSuccessScreen(
    title:String="",
    subTitle:String="",
    body:String="",
    buttonText:String="",
    closeAction:()->Unit={},
) {
    // The gradient is painted on the outer Box, and the Scaffold and its content are transparent,
    // so the gradient shows through everywhere, including behind the system bars.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = Brush.linearGradient(colors = AlphaTheme.colors.gradient.darkGradiantColors)),
        contentAlignment =  Alignment.TopStart
    ){

        // The system-bar padding is applied to the Scaffold and not the Box, so the bars and
        // content stay clear of the status and navigation bars while the gradient still fills the
        // whole screen.
        Scaffold(modifier = Modifier.fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
            backgroundColor = Color.Transparent,
            topBar = {
                AlphaTopAppBar(
                    backgroundColor = Color.Transparent,
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                    actions = {
                    IconButton(onClick = { closeAction() }) {
                        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null, tint = alpha_white)
                    }
                })
            },
            bottomBar = {
                ButtonMediumPrimaryOnDark(
                    title = buttonText,
                    onClick = { closeAction() },
                    modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
                )

            }
        ){


            val contentLayoutBackground: Color = Color.Transparent


            Column(
                modifier = Modifier
                    .background(color = contentLayoutBackground)
                    .fillMaxSize()
                    .padding(start = 32.dp, end = 32.dp, top = 40.dp, bottom = it.calculateBottomPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(painter = painterResource(R.drawable.ic_success_checkmark), contentDescription = null, tint = alpha_white)
                // This leaves a 48.dp gap between the checkmark and the header text.
                Spacer(modifier = Modifier.size(48.dp))
                // onPrimary is used so the title, subtitle and body all share one color that
                // stands out on the dark gradient.
                PreTextHeaderComp(title = title, subTitle = subTitle, description = body, color = AlphaTheme.colors.onPrimary)
            }

        }
    }
}

/**
 * This overload has the same backdrop but caller-provided slots. It passes a horizontal padding of
 * 32.dp and a spacedBy(40.dp) arrangement to AlphabetScaffold, and it does not add system-bar
 * padding itself.
 */
@Composable
fun AlphabetSuccessScreen(
    topBarContent: @Composable () -> Unit,
    bottomBarContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = Brush.linearGradient(colors = AlphaTheme.colors.gradient.darkGradiantColors)),
        contentAlignment =  Alignment.TopStart
    ) {
        AlphabetScaffold(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color.Transparent,
            drawerBackgroundColor = Color.Transparent,
            topBar = {
                      topBarContent()
            },
            bottomBar = {
               bottomBarContent()
            },
            contentPadding = PaddingValues(horizontal = 32.dp),
            contentArrangement = Arrangement.spacedBy(40.dp),
        ){
            content()
        }

    }
}

@Preview(device = Devices.NEXUS_5,
    showBackground = true)
@Composable
fun DamageReportReportSubmitPreview(){
    AlphabetTheme {
    }
}

@Preview(device = Devices.PIXEL_4_XL,
    showBackground = true)
@Composable
fun AlphabetSuccessScreenPreview(){
    AlphabetTheme(darkTheme = true) {
        // The preview passes an empty subTitle, showing how the header looks with no subtitle
        // text.
        AlphabetSuccessScreen(title = "Success!", subTitle = "", body = "Something summary", buttonText ="Continue" )
    }
}

/**
 * Stacks the title and subtitle in one column, with an 8.dp gap between them.
 */
@Composable
fun TitleComponent(
    modifier: Modifier,
    color: Color,
    title:String,
    subTitle:String
) {
    Column(
        modifier = modifier
    ) {
        // copy keeps the h3 typography settings and replaces only the color.
        Text(text = title,style = MaterialTheme.typography.h3.copy(color= color))
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = subTitle, style = MaterialTheme.typography.body1.copy(color= color))
    }
}
