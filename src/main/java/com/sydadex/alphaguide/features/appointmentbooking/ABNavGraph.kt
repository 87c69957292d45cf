package com.sydadex.alphaguide.features.appointmentbooking

import android.content.res.Resources
import androidx.navigation.NavController

/**
 * Puts the module's own graph (appointment_booking_nav_graph in its split, package 0x80) in place of the
 * appointment_booking node of main_nav_graph, as the graph's include-dynamic did; the module's directions
 * navigate by its ids. Without the installed split the node of the main graph stays.
 */
fun NavController.includeAppointmentBookingGraph() {
    val moduleGraph = try {
        navInflater.inflate(R.navigation.appointment_booking_nav_graph)
    } catch (e: Resources.NotFoundException) {
        return
    }
    moduleGraph.id = com.sydadex.alphaguide.R.id.appointment_booking
    graph.addDestination(moduleGraph)
}
