package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.core.content.FileProvider
import androidx.datastore.core.okio.OkioStorage
import androidx.test.core.app.ApplicationProvider
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.settings.SettingsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Steps shared by the sign-in and home tests; they drive the app as a user and a browser would. */
class SignInSteps(private val compose: ComposeTestRule, val controller: ActivityController<Main2Activity>) {

    /** Starts the app as its launcher does: the Application, then Main2Activity. */
    constructor(compose: ComposeTestRule) : this(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())

    val activity: Main2Activity get() = controller.get()

    /**
     * Saves what the screen shows as target/screens/[name].png (or under -Dscreens=DIR) when -Dscreens is
     * given; a picture needs native graphics: -Drobolectric.graphicsMode=NATIVE (x86-64 Linux, macOS, Windows:
     * Robolectric has no native graphics for Arm Linux, so the job tests carry no @GraphicsMode of their own).
     */
    fun shot(name: String) {
        val dir = System.getProperty("screens")?.ifEmpty { "target/screens" } ?: return
        // Lets running fades (a loading spinner's hide, 300 ms) end before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            drawNow(root, canvas)
            canvas.restore()
        }
        java.io.File(dir, "$name.png").apply { parentFile?.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    fun text(id: Int): String = activity.getString(id)

    /** Every shown window in the order it was added: the activity, then dialogs and bottom sheets over it. */
    fun windows(): List<View> = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }

    /** The shown text view (in any window: the activity, popups, sheets) whose text is [label]. */
    fun shownText(label: String): View? = windows().flatMap { all(it) }.lastOrNull { it is TextView && it.isShown && it.text.toString() == label }

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { all(it).asSequence() }?.toList() ?: emptyList())

    /** Like await, but lets the clock run on, so that screen transitions end and delayed polls come due. */
    fun settle(what: String, condition: () -> Boolean) = await(what) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        condition()
    }

    /** Waits for [destination], then for the screen change's animation to end. */
    fun at(destination: Int) {
        settle("destination ${activity.resources.getResourceEntryName(destination)}") { activity.navController.currentDestination?.id == destination }
        drawFrames()
    }

    /**
     * Nothing draws frames here, and a view animation (a screen change, a sheet sliding up) only runs while drawn.
     * A vector icon of zero size can't be cached in a bitmap here; the animations have moved on by then.
     */
    fun drawFrames() {
        val frame = Canvas(Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888))
        repeat(3) {
            windows().forEach { runCatching { drawNow(it, frame) } }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        }
    }

    /**
     * Draws a window at the clock's time: the host never sets a window's drawing time, and a view animation drawn
     * at time 0 stays at its first frame (a faded-out spinner drawn whole).
     */
    private fun drawNow(root: View, canvas: Canvas) {
        ReflectionHelpers.getField<Any?>(root, "mAttachInfo")?.let { ReflectionHelpers.setField(it, "mDrawingTime", SystemClock.uptimeMillis()) }
        root.draw(canvas)
    }

    /** Runs the main looper (network results arrive on it) until [condition] holds or 30 s pass. */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun awaitText(text: String) = await("text '$text'") {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the home's hero carousel to [card]; the cards come with the features, which may arrive after the carousel shows. */
    fun scrollHeroCarouselTo(card: SemanticsMatcher) = await("the card in the hero carousel") {
        runCatching { compose.onNode(hasTestTag("HOME_PAGE_HORIZONTAL_PAGER_TEST_TAG")).performScrollToNode(card) }.isSuccess
    }

    fun click(text: String) {
        awaitText(text)
        compose.onNode(hasText(text)).performClick()
    }

    /** Welcome -> Log in -> sign-in screen; types [email] and taps the validate button. */
    fun submitEmail(email: String, openSignIn: Boolean = true) {
        if (openSignIn) click(text(R.string.uam_welcome_login_button))
        awaitText(text(R.string.uam_verify_validate_email_button))
        compose.onNode(hasSetTextAction()).performTextReplacement(email)
        click(text(R.string.uam_verify_validate_email_button))
    }

    /** The browser step: opens the URL the app launched and hands the redirect back to the app. */
    fun completeBrowserLogin(): Uri {
        var opened: Intent? = null
        await("the browser intent") {
            opened = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
            opened != null
        }
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val callback = browser.newCall(Request.Builder().url(opened!!.data.toString()).build()).execute()
            .use { it.header("Location") }
        check(callback != null) { "The authorize URL gave no redirect" }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback), activity, Main2Activity::class.java))
        return opened!!.data!!
    }

    /** Signs in as the new driver, who skips the contract and gives consent: home without a contract. */
    fun signInWithoutContract() {
        submitEmail("new.driver@mail.example")
        completeBrowserLogin()
        click(text(R.string.contract_noqr_button_title))
        click(text(R.string.contract_skip_button_title))
        val reminder = text(R.string.uam_check_contract_market_title)
        awaitText(reminder)
        compose.onNode(hasClickAction() and hasText(text(R.string.uam_check_contract_market_goto_app_desc)))
            .performSemanticsAction(SemanticsActions.OnClick)
        await("the consent page") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        click(text(R.string.generic_continue))
        await("home") { activity.navController.currentDestination?.id == R.id.featuresfragment }
    }

    /** Opens the profile tab and taps its settings icon; returns the started SettingsActivity. */
    fun openSettings(): ActivityController<SettingsActivity> {
        activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        await("the profile tab") { activity.navController.currentDestination?.id == R.id.myprofilefragment }
        compose.onNode(hasTestTag("PROFILE_PAGE_TOP_BAR_SETTINGS_ICON_TEST_TAG"), useUnmergedTree = true).performClick()
        var started: Intent? = null
        await("the settings activity") {
            started = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == SettingsActivity::class.java.name }
            started != null
        }
        controller.pause().stop()
        return Robolectric.buildActivity(SettingsActivity::class.java, started).setup()
    }

    fun signIn(email: String = "alex.driver@mail.example") {
        submitEmail(email)
        completeBrowserLogin()
        await("home") { activity.navController.currentDestination?.id == R.id.featuresfragment }
    }
}

/**
 * Robolectric gives every test a new data folder, while FileProvider keeps the roots of the first one it
 * saw for the rest of the JVM; a test that shares files forgets them first.
 */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/**
 * A new process on the same data: Koin, the API client's demo flag and the DataStores' claims on their files (a
 * process allows one store a file) end with the old one, and the Application starts again from what is stored.
 */
fun restartProcess() {
    stopKoin()
    AladinApiClient.setDemoMode(false)
    ReflectionHelpers.getStaticField<MutableSet<String>>(OkioStorage::class.java, "activeFiles").clear()
    ApplicationProvider.getApplicationContext<AlphaGuideApplication>().onCreate()
}

/** The host set-up every app test shares: the backend stand-in up, FileProvider's roots forgotten, Koin stopped after. */
class AppHost : ExternalResource() {
    override fun before() {
        forgetFileProviderRoots()
        BackendStandIn.start()
    }

    override fun after() {
        BackendStandIn.shutdown()
        stopKoin() // the next test's Application starts Koin again
    }
}
