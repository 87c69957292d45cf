/*
 * Supplies the fragment's arguments on demand and throws IllegalStateException when the fragment
 * has no arguments.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class SmartPayNavArgsBundle(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
