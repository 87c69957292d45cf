// Stand-in for the app's backends, written for this build: the driver's-licence video check on its own host
// (rest/ecockpit/videos/*, no sign-in), kept in the seed key "licenceChecks": one activity per PIN code.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class LicenceCheckRoutes(state: BackendState) : Routes(state) {

    private val checks: List<JsonObject> = (state.seed.getAsJsonArray("licenceChecks") ?: JsonArray()).map { it.asJsonObject }

    override fun open(request: RecordedRequest, path: String, body: String): MockResponse? = when {
        request.method == "GET" && path == "/rest/ecockpit/videos/code" -> verify(request.requestUrl!!.queryParameter("code").orEmpty())
        request.method == "POST" && path == "/rest/ecockpit/videos/" -> upload(request, body)
        else -> null
    }

    /** The activity a PIN code opens; an unknown code answers success false and no data. */
    private fun verify(code: String): MockResponse {
        val check = checks.firstOrNull { it.get("code").asString == code }
        return json(200, JsonObject().apply {
            addProperty("success", check != null)
            add("data", JsonArray().apply {
                if (check != null) add(JsonObject().apply {
                    addProperty("IDACTIVITY", check.get("idActivity").asInt)
                    addProperty("ID", check.get("idDriver").asInt)
                    addProperty("PLACEOFAGENCY", check.get("placeOfAgency").asString)
                    addProperty("INPROCESS", if (check.has("video")) 1 else 0)
                    addProperty("EMAIL", check.get("email").asString)
                })
            })
        })
    }

    /** Takes one MP4 video for an open activity; the activity is then in process. */
    private fun upload(request: RecordedRequest, body: String): MockResponse {
        val boundary = request.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "")
        val parts = body.split("--$boundary").mapNotNull { part ->
            val name = Regex("name=\"([^\"]+)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
        val check = checks.firstOrNull { it.get("idActivity").asString == parts["idactivity"] }
        val video = parts["file"].orEmpty()
        return when {
            check == null -> result(404, false, "No activity ${parts["idactivity"]}")
            check.has("video") -> result(409, false, "A video was already sent for this activity")
            parts["mimeType"] != "video/mp4" || video.length < 8 || video.substring(4, 8) != "ftyp" ->
                result(400, false, "The file is not an MP4 video")
            else -> {
                check.addProperty("video", video.length)
                result(200, true, "Video received")
            }
        }
    }

    private fun result(code: Int, success: Boolean, message: String) = json(code, JsonObject().apply {
        addProperty("success", success)
        addProperty("Message", message)
        addProperty("status", code)
    })
}
