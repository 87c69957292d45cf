// Stand-in for the app's backends, written for this build: points of interest for the "On the road" map
// (poi/categories, poi/location/{category}), kept in the seed key "poi".
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class PoiRoutes(state: BackendState) : Routes(state) {

    private val poi: JsonObject = state.seed.getAsJsonObject("poi") ?: JsonObject()

    override fun owns(method: String, path: String) =
        method == "GET" && (path == "poi/categories" || path.startsWith("poi/location/"))

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        if (path == "poi/categories") return json(200, poi.getAsJsonArray("categories"))
        val category = path.removePrefix("poi/location/")
        if (poi.getAsJsonArray("categories").none { it.asJsonObject.get("id").asString == category }) {
            return failure(404, "NOT_FOUND", "No category $category")
        }
        val url = request.requestUrl!!
        val lat = url.queryParameter("lat")?.toDoubleOrNull()
        val lng = url.queryParameter("lng")?.toDoubleOrNull()
        if (lat == null || lng == null) return failure(400, "INVALID_INPUT", "lat and lng are required")
        // "attribute:value", e.g. "brand:shell": only places whose attribute has that value.
        val filter = url.queryParameter("filter")?.split(':', limit = 2)
        val max = url.queryParameter("max")?.toIntOrNull() ?: 20
        fun distance(place: JsonObject) =
            Math.hypot(place.get("lat").asString.toDouble() - lat, place.get("lng").asString.toDouble() - lng)
        return json(200, JsonArray().apply {
            poi.getAsJsonArray("locations").map { it.asJsonObject }
                .filter { it.get("category").asString == category }
                .filter { filter == null || it.getAsJsonObject("attributes").get(filter[0])?.asString.equals(filter.getOrNull(1), true) }
                .sortedBy(::distance).take(max)
                .forEach { place -> add(place.deepCopy().apply { remove("category") }) }
        })
    }
}
