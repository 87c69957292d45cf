package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import java.time.LocalDateTime
import java.util.logging.Logger

/**
 * Never returns normally: every call logs at SEVERE and then throws RuntimeException. Neither the
 * receiver nor the argument is read.
 */
fun LocalDateTime.isAfterNow(toLocalDateTime: LocalDateTime): Boolean {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotViewModelKt: boolean isAfterNow(java.time.LocalDateTime,java.time.LocalDateTime)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotViewModelKt: boolean isAfterNow(java.time.LocalDateTime,java.time.LocalDateTime)")
}
