/*
 * Shows a sign-in web page full screen inside the app theme and scaffold, with a back action in
 * the top bar. The first composable only forwards its arguments by name to the content composable.
 * The content composable passes the web view's success result string to onSignInCallback and gives
 * the web view one blocked URL.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.AlphabetWebView
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar

@Composable
internal fun SignInWebViewScreenDebug(url: String, onBack: () -> Unit, onSignInCallback: (String) -> Unit) {
  SignInWebViewContent(
    onBack = onBack,
    url = url, onSignInCallback = onSignInCallback
  )
}

@Composable
internal fun SignInWebViewContent(onBack: () -> Unit, url: String, onSignInCallback: (String) -> Unit) {
  AlphabetTheme {
    // Status and navigation bar padding come after the background, so the surface colour also
    // fills behind the system bars.
    AlphabetScaffold(
      modifier = Modifier
        .fillMaxSize()
        .background(color = AlphaTheme.colors.surface)
        .statusBarsPadding()
        .navigationBarsPadding(),
      topBar = { AlphaTopAppBar(navigationAction = onBack) },
      content = {
        AlphabetWebView(
          modifier = Modifier.fillMaxSize(),
          successScreenActions = { onSignInCallback(it) },
          url = url,
          blockedUrls = listOf("https://app.vendor.example/oidc-signin-callback")
        )
      },
    )
  }
}
