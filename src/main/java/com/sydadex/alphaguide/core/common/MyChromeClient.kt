/*
 * A WebView client that cancels navigation to any URL one of its matchers accepts, and reports
 * whether the view can go back after each history change. Both request callbacks pass the URL
 * through the same check over the matchers, but only shouldOverrideUrlLoading acts on the answer.
 */
package com.sydadex.alphaguide.core.common

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class MyChromeClient(private val urlMatchers: List<UrlMatcher>) : WebViewClient() {
    /** Told after each change of the view's history whether the view can go back. */
    var onHistoryChanged: (Boolean) -> Unit = {}

    /**
     * A null view gives false.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        onHistoryChanged(view?.canGoBack() == true)
    }

    /**
     * Every resource request also runs the check, so matchers see sub-resource URLs as well; the
     * answer is not used and the default response is returned. A null request is checked as the
     * text "null".
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        handleShouldOverrideUrlLoading(request?.url.toString())
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true tells the WebView not to load the URL.
        if (handleShouldOverrideUrlLoading(request?.url.toString())) return true
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Stops at the first matcher that accepts the URL; an empty list yields false.
     */
    private fun handleShouldOverrideUrlLoading(url: String): Boolean {
        urlMatchers.forEach { urlMatcher ->
            if (urlMatcher.matches(url)) {
                return true
            }
        }
        return false
    }
}
