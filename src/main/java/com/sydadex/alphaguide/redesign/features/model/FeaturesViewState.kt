package com.sydadex.alphaguide.redesign.features.model

import android.content.Intent

import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType

// UI state representation for the Features pane
data class FeaturesViewState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val errorType: FeaturesErrorType? = null,
    val heroResources: List<Triple<HeroFeatureType.Res?, FeatureType.TagLabelRes?, HeroFeatureType>> = emptyList(),
    val inAppServices: List<InAppServiceData> = emptyList(),
    val showConnectContractBox: Boolean = false,
    val upcomingContract: UpcomingContractModel? = null,
    val hotlineNumber: String? = null,
    val sharingIntent: Intent? = null,
    val hasConnectedContract: Boolean = false
)
