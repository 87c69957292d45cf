/*
 * Wraps a click lambda so invoke and invokeAction both run it.
 */
package com.sydadex.alphaguide.mileageupdate

internal class MileageUpdateClickAction(private val onClickAction: () -> Unit) : () -> Unit {
    fun invokeAction() = onClickAction()

    override fun invoke() {
        invokeAction()
    }

}
