/*
 * Declares three navigation operations for an implementer to supply: a NavController getter,
 * Intent launching and cross-tab navigation.
 */
package com.sydadex.alphaguide.redesign.features.model

import android.content.Intent

import androidx.navigation.NavController
import androidx.navigation.NavDirections

interface FeaturesNavigation {
    fun navController(): NavController
    fun startActivity(intent: Intent)
    fun navigateAcrossTabs(directions: NavDirections)
}
