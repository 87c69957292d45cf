// Stand-in for the Countly analytics server, written for this build: the SDK's request queue at /i (GET with
// the request as query, or POST as a form when it is long), pointed here by "alphaguide.backend". Its state is
// the seed's "countly" object: the app key it accepts, and what the SDK sent: sessions (begun, extended,
// ended), events and user details by device id.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class CountlyRoutes(state: BackendState) : Routes(state) {

    private val countly: JsonObject = state.seed.getAsJsonObject("countly")

    private fun list(name: String): JsonArray = countly.getAsJsonArray(name) ?: JsonArray().also { countly.add(name, it) }

    override fun open(request: RecordedRequest, path: String, body: String): MockResponse? {
        if (path != "/i") return null
        val form: HttpUrl = if (request.method == "POST") "http://form/?$body".toHttpUrlOrNull()!! else request.requestUrl!!
        fun param(name: String) = form.queryParameter(name)
        val device = param("device_id")
        if (param("app_key") != countly.get("appKey").asString || device.isNullOrEmpty()) {
            return result(400, "Missing or unknown app_key, or no device_id")
        }
        val events = param("events")?.let { runCatching { JsonParser.parseString(it).asJsonArray }.getOrNull() ?: return result(400, "events is no JSON array") }
        val user = param("user_details")?.let { jsonBody(it) ?: return result(400, "user_details is no JSON object") }
        val sessions = list("sessions")
        // The device's open session: begin_session opens one; session_duration adds seconds; end_session closes it.
        fun openSession() = sessions.map { it.asJsonObject }.lastOrNull { it.get("deviceId").asString == device && !it.get("ended").asBoolean }
        if (param("begin_session") == "1") sessions.add(JsonObject().apply {
            addProperty("deviceId", device)
            add("metrics", param("metrics")?.let(::jsonBody) ?: JsonObject())
            addProperty("duration", 0)
            addProperty("ended", false)
        })
        param("session_duration")?.toIntOrNull()?.let { seconds ->
            openSession()?.let { it.addProperty("duration", it.get("duration").asInt + seconds) }
        }
        events?.forEach { event -> list("events").add(event.asJsonObject.deepCopy().apply { addProperty("deviceId", device) }) }
        user?.let {
            val users = countly.getAsJsonObject("users") ?: JsonObject().also { countly.add("users", it) }
            val known = users.getAsJsonObject(device) ?: JsonObject().also { users.add(device, it) }
            it.entrySet().forEach { (name, value) ->
                val old = known.get(name)
                if (name == "custom" && old != null && old.isJsonObject && value.isJsonObject) {
                    value.asJsonObject.entrySet().forEach { (key, custom) -> old.asJsonObject.add(key, custom) }
                } else known.add(name, value)
            }
        }
        if (param("end_session") == "1") openSession()?.addProperty("ended", true)
        return result(200, "Success")
    }

    /** The SDK keeps a request queued until a 2xx answer whose JSON has a "result". */
    private fun result(code: Int, text: String) = json(code, JsonObject().apply { addProperty("result", text) })
}
