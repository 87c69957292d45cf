/*
 * Defines the contract between the presenter and the view of the POI map screen. The presenter
 * receives user, map, GPS and permission events along with category selections. The view offers
 * commands for the category list, POI markers and details, camera movement, GPS following and the
 * loading spinner. The view also answers queries the presenter can use before deciding what to do.
 */
package com.sydadex.alphaguide.poi

import androidx.annotation.VisibleForTesting
import java.util.ArrayList

/**
 * The contract is public so tests can reach it; outside tests it is meant to be package-private.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
interface PoiMvp {
  /**
   * Every presenter method is a notification or command with no result, except
   * openIntendedCategory, which returns a Boolean.
   */
  interface Presenter {
    fun attachView(view: View)
    fun detachView()
    fun onCategoryClicked(categoryIndex: Int)
    fun onSubCategoryClicked(categoryIndex: Int, subCategoryIndex: Int)
    fun onSubCategorySelected(categoryId: String?, subCategory: PoiCategory?)

    fun onLoadSelectedSubCategories(selectedSubCategories: ArrayList<PoiCategory>?)
    fun onPoiClicked(poi: Poi)
    fun onCategorySelectorClicked()
    fun onFollowGpsPositionClicked()
    fun onReloadButtonPressed()
    fun onNewGpsLocation(lat: Double, lng: Double)
    fun onMapCreated()
    fun onMapIdle()
    fun onRequestGpsPermissionResult(approved: Boolean)
    fun onMapInteraction()
    fun onViewCreated(intendedCategory: String)
    fun openIntendedCategory(selectedCategory: String?): Boolean
    fun toggleCategory(id: String?, state: Boolean)
  }

  /**
   * Besides UI commands, the view answers state queries through areCategoriesVisible,
   * isCategoryExpanded, mapCenterPosition, hasGpsPermission and isMapCreated.
   */
  interface View {
    fun setCategories(categories: List<PoiCategory>, selectedFilterIndex: Int)
    fun setSelectedCategory(category: PoiCategory, subcat: PoiCategory?)
    fun showCategories()
    fun hideCategories()
    fun areCategoriesVisible(): Boolean
    fun showError(errorMessage: String)
    fun showError()
    fun showPois(pois: List<Poi>, category: PoiCategory?)
    fun showPoiDetails(poi: Poi, category: PoiCategory?)
    fun initMapLocation()
    fun isCategoryExpanded(categoryIndex: Int): Boolean
    fun expandCategory(categoryIndex: Int)
    fun collapseCategory(categoryIndex: Int)
    fun gotoLocation(lat: Double, lng: Double)
    fun gotoLastKnownLocation()
    fun enableFollowGpsPosition()
    fun disableFollowGpsPosition()
    fun zoomToFit(mapCenterPosition: Position, poi: Poi)
    fun mapCenterPosition(): Position
    fun showLoadingSpinner()
    fun hideLoadingSpinner()
    fun hasGpsPermission(): Boolean
    fun requestGpsPermission()
    fun isMapCreated(): Boolean
  }
}
