// Stand-in for the app's backends, written for this build: the drivers journal (driversjournal/*) of the
// signed-in driver, kept in the user's "driversJournal" seed key. Seeded entries name their month as
// "monthsAgo" (months before the current one), so the journal is always current; the first request dates them.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Calendar

class DriversJournalRoutes(state: BackendState) : Routes(state) {

    override fun owns(method: String, path: String) = path.startsWith("driversjournal/")

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        val journal = user.getAsJsonObject("driversJournal")?.also(::dateSeededEntries)
            ?: return failure(403, "NO_DRIVERS_JOURNAL", "This driver keeps no drivers journal")
        val url = request.requestUrl!!
        val driverId = user.getAsJsonObject("profile").get("driverId").asString
        val segments = path.removePrefix("driversjournal/").split('/')
        if (segments.size >= 3 && segments[1] == "driver" && segments[2] != driverId) {
            return failure(403, "FORBIDDEN", "Driver ${segments[2]} is not the signed-in driver")
        }
        fun range(entries: JsonArray, dateKey: String): JsonArray {
            val from = month(url.queryParameter("fromYear"), url.queryParameter("fromMonth")) ?: Int.MIN_VALUE
            val to = month(url.queryParameter("toYear"), url.queryParameter("toMonth")) ?: Int.MAX_VALUE
            val vehicle = url.queryParameter("vehicleId").orEmpty()
            return JsonArray().apply {
                entries.map { it.asJsonObject }.filter {
                    monthOf(it.get(dateKey).asLong) in from..to && (vehicle.isEmpty() || it.get("vehicleId").asString == vehicle)
                }.forEach(::add)
            }
        }
        val vehicles = journal.getAsJsonArray("vehicles")
        val mileages = journal.getAsJsonArray("mileages")
        val congestions = journal.getAsJsonArray("congestions")
        val infrastructures = journal.getAsJsonArray("infrastructures")
        return when ("${request.method} ${segments.first()}/${segments.drop(3).joinToString("/")}") {
            "GET mileages/taxable-vehicles" -> json(200, vehicles)
            "GET mileages/taxable-months" -> json(200, taxableMonths(journal, url.queryParameter("vehicleId")))
            "GET vehicles/" -> json(200, JsonArray().apply {
                val ids = url.queryParameter("ids").orEmpty().split(',')
                vehicles.map { it.asJsonObject }.filter { it.get("vehicleId").asString in ids }.forEach { add(generic(it)) }
            })
            "GET mileages/" -> json(200, range(mileages, "reportDate"))
            "GET congestions/" -> json(200, withVehicles(range(congestions, "congestionDate"), vehicles))
            "GET infrastructures/" -> json(200, withVehicles(range(infrastructures, "infrastructureDate"), vehicles))
            "GET reports/" -> json(200, JsonObject().apply {
                add("mileages", range(mileages, "reportDate"))
                add("congestions", withVehicles(range(congestions, "congestionDate"), vehicles))
                add("infras", withVehicles(range(infrastructures, "infrastructureDate"), vehicles))
                add("fuels", withVehicles(range(journal.getAsJsonArray("fuels") ?: JsonArray(), "reportDate"), vehicles))
            })
            "POST mileages/vehicle/${segments.getOrNull(4)}/entries" ->
                postMileages(journal, segments[4], JsonParser.parseString(body).asJsonArray, driverId)
            "POST congestions/entries" -> report(congestions, JsonParser.parseString(body).asJsonArray, "congestion")
            "POST infrastructures/entries" -> report(infrastructures, JsonParser.parseString(body).asJsonArray, "infrastructure")
            else -> failure(404, "NOT_FOUND", "No endpoint ${request.method} $path")
        }
    }

    /** The months a vehicle is taxed for: the [taxableMonths] months before the current one, oldest first. */
    private fun taxableMonths(journal: JsonObject, vehicleId: String?): JsonArray = JsonArray().apply {
        val vehicle = vehicleId ?: journal.getAsJsonArray("vehicles").first().asJsonObject.get("vehicleId").asString
        for (ago in journal.get("taxableMonths").asInt downTo 1) {
            val date = monthStart(ago)
            add(JsonObject().apply {
                addProperty("vehicleId", vehicle)
                addProperty("reportDate", date)
                addProperty("hasReportedValue", journal.getAsJsonArray("mileages").any {
                    val entry = it.asJsonObject
                    entry.get("vehicleId").asString == vehicle && monthOf(entry.get("reportDate").asLong) == monthOf(date)
                })
            })
        }
    }

    /**
     * Stores a month's entries (the vehicle's and, optionally, a rental car's): each replaces the entry of
     * the same id, or of the same month and kind. The mileages must add up, and the month must be taxable.
     */
    private fun postMileages(journal: JsonObject, vehicleId: String, entries: JsonArray, driverId: String): MockResponse {
        if (journal.getAsJsonArray("vehicles").none { it.asJsonObject.get("vehicleId").asString == vehicleId }) {
            return failure(404, "VEHICLE_NOT_FOUND", "No taxable vehicle $vehicleId")
        }
        val taxable = taxableMonths(journal, vehicleId).map { monthOf(it.asJsonObject.get("reportDate").asLong) }
        val mileages = journal.getAsJsonArray("mileages")
        val checked = entries.map { it.asJsonObject }
        for (entry in checked) {
            val start = entry.get("mileageStart").asInt
            val end = entry.get("mileageEnd").asInt
            val business = entry.get("mileageBusiness").asInt
            when {
                end < start || business < 0 || business > end - start ->
                    return failure(400, "INVALID_MILEAGE", "Start $start, end $end and business $business don't add up")
                monthOf(entry.get("reportDate").asLong) !in taxable ->
                    return failure(400, "MONTH_NOT_TAXABLE", "The month can't be reported")
            }
        }
        for (entry in checked) {
            val rental = entry.get("rentalVehicle")?.asBoolean ?: false
            val month = monthOf(entry.get("reportDate").asLong)
            val old = mileages.map { it.asJsonObject }.firstOrNull {
                (entry.get("id")?.takeIf { id -> !id.isJsonNull }?.asInt?.let { id -> it.get("id").asInt == id }
                    ?: (it.get("vehicleId").asString == vehicleId && monthOf(it.get("reportDate").asLong) == month &&
                        (it.get("rentalVehicle")?.asBoolean ?: false) == rental))
            }
            val stored = entry.deepCopy().apply {
                addProperty("id", old?.get("id")?.asInt ?: nextId(mileages))
                addProperty("driverId", driverId)
                addProperty("vehicleId", vehicleId)
                addProperty("mileagePrivate", get("mileageEnd").asInt - get("mileageStart").asInt - get("mileageBusiness").asInt)
                addProperty("modified", System.currentTimeMillis())
            }
            old?.let { mileages.remove(it) }
            mileages.add(stored)
        }
        return MockResponse().setResponseCode(204)
    }

    /**
     * The driver's reported business part of the month's congestion or infrastructure taxes: at most the
     * amount charged; the rest is the private part, a taxable benefit.
     */
    private fun report(taxes: JsonArray, reported: JsonArray, kind: String): MockResponse {
        val amountKey = if (kind == "congestion") "congestionAmount" else "infrastructureFees"
        val reportedKey = if (kind == "congestion") "reportedCongestionAmount" else "reportedInfrastructureFees"
        val pairs = reported.map { it.asJsonObject }.map { entry ->
            val tax = taxes.map { it.asJsonObject }.firstOrNull {
                entry.get("id")?.takeIf { id -> !id.isJsonNull }?.asInt == it.get("id").asInt
            } ?: return failure(404, "NOT_FOUND", "No $kind tax ${entry.get("id")}")
            val amount = entry.get(reportedKey).asInt
            if (amount < 0 || amount > tax.get(amountKey).asInt) {
                return failure(400, "INVALID_AMOUNT", "The reported amount must lie between 0 and ${tax.get(amountKey).asInt}")
            }
            tax to amount
        }
        for ((tax, amount) in pairs) {
            val private = tax.get(amountKey).asInt - amount
            tax.addProperty(reportedKey, amount)
            tax.addProperty(if (kind == "congestion") "congestionCorrectionByDriver" else "infrastructureCorrectionDriver", true)
            if (kind == "congestion") {
                tax.addProperty("reportedCongestionCount", Math.round(amount.toDouble() / tax.get(amountKey).asInt * tax.get("congestionCount").asInt))
                tax.addProperty("congestionAmountPrivate", private)
                tax.addProperty("congestionCountPrivate", tax.get("congestionCount").asInt - tax.get("reportedCongestionCount").asInt)
                tax.addProperty("congestionBenefit", private)
            } else {
                tax.addProperty("infrastructureFeesPrivate", private)
                tax.addProperty("infrastructureBenefit", private)
            }
            tax.addProperty("modified", System.currentTimeMillis())
        }
        return MockResponse().setResponseCode(204)
    }

    /** Entries as the app reads them: {entry, vehicle}. */
    private fun withVehicles(entries: JsonArray, vehicles: JsonArray) = JsonArray().apply {
        entries.forEach { entry ->
            val id = entry.asJsonObject.get("vehicleId").asString
            add(JsonObject().apply {
                add("entry", entry)
                add("vehicle", generic(vehicles.map { it.asJsonObject }.first { it.get("vehicleId").asString == id }))
            })
        }
    }

    private fun generic(vehicle: JsonObject) = JsonObject().apply {
        listOf("vehicleId", "licensePlate", "brand", "model").forEach { add(it, vehicle.get(it)) }
    }

    private fun nextId(entries: JsonArray) = (entries.maxOfOrNull { it.asJsonObject.get("id")?.asInt ?: 0 } ?: 0) + 1

    private fun dateSeededEntries(journal: JsonObject) {
        val dateKeys = mapOf("mileages" to listOf("reportDate"), "fuels" to listOf("reportDate", "fuelEventDate", "fuelCorrectionDate"),
            "congestions" to listOf("congestionDate", "congestionEventDate"),
            "infrastructures" to listOf("infrastructureDate", "infrastructureEventDate"))
        for ((list, keys) in dateKeys) {
            journal.getAsJsonArray(list)?.map { it.asJsonObject }?.filter { it.has("monthsAgo") }?.forEach { entry ->
                val date = monthStart(entry.remove("monthsAgo").asInt)
                keys.forEach { entry.addProperty(it, date) }
            }
        }
    }

    /** The first of the month [ago] months before the current one, at local midnight (as the app counts months). */
    private fun monthStart(ago: Int): Long = Calendar.getInstance().apply {
        set(get(Calendar.YEAR), get(Calendar.MONTH), 1, 0, 0, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.MONTH, -ago)
    }.timeInMillis

    private fun monthOf(epochMs: Long) = Calendar.getInstance().apply { timeInMillis = epochMs }
        .let { it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH) }

    private fun month(year: String?, month: String?) =
        year?.toIntOrNull()?.let { y -> month?.toIntOrNull()?.let { m -> y * 12 + m - 1 } }
}
