/*
 * A WebView subclass whose @JvmOverloads constructor takes one to four arguments, so both code and
 * layout XML can create it.
 */
package com.sydadex.alphaguide.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class WebViewCompat @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0,
defStyleRes: Int = 0
) : WebView(context, attrs, defStyleAttr, defStyleRes)
