package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so new fields must be
 * parcelable types. Fossil and electric amounts are separate nullable fields; the private and
 * benefit costs are always required.
 */
@Parcelize
data class FuelEntry(
    val vehicleId: String,             // ID des Fahrzeugs, zu dem der Eintrag gehört
    val reportDate: Long,           // Datum oder Zeitstempel des Eintrags oder Meter Reading ID
    val totalFuelQuantityFossil: Int?,// Kraftstoffmenge in Liter/kWh
    val totalFuelCostFossil: Int?,// Kosten in Euro pro Einheit
    val totalFuelQuantityElectric: Int?,// Kraftstoffmenge in Liter/kWh
    val totalFuelCostElectric: Int?,// Kosten in Euro pro Einheit
    val businessMileage: Int? = null, // betrieblich gefahrene Kilometer
    val privateMileage: Int? = null, // privat gefahrene Kilometer
    val totalMileage : Int? = null, // gefahrene Kilometer inzwischen
    val fuelCostPrivate: Int, // Kosten - private Nutzung in cent
    val fuelCostBenefit: Int, // Kosten - mit Erhalt eines geldwerten Vorteils in cent
    val fuelEventDate: Long, // Stichtag Eingabe Verbrauch
    val fuelCorrection: Boolean, // Korrektureintrag - nicht vollgetankt
    val fuelCorrectionDate: Long, // Stichtag der Korrektur
) : Parcelable
