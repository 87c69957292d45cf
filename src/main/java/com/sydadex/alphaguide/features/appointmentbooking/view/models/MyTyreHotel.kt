/*
 * Parcelable wrapper carrying one ServiceType so it can travel in Bundles or Intents.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyTyreHotel(val serviceType: ServiceType) : Parcelable
