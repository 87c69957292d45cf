/*
 * Shows a web page in Compose through an Android WebView that starts with no cache, storage,
 * cookies, form data or history, and builds matchers that report URLs beginning with given
 * prefixes to a callback. AlphabetWebView turns each blocked prefix into a UrlMatcher and passes
 * the list to a MyChromeClient. WebView installs that client on the view before the first load.
 * The client's history callback drives a Compose state that turns on the back handler, which then
 * steps the WebView back instead of leaving the screen.
 */
package com.sydadex.alphaguide.core.common

import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AlphabetWebView(
    modifier: Modifier = Modifier,
    successScreenActions: (String) -> Unit,
    url: String,
    blockedUrls: List<String> = emptyList()
) {
    // A URL starting with one of the prefixes is reported on the main thread
    val urlMatchers = blockedUrls.map { blockedUrl ->
        object : UrlMatcher {
            override fun matches(url: String): Boolean {
                if (url.startsWith(blockedUrl)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        successScreenActions.invoke(url)
                    }
                    return true
                }
                return false
            }
        }
    }

    WebView(modifier, url, MyChromeClient(urlMatchers))
}

@Composable
fun WebView(
    modifier: Modifier = Modifier,
    url: String,
    client: MyChromeClient,
) {
    // Starts false, so back presses are not taken until the client reports a page to go back to.
    var webState = remember { mutableStateOf(false) }
    // Set by factory and again by update; the BackHandler lambda reads this captured variable when
    // back is pressed.
    var webView: WebView? = null

    AndroidView(
        factory = {
            android.webkit.WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true
                // Each new view clears its own cache, history, form data and SSL choices, and
                // LOAD_NO_CACHE keeps later loads from using the cache.
                clearCache(true)
                clearHistory()
                clearFormData()
                clearSslPreferences()
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // WebStorage and CookieManager are process-wide, so this clears storage and
                // cookies for every WebView in the app; flush persists the cookie removal.
                WebStorage.getInstance().deleteAllData()
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                // The client is set before loadUrl, so the first navigation already passes through
                // it. Each history change tells webState whether there is a page to go back to.
                client.onHistoryChanged = { webState.value = it }
                webViewClient = client
                loadUrl(url)
                webView = this
            }
        },
        modifier = modifier,
        update = { webView = it }
    )
    // When disabled, the back press goes to the next handler in line.
    BackHandler(enabled = webState.value) {
        webView?.goBack()
    }
}
