/*
 * Callbacks through which POI code reports selection or cancellation, asks for GPS permission and
 * shows or titles the category UI.
 */
package com.sydadex.alphaguide.poi

import android.view.View

interface PoiInteractor {
  fun onPoiSelectionConfirmed(poi: Poi)
  fun onPoiSelectionCancelled()
  fun requestGpsPermission(requestCode: Int)
  fun showPoiCategories(clickListener: Runnable): View?
  fun setPoiCategoryTitle(selectedCategory: String)
  fun onPoiClicked(poi: Poi, category: PoiCategory?)
}
