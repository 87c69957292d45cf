/*
 * Maps a ServiceType to the string resource id of its title; JvmName makes Java callers see class
 * ServiceTypeKt instead of the default ServiceTypeKtKt.
 */
@file:JvmName("ServiceTypeKt")

package com.sydadex.alphaguide.features.appointmentbooking.view.models

import com.sydadex.alphaguide.R

/**
 * Returns an Int resource id; the when expression has no else and must stay exhaustive, so each
 * new ServiceType value needs its own branch.
 */
fun getServiceType(serviceType: ServiceType) =
    when (serviceType) {
        ServiceType.TYRE_CHANGE         -> R.string.appointment_booking_main_item_tyre_change_title
        ServiceType.GENERAL_SERVICES    -> R.string.appointment_booking_main_item_general_services_title
        ServiceType.GLASS               -> R.string.appointment_booking_main_item_glass_title
        ServiceType.UVV                 -> R.string.appointment_booking_main_item_uvv_title
    }
