// Stand-in for the app's backends, written for this build: the endpoints of the onboarding and profile jobs
// (contract QR codes V1 and V2, tyre management, insurance card) on BackendState.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ProfileOnboardingRoutes(state: BackendState) : Routes(state) {

    /** The contract QR codes (seed "qrCodes"): key, tag and the unconnected contract each one connects. */
    private val qrCodes: List<JsonObject> = state.seed.getAsJsonArray("qrCodes")?.map { it.asJsonObject }.orEmpty()
    private val tyreQuotas: JsonObject = state.seed.getAsJsonObject("tyreQuotas") ?: JsonObject()
    /** V2 nonces already used: a code read twice with the same nonce is a replay. */
    private val usedNonces = HashSet<String>()

    override fun owns(method: String, path: String) =
        "$method $path" in setOf("POST user/add-contract-qr", "POST user/qr-connect", "GET user/tyre-management", "POST user/imic-card")

    override fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? {
        val fields = jsonBody(body)
        fun field(name: String) = fields?.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        fun contracts(): List<JsonObject> = user.getAsJsonObject("profile").getAsJsonArray("contracts").map { it.asJsonObject }
        return when ("${request.method} $path") {
            // V1: the code's key travels as the contract number.
            "POST user/add-contract-qr" -> {
                val code = qrCodes.firstOrNull { it.get("key").asString == field("contractNumber") }
                    ?: return failure(404, "CONTRACT_NOT_FOUND", "No contract for this QR code")
                connect(user, code)?.let { failure(400, it, "The contract could not be connected") }
                    ?: json(200, JsonObject().apply { addProperty("message", "Contract added") })
            }
            // V2: key, tag and a nonce that is used once.
            "POST user/qr-connect" -> {
                val code = qrCodes.firstOrNull { it.get("key").asString == field("key") && it.get("tag").asString == field("tag") }
                when {
                    field("nonce").isEmpty() || !state.isMarket(field("market")) ->
                        failure(400, "INVALID_INPUT", "key, nonce, tag and a known market are required")
                    code == null -> failure(404, "CONTRACT_NOT_FOUND", "No contract for this QR code")
                    !usedNonces.add(field("nonce")) -> failure(400, "QR_CODE_USED", "This QR code was already read")
                    else -> connect(user, code)?.let { failure(400, it, "The contract could not be connected") }
                        ?: json(200, JsonObject().apply { addProperty("hasContract", true); addProperty("result", "CONNECTED") })
                }
            }
            "GET user/tyre-management" -> {
                val number = request.requestUrl!!.queryParameter("contract-number")
                val quotas = JsonArray()
                contracts().map { it.get("contractNumber").asString }.filter { number == null || it == number }
                    .forEach { tyreQuotas.getAsJsonObject(it)?.let { quota -> quotas.add(quota.deepCopy().apply { addProperty("contractnumber", it) }) } }
                if (number != null && contracts().none { it.get("contractNumber").asString == number }) {
                    failure(404, "CONTRACT_NOT_FOUND", "No contract $number for this user")
                } else json(200, quotas)
            }
            // The card as a PDF; IMIC-Expiry-Date is the card's end in seconds (a year from now).
            "POST user/imic-card" -> {
                val contract = contracts().firstOrNull { it.get("contractNumber").asString == field("contractNumber") }
                val category = field("vehicleCategory")
                when {
                    contract == null -> failure(404, "CONTRACT_NOT_FOUND", "No contract ${field("contractNumber")} for this user")
                    contract.get("qualifiedForInsuranceCard")?.asBoolean != true ->
                        failure(403, "NOT_QUALIFIED", "The contract has no insurance card")
                    category !in setOf("CAR", "CARAVAN") || field("licensePlate").isEmpty() || field("vehicleMake").isEmpty() ->
                        failure(400, "INVALID_INPUT", "vehicleCategory (CAR or CARAVAN), licensePlate and vehicleMake are required")
                    else -> {
                        val expiry = System.currentTimeMillis() / 1000 + 365L * 24 * 3600
                        val card = JsonObject().apply {
                            addProperty("contractNumber", field("contractNumber")); addProperty("vehicleCategory", category)
                            addProperty("licensePlate", field("licensePlate")); addProperty("vehicleMake", field("vehicleMake"))
                            addProperty("expiry", expiry)
                        }
                        (user.getAsJsonArray("imicCards") ?: JsonArray().also { user.add("imicCards", it) }).add(card)
                        MockResponse().setHeader("Content-Type", "application/pdf")
                            .setHeader("IMIC-Expiry-Date", expiry.toString())
                            .setHeader("Content-Disposition", "attachment; filename=imic-${category.lowercase()}-${field("contractNumber")}.pdf")
                            .setBody(okio.Buffer().write(state.onePagePdf(listOf(
                                "Insurance card ${field("contractNumber")}", "$category ${field("vehicleMake")} ${field("licensePlate")}",
                                "Valid until ${java.time.Instant.ofEpochSecond(expiry)}"
                            ))))
                    }
                }
            }
            else -> null
        }
    }

    /** Connects the unconnected contract a code names; the failure reason, or null when connected. */
    private fun connect(user: JsonObject, code: JsonObject): String? = state.addContract(user, code.get("contractNumber").asString, "", "")
}
