package com.sydadex.alphaguide.poi

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's navigation arguments; fails if the fragment has none.
 */
internal class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws instead of returning an empty Bundle, so missing arguments surface immediately.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
