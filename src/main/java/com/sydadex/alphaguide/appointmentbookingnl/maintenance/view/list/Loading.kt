package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

/**
 * Shown while the maintenance info is being fetched.
 */
internal data object Loading : MaintenanceInfoListViewState
