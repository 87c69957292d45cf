/*
 * Wires the tyre info flow into a Compose navigation graph with a details screen and a provider
 * screen. The details screen hands its view data to goToProviderScreen, which serialises it with
 * Gson and appends it, URL-encoded, to the provider route. The provider destination parses that
 * argument back into the same type. Going back pops the stack, while the outer back and home
 * actions come from the caller.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.NavHostController
import com.google.gson.Gson

@Composable
fun TyreInfoNavGraph(
    viewModel: TyreInfoMainViewModel,
    modifier: Modifier = Modifier,
    startDestination: String = "tyre_info_details",
    navController: NavHostController = rememberNavController(),
    goBackAction: () -> Unit,
    goToHomeAction: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable("tyre_info_details") {
            TyreInfoDetailScreen(
                model = viewModel,
                onNext = remember(navController) {
                    {
                        goToProviderScreen(navController, it)
                    }
                },
                goBack = goBackAction
            )
        }
        // The argument is optional with an empty default, so the route still matches when no data
        // is passed.
        composable("tyre_info_provider?providerViewDataAsGson={providerViewDataAsGson}", arguments = listOf(navArgument(TyreInfoNavigationParams.PROVIDER_VIEW_DATA_PARAM) {
            type = NavType.StringType
            defaultValue = ""
        })) { backStackEntry ->
            val providerViewDataAsJson = backStackEntry.arguments?.getString(TyreInfoNavigationParams.PROVIDER_VIEW_DATA_PARAM)
            val gson = Gson()
            // Gson returns null for an empty string, so with the default argument nothing is
            // drawn.
            gson.fromJson(providerViewDataAsJson, TyreInfoDetailViewData::class.java)?.let {
                TyreInfoProviderScreen(
                    tyreInfoDetailViewData = it,
                    goBack = remember(navController) {
                        {
                            navController.navigateUp()
                        }
                    },
                    goToHome = goToHomeAction
                )
            }
        }
    }
}

// Passes the view data to the provider screen as a JSON route argument.
fun goToProviderScreen(navController: NavController, tyreInfoDetailViewData: TyreInfoDetailViewData) {
    val gson = Gson()
    val dataAsJson = gson.toJson(tyreInfoDetailViewData)
    // Encoding keeps characters such as & or ? inside the JSON from breaking the query string.
    val dataAsJsonParam = "${TyreInfoNavigationParams.PROVIDER_VIEW_DATA_PARAM}=${Uri.encode(dataAsJson)}"
    val routeWithParam = "tyre_info_provider?$dataAsJsonParam"
    navController.navigate(routeWithParam)
}
