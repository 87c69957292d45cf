/*
 * Wraps DataManager's POI calls as RxJava Singles through rxSingle. rxSingle runs the call in a
 * coroutine once the Single is subscribed and emits its Response or its error. Error text is also
 * produced by DataManager.
 */
package com.sydadex.alphaguide.poi

import com.sydadex.alphaguide.aladinservice.model.PoiCategoryModel
import com.sydadex.alphaguide.aladinservice.model.PoiLocationModel
import com.sydadex.alphaguide.data.DataManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Response

class PoiLoader(private val dataManager: DataManager) {
  fun loadCategories(): Single<Response<List<PoiCategoryModel>>> =
      rxSingle { dataManager.getPoiCategories()!! }

  fun loadPois(category: String?, lat: Double, lng: Double): Single<Response<List<PoiLocationModel>>> =
      rxSingle { dataManager.getPoiLocations(category, lat, lng)!! }

  fun loadPois(
    category: String?,
    lat: Double,
    lng: Double,
    filterId: String,
    subCategoryId: String
  ): Single<Response<List<PoiLocationModel>>> {
    // The filter is sent as "filterId:subCategoryId", or omitted without a sub category
    val attributeFilter = if (subCategoryId.isNotEmpty()) {
      "$filterId:$subCategoryId"
    } else {
      null
    }
    return rxSingle {
      // Unlike the overload above, this one sends the coordinates as strings, adds the attribute
      // filter and passes a trailing null.
      dataManager.getPoiLocations(
          category,
          lat.toString(),
          lng.toString(),
          attributeFilter,
          null
      )!!
    }
  }

  fun getErrorMessage(throwable: Throwable?, defaultMessage: String): String =
      dataManager.getErrorMessage(throwable, defaultMessage)
}
