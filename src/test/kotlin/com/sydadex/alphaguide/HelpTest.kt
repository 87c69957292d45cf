/*
 * A Robolectric test of the help tab. It signs in on Main2Activity, switches to the help tab and
 * reaches the HelpFragment through the nav host's child fragment manager. It waits for an FAQ row
 * whose title matches, then taps that row and waits for the article destination. It also checks
 * that the article body contains the expected answer.
 */
package com.sydadex.alphaguide

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.help.HelpFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The help tab lists the backend's FAQ titles and a title opens its article. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HelpTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun helpTabListsServedArticlesAndOpensOne() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        steps.activity.findViewById<View>(R.id.nav_bar_help)!!.performClick()
        steps.await("the help tab") { steps.activity.navController.currentDestination?.id == R.id.helpfragment }
        // The nav host's primary navigation fragment is its current destination. The cast fails if
        // that is not a HelpFragment.
        val help = steps.activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HelpFragment
        val title = "Where do I find my service card?"
        var row: View? = null
        steps.settle("the FAQ '$title'") {
            val list = help.binding.questionsList
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.feature_title)?.text.toString() == title }
            row != null
        }
        steps.shot("j14-help")
        row!!.performClick()
        steps.await("the article") { steps.activity.navController.currentDestination?.id == R.id.helpArticleFragment }
        var text = ""
        steps.await("the article text") {
            // A missing body view counts as empty text, so the wait keeps polling.
            text = steps.activity.findViewById<TextView>(R.id.article_body)?.text?.toString().orEmpty()
            text.isNotEmpty()
        }
        steps.shot("j14-article")
        assertTrue(text, text.contains("Your service card is in the Profile tab under Service card."))
        // The activity is destroyed once the checks have passed.
        steps.controller.pause().stop().destroy()
    }
}
