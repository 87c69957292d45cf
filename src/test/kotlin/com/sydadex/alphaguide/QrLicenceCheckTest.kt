/*
 * Robolectric test of a licence-check code read by the scanner that QrScannerHost opens: it must
 * switch the user's stored market, show the licence terms and leave the contract list empty.
 */
package com.sydadex.alphaguide

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A licence-check code sets the market to Germany and asks for the licence-check consent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QrLicenceCheckTest : QrScannerHost() {

    @Test
    fun licenceCheckCodeSetsTheMarketAndAsksForConsent() {
        // The user starts in another market, so the assertion below shows that the code changed
        // it.
        user.addProperty("market", "gb")
        val steps = openScanner()
        steps.scan("1234567-7654321")
        steps.awaitText(steps.text(R.string.uam_licence_terms_text))
        assertEquals("de", user.get("market").asString)
        assertEquals(emptyList<String>(), contracts())
        steps.controller.pause().stop().destroy()
    }
}
