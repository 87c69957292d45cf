/*
 * Routes navigation inside a WebView: non-web URLs run as deep links, web URLs carrying the
 * open-browser parameter go to the external browser, and other web URLs load in the same view. A
 * subclass receives the outcomes through the four abstract callbacks. Clicks are counted against
 * the optional click mode, using lastUrlLoaded and isFirstUrlLoaded, which onPageStarted and
 * onPageFinished keep up to date.
 */
package io.emma.android.net

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import io.emma.android.controllers.EMMALinkController
import io.emma.android.model.EMMAClickMode
import io.emma.android.utils.EMMALog
import io.emma.android.utils.EMMAUrlUtils

abstract class EMMAWebViewClient(
    private val context: Context,
    private val clickMode: EMMAClickMode?
) : WebViewClient() {
    /**
     * Set by onPageStarted. CHANGE_URL compares new navigations against it, so reloading the same
     * page does not count as a click.
     */
    private var lastUrlLoaded: String = ""
    /**
     * Stays true until the first page finishes, so the initial load never counts as a CHANGE_URL
     * click.
     */
    private var isFirstUrlLoaded = true

    private val isCloseDeepLink: (String) -> Boolean = { url -> EMMAUrlUtils.areEqualsUrls(ST_CLOSE_SCHEME, url) }

    /**
     * The close URL dismisses instead of being executed. Every path, close or not, ends with
     * onDeepLinkExecuted.
     */
    private val processDeeplink: (String) -> Unit = { url ->
        if (!isCloseDeepLink(url)) {
            EMMALinkController(context).execute(url)

            if (null != clickMode) {
                // DEEPLINK counts any executed deep link, while CUSTOM_URL counts only the one
                // equal to ctaUrl.
                if (EMMAClickMode.Type.DEEPLINK == clickMode.type
                    || EMMAClickMode.Type.CUSTOM_URL == clickMode.type && null != clickMode.ctaUrl
                    && EMMAUrlUtils.areEqualsUrls(clickMode.ctaUrl, url)
                ) {
                    onClickEvent()
                }
            }
        } else {
            onDismissedClickEvent()
        }

        onDeepLinkExecuted()
    }


    private val openInBrowser: (String) -> Unit = { url ->
        EMMALinkController(context).openUrlInBrowser(url)
        onOpenInBrowser()
    }

    private val onUrlLoaded: (String) -> Unit= { currentUrl ->
        if (null != clickMode) {
            // Because && binds tighter than ||, this reads as (CHANGE_URL after the first page and
            // to a different URL) or (CUSTOM_URL matching ctaUrl).
            if (EMMAClickMode.Type.CHANGE_URL == clickMode.type && !isFirstUrlLoaded
                && !EMMAUrlUtils.areEqualsUrls(currentUrl, lastUrlLoaded)
                || EMMAClickMode.Type.CUSTOM_URL == clickMode.type && null != clickMode.ctaUrl
                && EMMAUrlUtils.areEqualsUrls(clickMode.ctaUrl, currentUrl)
            ) {
                onClickEvent()
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        this.lastUrlLoaded = url
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        webView: WebView,
        webResourceRequest: WebResourceRequest
    ): Boolean {
        return shouldOverrideUrlLoading(webView, webResourceRequest.url.toString())
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        url: String
    ): Boolean {
        // Each branch returns true, so the WebView never navigates by itself; web pages are loaded
        // explicitly through loadUrl.
        return if (!EMMAUrlUtils.isWebAddress(url)) {
            processDeeplink(url)
            true
        } else if (url.contains(ST_OPEN_BROWSER_PARAM)) {
            onUrlLoaded(url)
            openInBrowser(url)
            true
        } else {
            webView.loadUrl(url)
            onUrlLoaded(url)
            true
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        this.isFirstUrlLoaded = false
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        EMMALog.e(error.description.toString())
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        EMMALog.e(errorResponse.reasonPhrase)
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        EMMALog.e(error.toString())
        // Cancelling stops the load on any certificate error rather than proceeding.
        handler.cancel()
    }

    abstract fun onDeepLinkExecuted()
    abstract fun onOpenInBrowser()
    abstract fun onDismissedClickEvent()
    abstract fun onClickEvent()

    companion object {
        private const val ST_CLOSE_SCHEME = "scheme://startview/close"
        private const val ST_OPEN_BROWSER_PARAM = "st_open_browser=true"
    }
}
