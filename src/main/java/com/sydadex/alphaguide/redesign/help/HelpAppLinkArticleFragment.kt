/*
 * Renders a help article followed by one button per linked app, with subclasses supplying the
 * LinkArticle. onViewCreated fills the header, body and buttons from linkArticle, and each button
 * opens its target through launchAppOrMarket. The host activity must implement FragmentInteractor,
 * which onAttach stores and onResume uses to request a light status bar.
 */
package com.sydadex.alphaguide.redesign.help

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2LinkToAppsArticleBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.utils.launchAppOrMarket
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.viewBinding

abstract class HelpAppLinkArticleFragment : Fragment(R.layout.d2_link_to_apps_article) {

    internal val binding by viewBinding(D2LinkToAppsArticleBinding::bind)

    abstract val linkArticle: LinkArticle

    /**
     * Assigned in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fi: FragmentInteractor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val apps = linkArticle.apps
            articleBody.text = linkArticle.body
            articleHeader.header.text = linkArticle.title
            // One button per app: label is the pair's first, package/link its second
            for (i in apps.indices) {
                logInfo(this@HelpAppLinkArticleFragment, "inflate button ", i, apps[i])
                // attachToRoot is false because inflating with true would return the container,
                // not the Button, and this cast would fail; addView attaches it instead.
                val button = layoutInflater.inflate(R.layout.d2_link_to_app_button, appButtonContainer, false) as Button
                button.text = apps[i].first
                button.visibility = View.VISIBLE
                button.setOnClickListener {
                    button.context?.let { ctx -> ctx.launchAppOrMarket(apps[i].second) }
                }
                appButtonContainer.addView(button)
            }
        }
    }


    override fun onAttach(context: Context) {
        logInfo(this, "onAttach")
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement FragmentInteractor.
        fi = (context as FragmentInteractor)
    }

    override fun onResume() {
        super.onResume()
        fi.toggleLightStatusBar(true)
    }
}
