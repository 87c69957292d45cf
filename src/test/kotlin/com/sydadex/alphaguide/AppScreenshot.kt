package com.sydadex.alphaguide

import android.graphics.Bitmap
import android.graphics.Canvas
import alphaguide.backend.BackendStandIn
import android.os.Looper
import com.sydadex.alphaguide.redesign.Main2Activity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way a user does (AlphaGuideApplication, then the launcher Main2Activity) under
 * Robolectric and saves what the screen shows as a PNG. Not part of the test run: the README's start
 * command runs it with -Dtest=AppScreenshot (-Dscreenshot=path); it starts the backend stand-in (stubs/)
 * unless -Dalphaguide.backend=url names another backend.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppScreenshot {

    @Before
    fun host() {
        // The app talks to the backend stand-in unless -Dalphaguide.backend names another backend.
        if (System.getProperty("alphaguide.backend").isNullOrEmpty()) BackendStandIn.start()
    }

    @Test
    fun startAndSaveScreen() {
        FeatureSplits.install()
        val activity = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot") ?: "target/screen.png")
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${out.absolutePath}")
    }
}
