/*
 * Shows one help article: the article and a string resource id come from the navigation arguments,
 * fill the header, and the markdown body is rendered as tappable spans below a Compose top bar
 * whose back action goes up the navigation stack. onAttach casts the host context to
 * FragmentInteractor and keeps it in fi, which onResume then uses, so the host activity has to
 * implement that interface or attaching fails.
 */
package com.sydadex.alphaguide.redesign.help

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.D2HelpArticleBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.viewBinding
import com.crescentflare.simplemarkdownparser.conversion.SimpleMarkdownConverter

class HelpArticleFragment : Fragment(R.layout.d2_help_article) {

    private val binding by viewBinding(D2HelpArticleBinding::bind)

    private val args: HelpArticleFragmentArgs by navArgs()
    internal lateinit var fi : FragmentInteractor

    /**
     * Time of the last back tap in milliseconds; starting at 0 makes the first tap's elapsed time
     * huge, so the first tap always navigates.
     */
    private var lastClickTime: Long = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // preText is a string resource id, resolved here; the title is used as plain text.
        binding.articleHeader.preText.text = getString(args.preText)
        binding.articleHeader.header.text = args.article.title

        binding.articleBody.text =
            SimpleMarkdownConverter.toSpannable(args.article.body)
        // Without LinkMovementMethod the link spans from the markdown would show but not react to
        // taps.
        binding.articleBody.movementMethod = LinkMovementMethod.getInstance()

        binding.helpArticleComposeViewTopBar.apply {
            setContent {
                AlphabetTheme {
                    AlphaTopAppBar(
                        modifier = Modifier
                            .statusBarsPadding()
                            .fillMaxWidth(),
                        navigationAction = {
                            val currentClickTime = System.currentTimeMillis()
                            val elapsedTime = currentClickTime - lastClickTime
                            lastClickTime = currentClickTime

                            //Only navigate if it hasn't been short since last click
                            if (elapsedTime > 1000L) {
                                // The timestamp is updated on every tap, accepted or not, and the
                                // gap must exceed 1000 ms. With taps at 5000, 5800 and 6500 ms,
                                // only the first navigates, since the gaps of 800 and 700 ms are
                                // too short.
                                findNavController().navigateUp()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        logInfo("onAttach")
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FragmentInteractor; fi must be set here
        // before onResume reads it.
        fi = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen applies the status bar setting
        // again.
        fi.toggleLightStatusBar(true)

    }
}
