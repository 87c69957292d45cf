// Stand-in for the app's backends, written for this build: the fuel-card payment ("shellsmartpay/*") and
// charge-card ("shellrecharge/*") endpoints, over the seeded stations and each user's issued cards.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Calendar

class ShellRoutes(state: BackendState) : Routes(state) {

    private val smartPay: JsonObject = state.seed.getAsJsonObject("smartPay")
    private val smartRecharge: JsonObject = state.seed.getAsJsonObject("smartRecharge")

    /** Fueling transactions by id; each knows its user, card, station, pump and how often it was read. */
    private val fuelings = LinkedHashMap<String, JsonObject>()

    /** Charging sessions by id; each knows its user, connector and how often it was read. */
    private val sessions = LinkedHashMap<String, JsonObject>()

    override fun owns(method: String, path: String): Boolean = path.startsWith("shellsmartpay/") || path.startsWith("shellrecharge/")

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        val url = request.requestUrl!!
        if (path.startsWith("shellrecharge/")) return recharge(request, path, body, user)
        val cards = user.getAsJsonArray("fuelCards") ?: JsonArray()
        val linked = cards.map { it.asJsonObject }.filter { it.get("linked").asBoolean }
        return when {
            request.method == "GET" && path == "shellsmartpay/stations" -> {
                val lat = url.queryParameter("lat")?.toDoubleOrNull() ?: return shellFailure(400, "TECHNICAL_ERROR")
                val lng = url.queryParameter("lng")?.toDoubleOrNull() ?: return shellFailure(400, "TECHNICAL_ERROR")
                val radius = smartPay.get("radiusMeters").asDouble
                json(200, JsonArray().apply {
                    stations().filter { metres(lat, lng, it.get("latitude").asDouble, it.get("longitude").asDouble) <= radius }
                        .forEach { add(it.deepCopy().apply { remove("pumps") }) }
                })
            }
            request.method == "GET" && path == "shellsmartpay/cards" -> json(200, JsonArray().apply { linked.forEach { add(cardBody(it)) } })
            request.method == "POST" && path == "shellsmartpay/cards" -> {
                // The app sends the card number and the PIN joined: "<number><pin>".
                val entered = jsonBody(body)?.get("number")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                val card = cards.map { it.asJsonObject }.firstOrNull { entered.startsWith(it.get("number").asString) }
                    ?: return shellFailure(400, "CARD_NOT_FOUND")
                checkCard(card, entered.removePrefix(card.get("number").asString))?.let { return shellFailure(400, it) }
                card.addProperty("linked", true)
                json(200, cardBody(card))
            }
            request.method == "DELETE" && path.startsWith("shellsmartpay/cards/") -> {
                val number = path.removePrefix("shellsmartpay/cards/")
                val card = linked.firstOrNull { it.get("number").asString == number } ?: return shellFailure(404, "CARD_NOT_FOUND")
                card.addProperty("linked", false)
                MockResponse().setResponseCode(204)
            }
            request.method == "POST" && path == "shellsmartpay/fueling" -> startFueling(jsonBody(body) ?: JsonObject(), user, linked)
            path.startsWith("shellsmartpay/fueling/") -> {
                val fueling = fuelings[path.removePrefix("shellsmartpay/fueling/")]?.takeIf { it.get("user") == user.getAsJsonObject("profile").get("email") }
                    ?: return shellFailure(404, "TECHNICAL_ERROR")
                when (request.method) {
                    "GET" -> json(200, readFueling(fueling))
                    "DELETE" -> when (fueling.get("status").asString) {
                        "CREATED" -> {
                            fueling.addProperty("status", "CANCELLED_BY_USER")
                            fueling.addProperty("finalised", true)
                            fueling.addProperty("timeUpdated", System.currentTimeMillis())
                            MockResponse().setResponseCode(204)
                        }
                        "DONE" -> shellFailure(400, "ALREADY_DISPENSED")
                        else -> shellFailure(400, "CANNOT_CANCEL")
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun recharge(request: RecordedRequest, path: String, body: String, user: JsonObject): MockResponse? {
        val url = request.requestUrl!!
        val email = user.getAsJsonObject("profile").get("email")
        val cards = (user.getAsJsonArray("chargeCards") ?: JsonArray()).map { it.asJsonObject }
        val connectors = smartRecharge.getAsJsonArray("stations").flatMap { it.asJsonObject.getAsJsonArray("connectors").map { c -> c.asJsonObject } }
        return when {
            request.method == "GET" && path == "shellrecharge/stations" -> {
                val lat = url.queryParameter("lat")?.toDoubleOrNull() ?: return shellFailure(400, "INVALID_LOCATION")
                val lng = url.queryParameter("lng")?.toDoubleOrNull() ?: return shellFailure(400, "INVALID_LOCATION")
                val near = smartRecharge.getAsJsonArray("stations").map { it.asJsonObject }
                    .map { it to metres(lat, lng, it.get("latitude").asDouble, it.get("longitude").asDouble) }
                    .filter { it.second <= smartRecharge.get("radiusMeters").asDouble }.sortedBy { it.second }
                json(200, JsonArray().apply { near.forEach { (station, distance) -> add(station.deepCopy().apply { addProperty("distance", distance) }) } })
            }
            request.method == "POST" && path == "shellrecharge/check-card" -> {
                val card = cards.firstOrNull { it.get("qrCode").asString == url.queryParameter("qrCode") } ?: return shellFailure(400, "INVALID_QR_CODE")
                json(200, JsonObject().apply { add("chargingNumber", card.get("chargingNumber")) })
            }
            request.method == "POST" && path == "shellrecharge/sessions" -> {
                val start = jsonBody(body) ?: JsonObject()
                if (cards.none { it.get("chargingNumber") == start.get("chargingNumber") }) return shellFailure(400, "INVALID_CARD")
                val connector = connectors.firstOrNull { it.get("connectorId") == start.get("connectorId") } ?: return shellFailure(404, "CONNECTOR_NOT_FOUND")
                if (!connector.get("available").asBoolean) return shellFailure(409, "CONNECTOR_NOT_AVAILABLE")
                connector.addProperty("available", false)
                val session = JsonObject().apply {
                    addProperty("id", state.newToken())
                    add("connectorId", connector.get("connectorId"))
                    addProperty("status", "CREATING")
                    addProperty("extStatus", "")
                    add("user", email)
                    addProperty("reads", 0)
                }
                sessions[session.get("id").asString] = session
                json(201, JsonObject().apply { add("sessionId", session.get("id")) })
            }
            path.startsWith("shellrecharge/sessions/") -> {
                val id = path.removePrefix("shellrecharge/sessions/").removeSuffix("/stop")
                val session = sessions[id]?.takeIf { it.get("user") == email } ?: return shellFailure(404, "SESSION_NOT_FOUND")
                when {
                    request.method == "GET" && !path.endsWith("/stop") -> {
                        // The charger accepts the session by the second read; it then charges until stopped.
                        val reads = session.get("reads").asInt + 1
                        session.addProperty("reads", reads)
                        if (session.get("status").asString == "CREATING" && reads >= 2) session.addProperty("status", "CREATED")
                        json(200, session.deepCopy().apply { remove("user"); remove("reads") })
                    }
                    request.method == "POST" && path.endsWith("/stop") -> {
                        if (session.get("status").asString == "STOPPED") return shellFailure(409, "SESSION_ALREADY_STOPPED")
                        session.addProperty("status", "STOPPED")
                        connectors.first { it.get("connectorId") == session.get("connectorId") }.addProperty("available", true)
                        json(200, com.google.gson.JsonPrimitive(true))
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun stations(): List<JsonObject> = smartPay.getAsJsonArray("stations").map { it.asJsonObject }

    /** Why [card] can't be used with [pin], or null when it can. */
    private fun checkCard(card: JsonObject, pin: String): String? {
        val now = Calendar.getInstance()
        val expiry = card.get("expiryYear").asString.toInt() * 12 + card.get("expiryMonth").asString.toInt()
        return when {
            card.get("pin")?.takeIf { it.isJsonPrimitive } == null -> "CARD_NULL_PIN"
            card.get("pin").asString != pin -> "WRONG_PIN"
            card.get("locked").asBoolean -> "CARD_LOCKED"
            expiry < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1 -> "CARD_EXPIRED"
            else -> null
        }
    }

    private fun cardBody(card: JsonObject) = card.deepCopy().apply { remove("pin"); remove("linked") }

    private fun startFueling(request: JsonObject, user: JsonObject, linked: List<JsonObject>): MockResponse {
        fun field(name: String) = request.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val entered = field("cardNumber")
        val card = linked.firstOrNull { entered.startsWith(it.get("number").asString) } ?: return shellFailure(400, "CARD_NOT_FOUND")
        checkCard(card, entered.removePrefix(card.get("number").asString))?.let { return shellFailure(400, it) }
        val station = stations().firstOrNull { it.get("id").asString == field("station") } ?: return shellFailure(400, "STATION_NOT_FOUND")
        if (!station.get("smartPay").asBoolean) return shellFailure(400, "PUMP_NO_SMARTPAY")
        val pump = station.getAsJsonArray("pumps").map { it.asJsonObject }.firstOrNull { it.get("number").asString == field("pump") }
            ?: return shellFailure(400, "PUMP_MISSING")
        val email = user.getAsJsonObject("profile").get("email")
        val open = fuelings.values.filter { it.get("status").asString == "CREATED" }
        if (open.any { it.get("user") == email }) return shellFailure(400, "OTHER_ACTIVE_ORDER")
        if (open.any { it.get("stationId") == station.get("id") && it.get("pumpId") == pump.get("number") }) {
            return shellFailure(400, "PUMP_RESERVED")
        }
        val now = System.currentTimeMillis()
        val fueling = JsonObject().apply {
            addProperty("transactionId", state.newToken())
            add("user", email)
            add("stationId", station.get("id"))
            add("pumpId", pump.get("number"))
            add("card", card.get("number"))
            addProperty("mileage", field("mileage").toIntOrNull() ?: 0)
            addProperty("latitude", request.get("latitude")?.asDouble ?: 0.0)
            addProperty("longitude", request.get("longitude")?.asDouble ?: 0.0)
            addProperty("status", "CREATED")
            addProperty("finalised", false)
            addProperty("reads", 0)
            addProperty("createdTimestamp", now)
            addProperty("timeUpdated", now)
        }
        fuelings[fueling.get("transactionId").asString] = fueling
        return json(200, JsonObject().apply {
            listOf("createdTimestamp", "pumpId", "stationId", "status", "transactionId").forEach { add(it, fueling.get(it)) }
        })
    }

    /**
     * The status of [fueling]. The pump is unlocked at the first read; the driver has filled up and hung the
     * nozzle up by the next one, when the pump's fill is booked at its price.
     */
    private fun readFueling(fueling: JsonObject): JsonObject {
        val reads = fueling.get("reads").asInt + 1
        fueling.addProperty("reads", reads)
        val station = stations().first { it.get("id") == fueling.get("stationId") }
        val pump = station.getAsJsonArray("pumps").map { it.asJsonObject }.first { it.get("number") == fueling.get("pumpId") }
        if (fueling.get("status").asString == "CREATED" && reads >= 2) {
            val now = System.currentTimeMillis()
            val litres = pump.get("fillLitres").asDouble
            fueling.addProperty("status", "DONE")
            fueling.addProperty("finalised", true)
            fueling.addProperty("timeUpdated", now)
            fueling.add("report", JsonObject().apply {
                add("mileage", fueling.get("mileage"))
                addProperty("amountInEuros", Math.round(litres * pump.get("pricePerLitre").asDouble * 100) / 100.0)
                add("cardNumber", fueling.get("card"))
                add("fuelType", pump.get("fuelType"))
                add("fuelTypeName", pump.get("fuelTypeName"))
                add("latitude", fueling.get("latitude"))
                add("longitude", fueling.get("longitude"))
                addProperty("liters", litres)
                add("station", station.deepCopy().apply { remove("pumps") })
                addProperty("timeFinalised", now)
            })
        }
        return JsonObject().apply {
            add("timeCreated", fueling.get("createdTimestamp"))
            listOf("timeUpdated", "mileage", "finalised", "pumpId", "stationId", "status", "transactionId").forEach { add(it, fueling.get(it)) }
            add("report", fueling.get("report"))
            addProperty("shellCancelReason", "")
        }
    }

    /** The error body these endpoints send: the reason in "type". */
    private fun shellFailure(code: Int, type: String) = json(code, JsonObject().apply { addProperty("type", type) })

    /** Distance in metres between two points. */
    private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double) = km(lat1, lng1, lat2, lng2) * 1000
}
