package com.sydadex.alphaguide.rideregistration.domain

import com.sydadex.alphaguide.core.SharedPreferencesManagerContract

/**
 * Mileage Tracker Analytics use case.
 */
class MileageTrackerAnalyticsUseCase(
    private val sharedPreferencesManagerContract: SharedPreferencesManagerContract
) {
    /**
     * Verify it if the Mileage Tracker Backend is enabled for the user logged.
     */
    fun isMileageTrackerBackendEnabledForTheUserLogged(): Boolean =
        sharedPreferencesManagerContract.getBoolean(IS_MILEAGE_BACKUP_ENABLED_LOGGED, false)

    /**
     * Set the backup enabled for the logged user.
     */
    fun setBackupEnabledLoggedForTheUser() {
        // Only true is ever written; no method here clears the flag, and a missing key reads as
        // false.
        sharedPreferencesManagerContract.edit {
            putBoolean(IS_MILEAGE_BACKUP_ENABLED_LOGGED, true)
        }
    }

    companion object {
        /**
         * This key names the stored value, so renaming it makes existing saved values read as
         * false.
         */
        const val IS_MILEAGE_BACKUP_ENABLED_LOGGED = "is_mileage_backup_enabled_logged"
    }
}
