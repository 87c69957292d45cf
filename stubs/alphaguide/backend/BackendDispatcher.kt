// Stand-in for the app's backends (Aladin API, onboarding API, OIDC sign-in), written for this build:
// routes each request by method and path (hosts are ignored; the app keeps its paths) to BackendState.
package alphaguide.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * One part's endpoints, in a file of its own beside this one (e.g. TyreRoutes.kt); BackendDispatcher asks
 * each part in [BackendDispatcher.parts] in turn.
 */
abstract class Routes(protected val state: BackendState) {
    /** Endpoints anyone may call, on any host ([path] is the whole path, e.g. "/api/..."); null if not one. */
    open fun open(request: RecordedRequest, path: String, body: String): MockResponse? = null

    /** Whether "[method] [path]" (path after "/api/") is one of this part's signed-in endpoints. */
    open fun owns(method: String, path: String): Boolean = false

    /** Answers an owned endpoint for the signed-in (or demo) [user], whose market is [market]. */
    open fun answer(request: RecordedRequest, path: String, body: String, user: JsonObject, market: String): MockResponse? = null
}

class BackendDispatcher(private val state: BackendState) : Dispatcher() {

    /** The parts' own endpoints, one Routes file each. */
    private val parts: List<Routes> = listOf(
        DamageRoutes(state),
        EmmaRoutes(state),
        CountlyRoutes(state),
        ProfileOnboardingRoutes(state),
        DriversJournalRoutes(state),
        LicenceCheckRoutes(state),
        PoiRoutes(state),
        RideRoutes(state),
        LeaseServicesRoutes(state),
        BookingRoadsideRoutes(state),
        ShellRoutes(state),
    )

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) {
        val url = request.requestUrl!!
        val path = url.encodedPath
        val body = request.body.readUtf8()
        when {
            path.contains(OIDC) -> oidc(request.method!!, path.substringAfter(OIDC), url, form(body))
            else -> parts.firstNotNullOfOrNull { it.open(request, path, body) }
                ?: if (path.startsWith("/api/")) api(request, path.removePrefix("/api/"), body) else null
        } ?: failure(404, "NOT_FOUND", "No endpoint ${request.method} $path")
    }

    /**
     * Token failures come back in the backends' reason and description body, unlike the OAuth 2.0
     * standard, whose token endpoint answers errors with error and error_description fields.
     */
    private fun oidc(method: String, endpoint: String, url: HttpUrl, form: HttpUrl): MockResponse? =
        when ("$method $endpoint") {
            // The browser step: a known login_hint signs in at once and is sent back with a code.
            "GET auth" -> {
                val email = url.queryParameter("login_hint").orEmpty()
                val challenge = url.queryParameter("code_challenge")
                val redirect = url.queryParameter("redirect_uri")?.toHttpUrlOrNull()
                val clientId = url.queryParameter("client_id")
                when {
                    redirect == null || challenge.isNullOrEmpty() || url.queryParameter("response_type") != "code" ||
                        url.queryParameter("code_challenge_method") != "S256" ->
                        failure(400, "invalid_request", "response_type=code, redirect_uri and an S256 code_challenge are required")
                    clientId != state.clientId -> failure(400, "unauthorized_client", "Unknown client_id")
                    else -> {
                        val back = redirect.newBuilder()
                        if (state.user(email) == null) {
                            back.addQueryParameter("error", "access_denied").addQueryParameter("error_description", "No account for $email")
                        } else {
                            back.addQueryParameter("code", state.issueCode(email, challenge, url.queryParameter("redirect_uri")!!, clientId))
                        }
                        url.queryParameter("state")?.let { back.addQueryParameter("state", it) }
                        MockResponse().setResponseCode(302).setHeader("Location", back.build())
                    }
                }
            }
            "POST token" -> when (form.queryParameter("grant_type")) {
                "authorization_code" -> state.redeemCode(
                    form.queryParameter("code").orEmpty(), form.queryParameter("code_verifier").orEmpty(),
                    form.queryParameter("redirect_uri").orEmpty(), form.queryParameter("client_id").orEmpty()
                )?.let { json(200, state.tokenResponse(it)) }
                    ?: failure(400, "invalid_grant", "Code unknown, used or expired, or code_verifier/redirect_uri/client_id differ")
                "refresh_token" -> state.refresh(form.queryParameter("refresh_token").orEmpty())
                    ?.let { json(200, state.tokenResponse(it)) }
                    ?: failure(400, "invalid_grant", "Refresh token unknown or ended")
                else -> failure(400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token")
            }
            "POST logout" -> state.sessionByIdToken(form.queryParameter("id_token_hint").orEmpty())
                ?.let { state.endSession(it); MockResponse().setResponseCode(204) }
                ?: failure(400, "invalid_request", "id_token_hint unknown")
            else -> null
        }

    private fun api(request: RecordedRequest, path: String, body: String): MockResponse? {
        val method = request.method!!
        when {
            method == "GET" && path == "status/ping" ->
                return MockResponse().setHeader("Content-Type", "text/plain").setBody("OK")
            method == "POST" && path == "account/register" -> {
                val email = jsonBody(body)?.get("email")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                return when {
                    !email.contains("@") -> failure(400, "INVALID_INPUT", "A valid e-mail is required")
                    state.user(email) == null -> failure(403, "ACCOUNT_NOT_FOUND", "No account for $email")
                    else -> MockResponse().setResponseCode(200)
                }
            }
            method == "POST" && path == "account" -> return createAccount(jsonBody(body))
            method == "GET" && path.startsWith("account/legal-links/") ->
                return state.legalLinks(path.substringAfterLast('/'))?.let { json(200, it) }
                    ?: failure(404, "NOT_FOUND", "No legal links for market ${path.substringAfterLast('/')}")
            method == "GET" && path == "content/legal-bundle" -> return json(200, state.legalBundle)
            // The direct-payment page the payer's browser opens: pays and sends the payer back to merchantUrl.
            method == "GET" && path.startsWith("payments/") ->
                return state.completePayment(path.removePrefix("payments/"))
                    ?.let { MockResponse().setResponseCode(302).setHeader("Location", it) }
                    ?: failure(404, "NOT_FOUND", "No open payment")
            method == "GET" && path == "content/gdpr-texts" -> return json(200, state.gdprTexts)
            method == "POST" && path == "feedback/send" -> {
                val feedback = jsonBody(body)
                if (feedback?.get("message")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) {
                    return failure(400, "INVALID_INPUT", "message is required")
                }
                state.feedback.add(feedback!!)
                return json(200, JsonObject().apply { addProperty("message", "Feedback received") })
            }
        }
        // Everything below belongs to a signed-in user.
        val routes = setOf(
            "POST content/legal-bundle", "GET user/my-alphabet", "GET user/upcoming-contract", "GET home",
            "POST home", "GET nav/features", "GET content/hotlines/hotline", "DELETE user/log-out",
            "DELETE user/unlink-contract", "GET content/help-texts",
            "DELETE user/remove-account",
            "POST user/add-contract", "GET mileage-update", "POST mileage-update", "POST checklist/lcv/pdf"
        )
        val part = parts.firstOrNull { it.owns(method, path) }
        if ("$method $path" !in routes && !(method == "GET" && FINES.matches(path)) && part == null) return null
        // The V1 demo service reads the demo account (GET only) in the market it asks for ("language-market").
        val demo = method == "GET" && request.getHeader("AlphaGuide-Auth-Token") == state.demoToken
        val session = if (demo) null else state.sessionByAccessToken(request.getHeader("Authorization").orEmpty().removePrefix("Bearer "))
            ?: return failure(401, "UNAUTHORIZED", "A valid Bearer access token is required")
        val user = state.user(session?.email ?: state.demoEmail)!!
        val market = request.getHeader("Accept-Language").orEmpty().substringAfterLast('-').takeIf { demo && state.isMarket(it) }
            ?: user.get("market").asString
        if (part != null) return part.answer(request, path, body, user, market)
        if (FINES.matches(path)) return fines(request, user, path)
        return when ("$method $path") {
            "POST content/legal-bundle" -> {
                val consent = jsonBody(body)?.get("consent")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }
                    ?: return failure(400, "INVALID_INPUT", "consent (true or false) is required")
                user.add("consentGiven", consent)
                json(200, JsonObject().apply { add("consent", consent) })
            }
            "GET user/my-alphabet" -> json(200, user.getAsJsonObject("profile"))
            "GET user/upcoming-contract" -> user.getAsJsonObject("upcomingContract")?.let { json(200, it) }
                ?: MockResponse().setResponseCode(204)
            "GET home" -> json(200, JsonObject().apply {
                addProperty("market", market)
                addProperty("deviceId", request.getHeader("Alphabet-App-Id").orEmpty())
                addProperty("upgradeVersionRequired", false)
                add("consentGiven", user.get("consentGiven"))
                val contract = user.getAsJsonObject("profile").getAsJsonArray("contracts")?.firstOrNull()?.asJsonObject
                add("selectedContract", contract?.let {
                    JsonObject().apply { add("number", it.get("contractNumber")); addProperty("market", market) }
                } ?: JsonNull.INSTANCE)
                add("_features", state.homeFeatures)
                addProperty("isLoggedOut", false)
            })
            "POST home" -> {
                val newMarket = jsonBody(body)?.get("market")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                if (!state.isMarket(newMarket)) return failure(400, "INVALID_INPUT", "Unknown market $newMarket")
                user.addProperty("market", newMarket.lowercase())
                json(200, JsonObject().apply { addProperty("message", "Market updated") })
            }
            "POST user/add-contract" -> {
                val added = jsonBody(body)
                fun field(name: String) = added?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                state.addContract(user, field("contractNumber"), field("registrationNumber"), field("vinNumber"))
                    ?.let { failure(if (it == "CONTRACT_NOT_FOUND") 404 else 400, it, "The contract could not be connected") }
                    ?: json(200, JsonObject().apply { addProperty("message", "Contract added") })
            }
            "GET nav/features" -> json(200, state.navFeatures(market))
            "GET content/hotlines/hotline" -> json(200, JsonObject().apply { addProperty("phoneNumber", state.hotline(market)) })
            "DELETE user/log-out" -> {
                state.endSession(session!!)
                json(200, JsonObject().apply { addProperty("message", "Logged out") })
            }
            "DELETE user/unlink-contract" -> {
                val number = request.getHeader("contractNumber").orEmpty()
                val contracts = user.getAsJsonObject("profile").getAsJsonArray("contracts")
                val contract = contracts.firstOrNull { it.asJsonObject.get("contractNumber").asString == number }
                    ?: return failure(404, "CONTRACT_NOT_FOUND", "No contract $number for this user")
                contracts.remove(contract)
                json(200, JsonObject().apply { addProperty("message", "Contract unlinked") })
            }
            "GET content/help-texts" -> json(200, state.helpTexts)
            "DELETE user/remove-account" -> {
                state.removeUser(session!!.email)
                json(200, JsonObject().apply { addProperty("message", "Account removed") })
            }
            "GET mileage-update" -> user.getAsJsonObject("lastMileage")?.let { json(200, it) }
                ?: failure(403, "INVALID_EMAIL", "No mileage account for this e-mail")
            "POST mileage-update" -> {
                val last = user.getAsJsonObject("lastMileage") ?: return failure(403, "INVALID_EMAIL", "No mileage account for this e-mail")
                val mileage = jsonBody(body)?.get("mileage")?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
                    ?: return failure(400, "INVALID_INPUT", "mileage (a whole number) is required")
                if (state.reportMileage(last, mileage)) json(200, last)
                else failure(400, "MILEAGE_TOO_LOW", "The mileage must be greater than the last reading")
            }
            // The checklist as a PDF named in Content-Disposition (the app keeps its last 24 characters).
            "POST checklist/lcv/pdf" -> {
                val checklist = jsonBody(body)
                    ?.takeIf { it.get("categories")?.isJsonArray == true } ?: return failure(400, "INVALID_INPUT", "categories are required")
                MockResponse().setHeader("Content-Type", "application/pdf")
                    .setHeader("Content-Disposition", "attachment; filename=${state.lcvFileName()}")
                    .setBody(okio.Buffer().write(state.lcvPdf(checklist)))
            }
            else -> null
        }
    }

    private fun fines(request: RecordedRequest, user: JsonObject, path: String): MockResponse {
        val fines = state.fines(user) ?: return failure(403, "WRONG_EMAIL", "No fines account for this e-mail")
        val id = FINES.matchEntire(path)!!.groupValues[1]
        if (id.isEmpty()) return json(200, fines)
        val fine = state.fine(user, id) ?: return failure(404, "NOT_FOUND", "No fine $id")
        return when {
            path.endsWith("/directPayment") -> {
                val merchantUrl = request.requestUrl!!.queryParameter("merchantUrl").orEmpty()
                when {
                    !fine.get("directPaymentEnabled").asBoolean || fine.get("paid").asBoolean ->
                        failure(400, "NOT_PAYABLE", "Fine $id can't be paid directly")
                    merchantUrl.isEmpty() -> failure(400, "INVALID_INPUT", "merchantUrl is required")
                    else -> json(200, JsonObject().apply {
                        addProperty("url", request.requestUrl!!.resolve("/api/payments/${state.startPayment(fine, merchantUrl)}").toString())
                    })
                }
            }
            // The document: the PDF as Base64 text.
            request.getHeader("Accept") == "application/pdf" -> MockResponse().setHeader("Content-Type", "application/pdf")
                .setBody(java.util.Base64.getEncoder().encodeToString(state.finePdf(fine)))
            else -> json(200, fine)
        }
    }

    private fun createAccount(request: JsonObject?): MockResponse {
        fun field(name: String) = request?.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        val email = field("email")
        return when {
            field("firstName").isEmpty() || field("lastName").isEmpty() || !email.contains("@") || !state.isMarket(field("market")) ->
                failure(400, "INVALID_INPUT", "firstName, lastName, a valid email and a known market are required")
            state.user(email) != null -> failure(400, "ACCOUNT_ALREADY_EXISTS", "An account for $email exists")
            else -> {
                state.createUser(field("firstName"), field("lastName"), email, field("market"), field("gcdm") == "true")
                json(201, JsonObject().apply { addProperty("result", "CREATED") })
            }
        }
    }

    /** A form body read as the query of a URL, which decodes it. */
    private fun form(body: String): HttpUrl = "http://form/?$body".toHttpUrlOrNull()!!

    companion object {
        private const val OIDC = "/protocol/openid-connect/"
        private val FINES = Regex("fines(?:/([^/]+)(/directPayment)?)?")
    }
}

fun jsonBody(body: String): JsonObject? =
    runCatching { JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject }.getOrNull()

fun json(code: Int, body: JsonElement): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))

/** The backends' error body: the reason code and a description. */
fun failure(code: Int, reason: String, description: String) =
    json(code, JsonObject().apply { addProperty("reason", reason); addProperty("description", description) })

/** Great-circle distance in km between two points given in degrees (haversine). */
fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 2 * 6371.0 * Math.asin(Math.sqrt(a))
}
