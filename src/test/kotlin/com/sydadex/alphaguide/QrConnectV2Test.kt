/*
 * Robolectric test of a V2 contract QR code: with QrScannerHost's steps it signs in the driver
 * without a contract, opens the scanner, shows a key, tag and nonce code, and expects exactly that
 * one contract number in the profile.
 */
package com.sydadex.alphaguide

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A V2 contract QR code (key, tag, nonce) connects the contract. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QrConnectV2Test : QrScannerHost() {

    @Test
    fun v2CodeConnectsTheContractOnce() {
        val steps = openScanner()
        steps.scan("https://qr.service.example/connect?key=K4711000300&tag=T4711000300&nonce=n-1&market=de")
        steps.awaitText(steps.text(R.string.uam_contract_connected))
        assertEquals(listOf("4711000300"), contracts())
        steps.controller.pause().stop().destroy()
    }
}
