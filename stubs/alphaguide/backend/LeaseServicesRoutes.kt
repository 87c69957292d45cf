// Stand-in for the backend's lease-service endpoints, written for this build: expense and service options,
// the server-driven forms (GET a form, POST its answers), returning and buying the car, ride export.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class LeaseServicesRoutes(state: BackendState) : Routes(state) {

    private val forms: JsonObject = state.seed.getAsJsonObject("forms")

    /** What the backend received: form answers by form path, return and purchase requests, exports. */
    val submittedForms = ArrayList<Pair<String, JsonObject>>()
    val returnRequests = ArrayList<JsonObject>()
    val purchaseRequests = ArrayList<JsonObject>()

    init {
        current = this
    }

    override fun owns(method: String, path: String): Boolean = "$method $path" in ROUTES || forms.has(path) || isAction(path)

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        val method = request.method!!
        return when {
            method == "GET" && path == "expense-refund/expense-options" -> options("expenseOptions", market)
            method == "GET" && path == "service-request/service-options" -> options("serviceOptions", market)
            method == "GET" && forms.has(path) ->
                forms.getAsJsonObject(path)?.let { json(200, it) } ?: failure(404, "NOT_FOUND", "No form $path")
            method == "POST" && isAction(path) -> submitForm(path, jsonBody(body))
            method == "POST" && path == "user/return-car" -> returnCar(user, jsonBody(body))
            method == "POST" && path == "user/purchase-car" -> purchaseCar(user, jsonBody(body))
            else -> null
        }
    }

    private fun options(key: String, market: String): MockResponse {
        val byMarket = state.seed.getAsJsonObject(key)
        val options = byMarket.getAsJsonArray(market) ?: byMarket.getAsJsonArray("default")
        return json(200, JsonObject().apply { add("options", options) })
    }

    private fun isAction(path: String) = forms.entrySet().any { it.value.asJsonObject.get("action").asString == path }

    /** The answers of the form whose action is [path]: every required field must carry a value. */
    private fun submitForm(path: String, answers: JsonObject?): MockResponse {
        val form = forms.entrySet().map { it.value.asJsonObject }.firstOrNull { it.get("action").asString == path }
            ?: return failure(404, "NOT_FOUND", "No form posts to $path")
        if (answers == null) return failure(400, "INVALID_INPUT", "The answers are required")
        val missing = fields(form).filter { it.getAsJsonObject("validation")?.get("required")?.asBoolean == true }
            .map { it.get("id").asString }.filter { answers.get(it) == null || answers.get(it).isJsonNull }
        if (missing.isNotEmpty()) return failure(400, "INVALID_INPUT", "Required: ${missing.joinToString()}")
        submittedForms.add(path to answers)
        return MockResponse().setResponseCode(204)
    }

    /** A return booking for one of the user's cars: plate, intake date, mileage and the customer's contact details. */
    private fun returnCar(user: JsonObject, booking: JsonObject?): MockResponse {
        fun text(name: String) = booking?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        return when {
            booking == null || text("intakeDate").isEmpty() || text("customerName").isBlank() || !text("customerEmailAddress").contains("@") ||
                text("customerPhoneNumber").isBlank() || text("mileage").toIntOrNull() == null ->
                failure(400, "INVALID_INPUT", "intakeDate, mileage and the customer's name, e-mail and phone are required")
            !plates(user).any { it.equals(text("licensePlate"), true) } ->
                failure(401, "UNAUTHORIZED", "The car ${text("licensePlate")} is not in your contract")
            else -> { returnRequests.add(booking); MockResponse().setResponseCode(204) }
        }
    }

    /** A purchase enquiry for the user's contract; one enquiry per contract, answered with the contact's e-mail. */
    private fun purchaseCar(user: JsonObject, enquiry: JsonObject?): MockResponse {
        fun text(name: String) = enquiry?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val contracts = user.getAsJsonObject("profile").getAsJsonArray("contracts")?.map { it.asJsonObject }.orEmpty()
        return when {
            enquiry == null || text("name").isBlank() || !text("email").contains("@") || text("phone").isBlank() ->
                failure(400, "INVALID_INPUT", "name, email and phone are required")
            contracts.none { it.get("contractNumber").asString == text("contractNr") } ->
                failure(404, "CONTRACT_NOT_FOUND", "No contract ${text("contractNr")} for this user")
            purchaseRequests.any { it.get("contractNr").asString == text("contractNr") } ->
                failure(409, "ENQUIRY_EXISTS", "An enquiry for contract ${text("contractNr")} exists")
            else -> {
                purchaseRequests.add(enquiry)
                json(200, JsonObject().apply { addProperty("contactEmail", state.seed.get("purchaseContactEmail").asString) })
            }
        }
    }

    private fun plates(user: JsonObject): List<String> =
        user.getAsJsonObject("profile").getAsJsonArray("contracts")?.flatMap { contract ->
            contract.asJsonObject.getAsJsonArray("cars")?.map { it.asJsonObject.get("registrationNumber").asString }.orEmpty()
        }.orEmpty()

    private fun fields(form: JsonObject): List<JsonObject> =
        form.getAsJsonArray("pages").flatMap { page -> (page.asJsonObject.getAsJsonArray("fields") ?: JsonArray()).map { it.asJsonObject } }

    companion object {
        /** The routes of the running stand-in (tests read what the app sent). */
        var current: LeaseServicesRoutes? = null
            private set

        private val ROUTES = setOf(
            "GET expense-refund/expense-options", "GET service-request/service-options",
            "POST user/return-car", "POST user/purchase-car"
        )
    }
}
