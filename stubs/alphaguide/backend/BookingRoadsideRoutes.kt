// Stand-in for the app's backends, written for this build: appointment booking (centres, slots, bookings),
// appointment booking NL (services, maintenance info, tyre info), roadside assistance (categories, reverse
// geocoding, cases a provider works through) and the roadside assistance web provider, on in-memory state
// seeded from seed.json ("appointmentBooking", "roadsideAssistance"; per user "maintenanceInfo", "tyreInfo").
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class BookingRoadsideRoutes(state: BackendState) : Routes(state) {

    private val booking: JsonObject = state.seed.getAsJsonObject("appointmentBooking")
    private val roadside: JsonObject = state.seed.getAsJsonObject("roadsideAssistance")
    private val centres: List<JsonObject> = booking.getAsJsonArray("centres").map { it.asJsonObject }

    /** Booked appointments by code: the booking request, its owner's e-mail and its status. */
    private class Appointment(val request: JsonObject, val email: String, val start: LocalDateTime, var status: String)
    private val appointments = LinkedHashMap<String, Appointment>()

    /** Roadside cases by id; a provider takes each on and completes it as the app keeps asking for it. */
    private class Case(val request: JsonObject, val email: String, var polls: Int = 0, var eta: Long = 0)
    private val cases = LinkedHashMap<String, Case>()

    override fun open(request: RecordedRequest, path: String, body: String): MockResponse? {
        // The roadside assistance web provider sits at the host's root, not under /api/.
        if (request.method != "GET" || path != "/roadside-assistance/web") return null
        val session = state.sessionByAccessToken(request.getHeader("Authorization").orEmpty().removePrefix("Bearer "))
            ?: return failure(401, "UNAUTHORIZED", "A valid Bearer access token is required")
        val market = state.user(session.email)!!.get("market").asString
        val providers = roadside.getAsJsonObject("webProviders")
        return providers.getAsJsonObject(market)?.let { json(200, it) }
            ?: failure(404, "NOT_FOUND", "No roadside assistance provider for market $market")
    }

    override fun owns(method: String, path: String): Boolean =
        path.startsWith("appointment-booking/") || path.startsWith("appointment-booking-nl/") ||
            path.startsWith("roadside-assistance/") ||
            "$method $path" in setOf(
                "GET maintenance-info", "GET tyre-info", "GET maps/address", "GET content/hotlines/roadside-assistance-hotline"
            )

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        val url = request.requestUrl!!
        val method = request.method!!
        val email = user.getAsJsonObject("profile").get("email").asString
        val parts = path.split('/')
        return when {
            method == "GET" && path == "appointment-booking/services" ->
                json(200, (booking.getAsJsonObject("services").getAsJsonArray(market) ?: JsonArray()))
            method == "GET" && path == "appointment-booking/centres" -> findCentres(
                url.queryParameter("service").orEmpty(), url.queryParameter("radius")?.toDoubleOrNull() ?: 30.0,
                url.queryParameter("input"), url.queryParameter("lat")?.toDoubleOrNull(), url.queryParameter("lng")?.toDoubleOrNull()
            )
            method == "GET" && parts.size in 3..4 && path.startsWith("appointment-booking/centres/") -> {
                val centre = centres.firstOrNull { it.get("centreCode").asString == parts[2] }
                    ?: return bookingFailure(404, "CENTRE_NOT_FOUND", "No service centre ${parts[2]}")
                when (parts.getOrNull(3)) {
                    null -> json(200, centreJson(centre, null))
                    "provider" -> json(200, centre.getAsJsonObject("provider"))
                    "options" -> json(200, centre.getAsJsonObject("options") ?: JsonObject())
                    "timeslots" -> timeSlots(centre, url.queryParameter("service").orEmpty(),
                        url.queryParameter("dateFrom"), url.queryParameter("dateTo"))
                    else -> null
                }
            }
            method == "POST" && path == "appointment-booking/appointments" -> book(jsonBody(body), email)
            method == "GET" && parts.size == 3 && path.startsWith("appointment-booking/appointments/") -> {
                val appointment = appointments[parts[2]]?.takeIf { it.email == email }
                    ?: return bookingFailure(404, "APPOINTMENT_NOT_FOUND", "No appointment ${parts[2]}")
                // A confirmed appointment whose time has passed has ended.
                if (appointment.status == "CONFIRMED" && appointment.start.isBefore(LocalDateTime.now())) appointment.status = "ENDED"
                json(200, JsonObject().apply {
                    addProperty("status", appointment.status)
                    addProperty("description", "Appointment ${parts[2]} at ${appointment.request.get("centreCode").asString}: ${appointment.status}")
                })
            }
            method == "GET" && path == "appointment-booking-nl/services" ->
                json(200, booking.getAsJsonObject("nlServices").getAsJsonArray(market) ?: JsonArray())
            // No maintenance or tyre account for the user's e-mail: 403, which the app shows as an invalid e-mail.
            method == "GET" && path == "maintenance-info" -> user.getAsJsonObject("maintenanceInfo")?.let { json(200, it) }
                ?: failure(403, "INVALID_EMAIL", "No maintenance account for $email")
            method == "GET" && path == "tyre-info" -> user.getAsJsonObject("tyreInfo")?.let { json(200, it) }
                ?: failure(403, "INVALID_EMAIL", "No tyre account for $email")
            method == "GET" && path == "roadside-assistance/categories" -> json(200, roadside.getAsJsonArray("categories"))
            method == "GET" && path == "content/hotlines/roadside-assistance-hotline" -> {
                val hotlines = roadside.getAsJsonObject("hotlines")
                json(200, JsonObject().apply { add("phoneNumber", hotlines.get(market) ?: hotlines.get("default")) })
            }
            method == "GET" && path == "maps/address" -> address(url.queryParameter("lat")?.toDoubleOrNull(), url.queryParameter("lng")?.toDoubleOrNull())
            method == "POST" && path == "roadside-assistance/case" -> createCase(jsonBody(body), email)
            method == "GET" && parts.size == 3 && path.startsWith("roadside-assistance/case/") -> caseStatus(parts[2], email)
            else -> null
        }
    }

    // ---- Appointment booking

    private fun bookingFailure(code: Int, type: String, message: String) =
        json(code, JsonObject().apply { addProperty("type", type); addProperty("message", message) })

    private fun offers(centre: JsonObject, service: String) = centre.getAsJsonArray("services").any { it.asString == service }

    /** The centre as the app reads it; [distanceKm] from the searched point when there is one. */
    private fun centreJson(centre: JsonObject, distanceKm: Double?) = centre.deepCopy().apply {
        remove("provider"); remove("slotTimes")
        addProperty("distance", distanceKm?.roundToInt() ?: 0)
        addProperty("hasServiceOptions", getAsJsonObject("options")?.getAsJsonArray("serviceOptions")?.size()?.let { it > 0 } ?: false)
        addProperty("hasMobilityOptions", getAsJsonObject("options")?.getAsJsonArray("mobilityOptions")?.size()?.let { it > 0 } ?: false)
        add("availableFeatureServices", getAsJsonArray("services"))
    }

    /** Centres offering [service], within [radius] km of lat/lng, or whose name, address, zip code or city holds [input]. */
    private fun findCentres(service: String, radius: Double, input: String?, lat: Double?, lng: Double?): MockResponse {
        val found = when {
            !input.isNullOrBlank() -> centres.filter { c ->
                listOf("name", "address", "zipCode", "city").any { c.get(it).asString.contains(input.trim(), ignoreCase = true) }
            }.map { it to null }
            lat != null && lng != null -> centres.map { it to km(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
                .filter { it.second <= radius }.sortedBy { it.second }
            else -> return bookingFailure(400, "INVALID_INPUT", "input or lat and lng are required")
        }.filter { offers(it.first, service) }
        return json(200, JsonArray().apply { found.forEach { add(centreJson(it.first, it.second)) } })
    }

    /** The centre's free slots from dateFrom to dateTo (at most 62 days): its slot times on working days, less the booked ones. */
    private fun timeSlots(centre: JsonObject, service: String, from: String?, to: String?): MockResponse {
        if (!offers(centre, service)) return bookingFailure(403, "SERVICE_NOT_OFFERED", "${centre.get("name").asString} does not offer $service")
        val first = runCatching { LocalDate.parse(from) }.getOrNull() ?: LocalDate.now()
        val last = (runCatching { LocalDate.parse(to) }.getOrNull() ?: first.plusDays(30)).coerceAtMost(first.plusDays(62))
        val minutes = booking.get("slotMinutes").asInt
        val slots = JsonArray()
        generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(last) }
            .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
            .forEach { day ->
                centre.getAsJsonArray("slotTimes").map { day.atTime(LocalTime.parse(it.asString)) }
                    .filter { it.isAfter(LocalDateTime.now()) && booked(centre.get("centreCode").asString, it) == null }
                    .forEach { slots.add(JsonObject().apply { addProperty("time", it.format(ISO)); addProperty("durationMinutes", minutes) }) }
            }
        return json(200, JsonObject().apply { add("slots", slots) })
    }

    private fun booked(centreCode: String, start: LocalDateTime) = appointments.values.firstOrNull {
        it.request.get("centreCode").asString == centreCode && it.start == start && it.status != "CANCELLED"
    }

    private fun book(request: JsonObject?, email: String): MockResponse {
        fun JsonObject?.text(name: String) = this?.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        val driver = request?.getAsJsonObject("driver")
        val vehicle = request?.getAsJsonObject("vehicle")
        val centre = centres.firstOrNull { it.get("centreCode").asString == request.text("centreCode") }
            ?: return bookingFailure(404, "CENTRE_NOT_FOUND", "No service centre ${request.text("centreCode")}")
        val start = runCatching { LocalDateTime.parse(request.text("startTime")) }.getOrNull()
        val missing = listOf("firstName", "lastName", "email", "mobilePhone").filter { driver.text(it).isEmpty() } +
            listOf("licensePlate").filter { vehicle.text(it).isEmpty() }
        return when {
            missing.isNotEmpty() -> bookingFailure(400, "INVALID_INPUT", "Missing ${missing.joinToString()}")
            !offers(centre, request.text("service")) -> bookingFailure(403, "SERVICE_NOT_OFFERED", "The centre does not offer ${request.text("service")}")
            start == null || centre.getAsJsonArray("slotTimes").none { LocalTime.parse(it.asString) == start.toLocalTime() } ||
                !start.isAfter(LocalDateTime.now()) -> bookingFailure(400, "INVALID_SLOT", "No slot at ${request.text("startTime")}")
            booked(centre.get("centreCode").asString, start) != null -> bookingFailure(403, "SLOT_TAKEN", "The slot at $start is taken")
            else -> {
                val code = "AB-" + (1000 + appointments.size + 1)
                // Centres that confirm at once answer CONFIRMED; the others confirm later by hand.
                val status = if (centre.get("confirmsAtOnce")?.asBoolean == true) "CONFIRMED" else "PENDING"
                appointments[code] = Appointment(request!!, email, start, status)
                json(200, JsonObject().apply { addProperty("appointmentCode", code); addProperty("status", status) })
            }
        }
    }

    // ---- Roadside assistance

    /** The nearest known address within 2 km of lat/lng. */
    private fun address(lat: Double?, lng: Double?): MockResponse {
        if (lat == null || lng == null) return failure(400, "INVALID_INPUT", "lat and lng are required")
        val place = roadside.getAsJsonArray("places").map { it.asJsonObject }
            .map { it to km(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
            .filter { it.second <= 2.0 }.minByOrNull { it.second }?.first
            ?: return failure(404, "ADDRESS_NOT_FOUND", "No address known near $lat,$lng")
        return json(200, JsonObject().apply {
            listOf("streetNumber", "streetName", "zipCode", "city", "countryCode").forEach { add(it, place.get(it)) }
            addProperty("formattedAddress", "${place.get("streetName").asString} ${place.get("streetNumber").asString}, " +
                "${place.get("zipCode").asString} ${place.get("city").asString}")
        })
    }

    private fun createCase(request: JsonObject?, email: String): MockResponse {
        fun text(name: String) = request?.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        val categories = roadside.getAsJsonArray("categories").map { it.asJsonObject.get("label").asString }
        val phone = text("phoneNumber").filter { it != ' ' }
        return when {
            text("firstName").isEmpty() || text("lastName").isEmpty() || text("licensePlate").isEmpty() ->
                failure(400, "INVALID_INPUT", "firstName, lastName and licensePlate are required")
            !Regex("\\+?[0-9]{6,15}").matches(phone) -> failure(400, "INVALID_PHONE", "A valid phone number is required")
            text("breakdownCategory") !in categories -> failure(400, "INVALID_CATEGORY", "Unknown breakdown category")
            request?.get("latitude")?.isJsonPrimitive != true && text("address").isEmpty() ->
                failure(400, "INVALID_INPUT", "A location (coordinates or address) is required")
            else -> {
                val id = "RSA-" + (5000 + cases.size + 1)
                cases[id] = Case(request!!, email)
                json(201, JsonObject().apply { addProperty("caseId", id) })
            }
        }
    }

    /**
     * Each look at a case is the provider's next step: it stays CREATED until the provider dispatches a
     * driver ("dispatchAfterPolls"), is IN_PROGRESS with the driver's name and arrival time, and COMPLETED
     * after "completeAfterPolls".
     */
    private fun caseStatus(id: String, email: String): MockResponse {
        val case = cases[id]?.takeIf { it.email == email } ?: return failure(404, "CASE_NOT_FOUND", "No case $id")
        case.polls++
        val provider = roadside.getAsJsonObject("provider")
        val status = when {
            case.polls < provider.get("dispatchAfterPolls").asInt -> "CREATED"
            case.polls < provider.get("completeAfterPolls").asInt -> "IN_PROGRESS"
            else -> "COMPLETED"
        }
        return json(200, JsonObject().apply {
            addProperty("status", status)
            if (status != "CREATED") {
                addProperty("driverName", provider.get("driverName").asString)
                addProperty("companyName", provider.get("companyName").asString)
                // The driver's arrival time, fixed when the driver is dispatched.
                if (case.eta == 0L) case.eta = System.currentTimeMillis() + provider.get("etaMinutes").asLong * 60_000
                add("etaTime", JsonPrimitive(case.eta))
            }
        })
    }

    companion object {
        private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
