/*
 * Walks the LCV checklist from the home tile through its intro and 17 check pages, the
 * verification, the success popup and the completed screen. It ends by sharing the PDF. A local
 * current() reads the fragment shown inside the navigation host, and idle() moves the main
 * looper's clock forward so timed transitions run. Each pager page is clicked only when the pager
 * has reached it. The share intent's stream URI names the stored file, whose text is checked for
 * the defect and the last check.
 */
package com.sydadex.alphaguide

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.lcv.LCVCompletedFragment
import com.sydadex.alphaguide.redesign.lcv.LCVPagerFragment
import com.sydadex.alphaguide.redesign.lcv.LCVVerificationFragment
import com.sydadex.alphaguide.redesign.settings.FeatureType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The LCV checklist goes through its 17 checks to the completed screen, which shares the backend's PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LcvChecklistTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun seventeenChecksLeadToASharedPdf() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.LCV_CHECKLIST.title))
        compose.onNode(hasTestTag(FeatureType.LCV_CHECKLIST.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        // The activity's primary navigation fragment holds the screens; its own primary navigation
        // fragment is the one currently shown, or null between screens.
        fun current(): Fragment? =
            steps.activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        // idleFor advances the main looper's clock and runs every task due in that time, such as
        // delayed page moves or popup timers.
        fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // The intro page, then the 17 checks: pass, except check 5, which has a defect.
        for (page in 0..17) {
            var button: View? = null
            steps.await("LCV page $page") {
                val pager = current() as? LCVPagerFragment
                // The button is looked up only when the pager's current item equals page, so a
                // click never lands on a page the pager has not moved to yet. FragmentStateAdapter
                // tags each page fragment "f" followed by its item id.
                button = pager?.takeIf { it.requireView().findViewById<ViewPager2>(R.id.view_pager)?.currentItem == page }
                    ?.childFragmentManager?.findFragmentByTag("f$page")?.view
                    ?.findViewById(if (page == 5) R.id.defect_button else R.id.check_button)
                button != null
            }
            if (page <= 1) steps.shot("j40-page-$page")
            button!!.performClick()
            idle(500)
        }
        steps.await("the verification") { current() is LCVVerificationFragment }
        steps.shot("j40-verification")
        current()!!.requireView().findViewById<View>(R.id.compile_button)!!.performClick()
        // The success popup closes itself after 3 s and opens the completed screen.
        steps.await("the completed screen") { idle(500); current() is LCVCompletedFragment }
        idle(1000)
        steps.shot("j40-completed")
        current()!!.requireView().findViewById<View>(R.id.send_button)!!.performClick()
        var shared: Intent? = null
        steps.await("the share intent") {
            shared = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }
            shared != null
        }
        assertEquals("application/pdf", shared!!.type)
        // The shared content URI names the stored export, which the backend named in Content-Disposition.
        val name = shared!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        // The name must be "lcv-checklist-" followed by six digits and ".pdf".
        assertTrue(name, name.matches(Regex("lcv-checklist-\\d{6}\\.pdf")))
        val pdf = java.io.File(steps.activity.filesDir, "exports/$name").readText(Charsets.ISO_8859_1)
        // The check 5 defect and check 17 pass must both appear in the stored PDF.
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("5. DEFECT") && pdf.contains("17. OK"))
        steps.controller.pause().stop().destroy()
    }
}
