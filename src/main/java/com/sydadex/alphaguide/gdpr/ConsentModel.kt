/*
 * Holds one observable flag per consent purpose, each starting unchecked, so data-binding layouts
 * can toggle them and observers react to the change.
 */
package com.sydadex.alphaguide.gdpr

import androidx.databinding.ObservableBoolean

data class ConsentModel (
    var storeContractData: ObservableBoolean = ObservableBoolean(false),
    var storeCarData: ObservableBoolean = ObservableBoolean(false),
    var sendFeedback: ObservableBoolean = ObservableBoolean(false),
    var sendExpense: ObservableBoolean = ObservableBoolean(false),
    var requestBooking: ObservableBoolean = ObservableBoolean(false),
    var sendDamageReport: ObservableBoolean = ObservableBoolean(false),
    var requestRoadsideAssistance: ObservableBoolean = ObservableBoolean(false))
