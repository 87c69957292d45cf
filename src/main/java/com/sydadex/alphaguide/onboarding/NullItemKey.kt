/*
 * Item function that returns null for every item, whatever it holds.
 */
package com.sydadex.alphaguide.onboarding

private object NullItemKey : (Any) -> Any? {
    override operator fun invoke(item: Any) = null
}
