/*
 * Maps a list index to the content type computed for that item.
 */
package com.sydadex.alphaguide.onboarding

private class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    override operator fun invoke(index: Int) = contentType(items[index])

}
