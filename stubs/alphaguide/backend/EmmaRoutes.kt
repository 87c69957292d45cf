// Stand-in for the EMMA server (in-app messaging, native ads, push), written for this build: the SDK's
// calls under /ws/ (EMMAConfig.BASE_URL, pointed here by "alphaguide.backend"). Its state is the seed's
// "emma" object: the session key (the SDK's API user and key), the campaigns it serves (none seeded;
// tests add them as a dashboard would), and what the SDK sent (sessions, events, users by device id,
// user resets, other operations).
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class EmmaRoutes(state: BackendState) : Routes(state) {

    private val emma: JsonObject = state.seed.getAsJsonObject("emma")

    private fun list(name: String): JsonArray = emma.getAsJsonArray(name) ?: JsonArray().also { emma.add(name, it) }

    private fun users(): JsonObject = emma.getAsJsonObject("users") ?: JsonObject().also { emma.add("users", it) }

    override fun open(request: RecordedRequest, path: String, body: String): MockResponse? {
        if (!path.startsWith("/ws/") || request.method != "POST") return null
        val operation = path.removePrefix("/ws/")
        if (operation == "operations") {
            if (request.getHeader("apiKey") != key()) return failure(401, "UNAUTHORIZED", "Unknown apiKey")
            val operations = jsonBody(body)?.getAsJsonArray("operations")
                ?: return failure(400, "INVALID_INPUT", "operations are required")
            return json(200, JsonObject().apply {
                addProperty("status", 200)
                add("operations", JsonArray().apply { operations.forEach { add(answer(it.asJsonObject)) } })
            })
        }
        // The form calls: apiUser, apiKey and the request as "json"; the reply is a status, or JSON for
        // an update that asks for the user's info.
        val form = "http://form/?$body".toHttpUrlOrNull()!!
        if (form.queryParameter("apiKey") != key()) return text("401")
        val fields = jsonBody(form.queryParameter("json").orEmpty()) ?: return text("400")
        if (operation != "updateuser") {
            list("calls").add(JsonObject().apply { addProperty("operation", operation); add("json", fields) })
            return text("200")
        }
        val udid = fields.get("udid")?.asString ?: return text("400")
        val user = users().getAsJsonObject(udid) ?: JsonObject().also {
            it.addProperty("ideMMaUser", users().size() + 1)
            it.add("info", JsonObject())
            users().add(udid, it)
        }
        val info = user.getAsJsonObject("info")
        fields.entrySet().filter { it.key != "retrieve_user_info" }.forEach { (name, value) -> info.add(name, value) }
        if (fields.get("retrieve_user_info")?.asString != "yes") return text("200")
        return json(200, JsonObject().apply {
            addProperty("status", "ok")
            addProperty("error", "0")
            add("response", user.deepCopy())
        })
    }

    private fun key(): String = emma.get("sessionKey").asString

    private fun text(status: String) = MockResponse().setHeader("Content-Type", "text/plain").setBody(status)

    /** The answer to one queued object: recorded, and for an in-app request the campaign it asks for. */
    private fun answer(operation: JsonObject): JsonObject {
        val type = operation.get("type")?.asString.orEmpty()
        val action = operation.get("action")?.asString.orEmpty()
        val params = operation.getAsJsonObject("params") ?: JsonObject()
        val udid = params.get("udid")?.asString.orEmpty()
        val response = JsonObject().apply { addProperty("status", "200") }
        when {
            type == "event" -> list("events").add(JsonObject().apply {
                add("name", params.get("event_name"))
                add("attributes", params.get("event_attributes") ?: JsonObject())
                addProperty("udid", udid)
            })
            type == "session" -> list("sessions").add(JsonObject().apply { addProperty("udid", udid) })
            type == "user" && action == "reset" -> {
                users().remove(udid)
                list("resets").add(udid)
            }
            type == "native_ad" -> {
                val template = params.get("nativead_template_id")?.asString
                val ads = list("campaigns").map { it.asJsonObject }
                    .filter { it.get("type")?.asString == "native_ad" && it.get("id")?.asString == template }
                when {
                    ads.isEmpty() -> Unit
                    params.get("nativead_batch")?.asBoolean == true ->
                        response.add("nativeAdsResponse", JsonArray().apply { ads.forEach { add(it) } })
                    else -> response.add("nativeAdResponse", ads.first())
                }
            }
            type in IN_APP -> list("campaigns").map { it.asJsonObject }
                .firstOrNull { it.get("type")?.asString == IN_APP[type] }
                ?.let { response.add("inAppResponse", it) }
            else -> list("operations").add(operation)
        }
        return JsonObject().apply {
            add("id", operation.get("id"))
            addProperty("type", type)
            addProperty("action", action)
            add("response", response as JsonElement)
        }
    }

    companion object {
        /** The SDK's in-app request types and the campaign type each one answers with. */
        private val IN_APP = mapOf(
            "webview" to "startview", "adball" to "adball", "banner" to "banner", "textbanner" to "strip", "coupon" to "coupon"
        )
    }
}
