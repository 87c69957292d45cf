/*
 * Builds one event and reads its key and properties through the base type, discarding the values.
 */
@file:JvmName("ExpectedResultKt")

package com.sydadex.alphaguide.processor

fun main() {
  val event: ExpectedResult = ExpectedResult.Events.Genaral.AppLaunch.MarketSelection("market", true )
  ExpectedResult.Events.Genaral.AppLaunch.load.analyticsKey

    event.analyticsKey
    event.properties
}
