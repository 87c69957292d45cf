/*
 * Wraps a WebView inflated from a layout, loads campaign URLs into it, and reports taps to a
 * listener. Callers must call setClient before update, which hands the client to the WebView with
 * a non-null assertion. Non-web addresses are run as deep links instead. Touches are only
 * observed, never intercepted, to tell taps apart from drags.
 */
package io.emma.android.messaging

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout

import io.emma.android.R
import io.emma.android.controllers.EMMALinkController
import io.emma.android.net.EMMAWebViewClient
import io.emma.android.utils.EMMAUrlUtils

/**
 * @suppress
 * View used for interactions with WebView
 */
class EMMAWebView : RelativeLayout {

    private var webViewClient: EMMAWebViewClient? = null
    private var webviewInteraction: WebViewInteraction? = null
    private var webview: WebView? = null
    private var isOnClick = false
    /**
     * Movement in pixels on either axis beyond which a touch counts as a drag, not a tap.
     */
    private val SCROLL_THRESHOLD = 10f
    private var mDownX = 0f
    private var mDownY = 0f

    /**
     * All four constructors run init, so the inner WebView exists however this view is created.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    interface WebViewInteraction {
        fun onClick()
    }

    private fun init() {
        View.inflate(context, R.layout.emma_webview, this)
        webview = findViewById(R.id.emma_webview)
        webview!!.webChromeClient = WebChromeClient()
    }

    fun setInteractionClick(interactionClick: WebViewInteraction) {
        webviewInteraction = interactionClick
    }

    fun update(url: String, withZoom: Boolean) {
        // Non-web URLs never reach the WebView: the link controller runs them, and the client, if
        // set, is told a deep link ran.
        if (!EMMAUrlUtils.isWebAddress(url)) {
            EMMALinkController(context).execute(url)
            if (null != webViewClient) {
                webViewClient!!.onDeepLinkExecuted()
            }
            return
        }

        if (null != webview) {
            val settings = webview!!.settings
            // Zoom and wide viewport apply only when asked; JavaScript, DOM storage and no-cache
            // loading apply every time.
            if (withZoom) {
                settings.builtInZoomControls = true
                settings.setSupportZoom(true)
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
            }
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            webview!!.scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
            webview!!.isVerticalScrollBarEnabled = true
            webview!!.webViewClient = webViewClient!!
            webview!!.loadUrl(url)
            webview!!.requestFocus(View.FOCUS_DOWN)
        }
    }

    fun setClient(client: EMMAWebViewClient) {
        webViewClient = client
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Down at (100, 100) then a move to (105, 108) is still a tap; a move to (112,
                // 100) exceeds 10 on x and cancels it.
                if (isOnClick && (Math.abs(mDownX - ev.x) > SCROLL_THRESHOLD || Math.abs(mDownY - ev.y) > SCROLL_THRESHOLD)) {
                    isOnClick = false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                isOnClick = true
            }
            // Cancel is handled like up, so a gesture that never moved past the threshold still
            // counts as a tap.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (isOnClick
                    && webviewInteraction != null
                    && webviewInteraction != null) {
                webviewInteraction!!.onClick()
            }
        }
        // Always false, so events keep reaching the WebView and scrolling still works.
        return false
    }
}
