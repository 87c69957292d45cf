package com.sydadex.alphaguide

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A native ad that the EMMA server holds for Home's template shows on Home after sign-in; its
 * impression and the click on its call to action go back to the server, and the call to action opens the
 * store page it names.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmmaNativeAdTest {

    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun nativeAdShowsOnHomeAndReportsImpressionAndClick() {
        emmaServer.getAsJsonArray("campaigns").add(JsonParser.parseString(
            """{"type": "native_ad", "id": "deprecated-market-notice", "campaign_id": "31", "fields": [
                {"name": "Title", "type": "text", "value": "A new app for your market"},
                {"name": "Body", "type": "text", "value": "This app retires soon; the new one has all you use."},
                {"name": "CTA-Android", "type": "text", "value": "com.example.newapp"},
                {"name": "button-text", "type": "text", "value": "Get the new app"}]}"""
        ))
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.awaitText("A new app for your market")
        steps.shot("j41-native-ad-home")
        steps.await("the impression") { emmaEvents("emma_auto_event").any { it.inApp("e_impression") } }

        steps.click("Get the new app")
        var store: Intent? = null
        steps.await("the store page") {
            store = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.data?.scheme == "market" }
            store != null
        }
        assertEquals("market://details?id=com.example.newapp", store!!.data.toString())
        steps.await("the click") { emmaEvents("emma_auto_event").any { it.inApp("e_click") } }
        steps.controller.pause().stop().destroy()
    }

    private fun com.google.gson.JsonObject.inApp(type: String) = getAsJsonObject("attributes").let {
        it.get("e_inapp_type")?.asString == type && it.get("e_inapp_campaign_id")?.asString == "31"
    }
}
