/*
 * Constant string identifiers for the maintenance info list and detail destinations.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view

object MaintenanceInfoDestinations {
    const val MAINTENANCE_INFO_LIST = "maintenance_info_list"
    const val MAINTENANCE_INFO_DETAIL = "maintenance_info_detail"
}
