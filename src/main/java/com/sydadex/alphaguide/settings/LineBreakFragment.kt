package com.sydadex.alphaguide.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.core.theme.AlphabetTheme

class LineBreakFragment : Fragment() {
    val items2 = listOf(
        "Book an appoinment" to "Get roadside assistance",
        "Update your mileage" to "explore map",
        "Report a damage" to "register a ride",
    )

    /**
     * The screen is built in code as a ComposeView, so no layout resource is inflated; items2 goes
     * to LineBreakContent unchanged, wrapped in AlphabetTheme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    LineBreakContent(items = items2)
                }
            }
        }
}
