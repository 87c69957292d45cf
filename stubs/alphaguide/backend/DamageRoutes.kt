// Stand-in endpoints of the damage reports, written for this build: the report's field
// model per market, the claims hotline, sending a report (checked against the market's mandatory
// fields and kept on the user as "damageReports"), the light report's form and the web report's
// provider. Seed key "damageReports" in seed.json.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class DamageRoutes(state: BackendState) : Routes(state) {

    private val seed: JsonObject get() = state.seed.getAsJsonObject("damageReports")

    override fun owns(method: String, path: String) = "$method $path" in setOf(
        "GET damage/model", "POST damage/report", "GET content/hotlines/claims-hotline", "GET damage/web",
        "GET $LIGHT_FORM", "POST $LIGHT_FORM"
    )

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        fun perMarket(key: String) = seed.getAsJsonObject(key).let { it.get(market) ?: it.get("default") }
        return when ("${request.method} $path") {
            "GET damage/model" -> json(200, JsonObject().apply {
                addProperty("market", market)
                add("fields", perMarket("models"))
            })
            "GET content/hotlines/claims-hotline" ->
                json(200, JsonObject().apply { add("phoneNumber", perMarket("claimsHotlines")) })
            "POST damage/report" -> {
                val report = jsonBody(body) ?: return failure(400, "INVALID_INPUT", "A report is required")
                val missing = perMarket("models").asJsonArray.map { it.asJsonObject }
                    .filter { it.get("mandatory").asBoolean }.map { it.get("id").asString }
                    .filter { it in TOP_LEVEL && report.isBlank(it) }
                val email = report.getAsJsonObject("reporter")?.get("email")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                when {
                    missing.isNotEmpty() -> failure(400, "INVALID_INPUT", "Missing mandatory fields: $missing")
                    !EMAIL.matches(email) -> failure(400, "INVALID_EMAIL", "The reporter's e-mail is not valid")
                    else -> {
                        val reports = user.getAsJsonArray("damageReports") ?: JsonArray().also { user.add("damageReports", it) }
                        report.addProperty("reportId", "DR-${market.uppercase()}-${1000 + reports.size()}")
                        reports.add(report)
                        json(200, JsonObject().apply { add("reportId", report.get("reportId")) })
                    }
                }
            }
            "GET damage/web" -> json(200, perMarket("webProviders"))
            "GET $LIGHT_FORM" -> json(200, seed.getAsJsonObject("lightForm"))
            // The form's answers: each required field of the form must be answered.
            "POST $LIGHT_FORM" -> {
                val answers = jsonBody(body) ?: return failure(400, "INVALID_INPUT", "Answers are required")
                val required = seed.getAsJsonObject("lightForm").getAsJsonArray("pages").flatMap { it.asJsonObject.getAsJsonArray("fields") }
                    .map { it.asJsonObject }.filter { it.getAsJsonObject("validation").get("required").asBoolean }
                    .map { it.get("id").asString }.filter { answers.get(it)?.takeIf { a -> a.isJsonPrimitive }?.asString.isNullOrBlank() }
                if (required.isNotEmpty()) return failure(400, "INVALID_INPUT", "Missing answers: $required")
                (user.getAsJsonArray("damageReports") ?: JsonArray().also { user.add("damageReports", it) }).add(answers)
                MockResponse().setResponseCode(204)
            }
            else -> null
        }
    }

    /** Whether the report leaves field [id] out or empty. */
    private fun JsonObject.isBlank(id: String): Boolean {
        val value = get(id) ?: return true
        return value.isJsonNull || (value.isJsonPrimitive && value.asString.isBlank()) || (value.isJsonArray && value.asJsonArray.isEmpty)
    }

    companion object {
        const val LIGHT_FORM = "damage/forms/light"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        /** Mandatory model ids the backend checks (the others, e.g. police only when reported, the app alone). */
        private val TOP_LEVEL = setOf("description", "damagePhoto", "accidentTime", "location", "consentText", "contractReference")
    }
}
