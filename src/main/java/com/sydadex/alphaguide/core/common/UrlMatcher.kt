/*
 * A test on URL strings: MyChromeClient cancels navigation to any URL that a matcher accepts.
 */
package com.sydadex.alphaguide.core.common

interface UrlMatcher {
    fun matches(url: String): Boolean
}
