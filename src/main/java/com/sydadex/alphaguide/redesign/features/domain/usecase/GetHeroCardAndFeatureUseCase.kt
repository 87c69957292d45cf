/*
 * Turns the repository's stream of feature data into the same data with some hero cards removed.
 * Each call to invoke reads the stored rides once, and every emitted value is then filtered
 * against them and against the current user. The export-rides hero is dropped when there are no
 * rides. The assisted damage-report hero is kept only if an in-app service item carries that type.
 * The book-MOT hero is dropped unless the user has both an inspection deadline and a booking URL.
 * triggerUpdate asks the repository to refetch heroes and then in-app services.
 */
package com.sydadex.alphaguide.redesign.features.domain.usecase

import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.redesign.features.data.FeaturesData
import com.sydadex.alphaguide.redesign.features.data.FeaturesRepositoryImpl
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetHeroCardAndFeatureUseCase(
    private val featuresRepository: FeaturesRepositoryImpl,
    private val userRepository: UserRepositoryContract,
    private val getAllRidesUseCase: GetAllRidesUseCase
) {
    operator fun invoke(): Flow<FeaturesData?> {
        // Rides are read synchronously when invoke is called, not on each emission, so later
        // emissions reuse this list.
        val rides = fetchRides()

        return featuresRepository.getFeatures().map { features ->
            // Missing feature data is passed on unchanged.
            if (features == null) return@map null

            var filteredFeaturesData =
                features.copy(
                    heroes = features.heroes.filter {
                        if (rides.isEmpty() && it.type == FeatureType.EXPORT_RIDES) {
                            false
                        } else {
                            true
                        }
                    }
                )

            // inAppServices was copied unchanged by the filter above, so this checks the
            // repository's own service items.
            if (!filteredFeaturesData.isDamageReportInFeatures()) {
                filteredFeaturesData = filteredFeaturesData.copy(
                    filteredFeaturesData.heroes.filterNot {
                        it.type == FeatureType.DAMAGE_REPORT_ASSISTED
                    }
                )
            }
            if (hideBookMOTHero()) {
                filteredFeaturesData = filteredFeaturesData.copy(
                    heroes = filteredFeaturesData.heroes.filterNot { it.type == FeatureType.BOOK_MOT }
                )
            }
            filteredFeaturesData
        }
    }

    /**
     * The backup file is read only when the primary yields nothing; for example, a failed or empty
     * rides.dat falls through to rides.bak.dat, and if both are empty the export hero is hidden.
     */
    fun fetchRides(): List<RideRegistrationModel> {
        val file1Rides = getRides(FILE1_NAME)
        if (file1Rides.isEmpty()) {
            // if file1 has no content, we try file2 and return its entries.
            return getRides(FILE2_NAME)
        }
        // if file1 has content, we return its entries.
        return file1Rides
    }

    fun getRides(filename: String): List<RideRegistrationModel> {
        return when (val result = getAllRidesUseCase(filename)) {
            is com.sydadex.alphaguide.common.Either.Success -> {
                result.data
            }
            is com.sydadex.alphaguide.common.Either.Failure -> {
                emptyList()
            }
        }
    }

    /**
     * Looks at both feature items of every service, skipping null items, and returns true at the
     * first match; a null receiver or null inAppServices gives false.
     */
    fun FeaturesData?.isDamageReportInFeatures(): Boolean {
        this?.inAppServices?.map { inAppServiceData ->
            listOf(inAppServiceData.firstFeatureItem, inAppServiceData.secondFeatureItem)
        }?.flatten()?.forEach {
            it?.featureType?.let { featureType ->
                if (featureType == FeatureType.DAMAGE_REPORT_ASSISTED) return true
            }
        }
        return false
    }

    suspend fun hideBookMOTHero(): Boolean {
        // With no stored user the hero stays visible.
        val user = userRepository.getUser() ?: return false
        return !(user.carInspectionDeadline != null && user.carInspectionBookingUrl != null)
    }

    suspend fun triggerUpdate() {
        featuresRepository.fetchHeroes()
        featuresRepository.fetchInAppServices()
    }

    companion object {
        private const val FILE1_NAME = "rides.dat"
        private const val FILE2_NAME = "rides.bak.dat"
    }
}
