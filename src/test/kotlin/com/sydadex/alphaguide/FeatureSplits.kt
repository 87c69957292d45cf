package com.sydadex.alphaguide

import android.content.res.AssetManager
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.Properties

/**
 * Host set-up: installs the feature splits that android.sh builds beside target/app.ap_ (split-NAME.ap_,
 * resources of package 0x80/0x81) the way the device loads installed split APKs: into the app's AssetManager.
 * Call before the activity starts.
 */
object FeatureSplits {
    fun install() {
        val config = Properties().apply { FeatureSplits::class.java.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { load(it) } }
        val assets = ApplicationProvider.getApplicationContext<android.app.Application>().assets
        File(config.getProperty("android_resource_apk")).parentFile!!.listFiles { f -> f.name.matches(Regex("split-.*\\.ap_")) }!!
            .sorted().forEach { AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, it.path) }
    }
}
