// Stand-in for the app's backends (Aladin API, onboarding API, OIDC sign-in), written for this build:
// the in-memory state (accounts, OIDC codes and sessions, content), seeded from seed.json.
package alphaguide.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

class BackendState(/** seed.json; a part reads its own keys. */ val seed: JsonObject) {

    /** One signed-in session: the tokens the token endpoint gave out for [email]. */
    class Session(val email: String, val idToken: String) {
        var accessToken = ""
        var refreshToken = ""
        var accessExpiresAt = 0L
    }

    private class Code(
        val email: String,
        val challenge: String,
        val redirectUri: String,
        val clientId: String,
        val expiresAt: Long
    )

    private val users = LinkedHashMap<String, JsonObject>()
    private val codes = HashMap<String, Code>()
    private val sessions = ArrayList<Session>()
    private val random = SecureRandom()

    val clientId: String = seed.getAsJsonObject("oidc").get("clientId").asString
    /** The V1 demo service: its fixed auth token reads this seeded account. */
    val demoToken: String = seed.getAsJsonObject("demo").get("token").asString
    val demoEmail: String = seed.getAsJsonObject("demo").get("email").asString
    private val accessTokenSeconds = seed.getAsJsonObject("oidc").get("accessTokenSeconds").asInt
    val homeFeatures: JsonArray = seed.getAsJsonArray("homeFeatures")
    private val navFeatures: JsonObject = seed.getAsJsonObject("navFeatures")
    private val hotlines: JsonObject = seed.getAsJsonObject("hotlines")
    private val legalLinks: JsonObject = seed.getAsJsonObject("legalLinks")
    val legalBundle: JsonObject = seed.getAsJsonObject("legalBundle")
    val helpTexts: JsonArray = seed.getAsJsonArray("helpTexts")
    val gdprTexts: JsonArray = seed.getAsJsonArray("gdprTexts")

    /** Feedback messages received through feedback/send, oldest first. */
    val feedback = ArrayList<JsonObject>()
    private val unconnectedContracts: JsonArray = seed.getAsJsonArray("unconnectedContracts") ?: JsonArray()

    init {
        seed.getAsJsonArray("users").forEach { addUser(it.asJsonObject) }
    }

    private fun addUser(user: JsonObject) {
        users[user.getAsJsonObject("profile").get("email").asString.lowercase()] = user
    }

    fun user(email: String): JsonObject? = users[email.trim().lowercase()]

    /** Markets are those with legal links. */
    fun isMarket(market: String) = legalLinks.has(market.lowercase())

    fun legalLinks(market: String): JsonObject? = legalLinks.getAsJsonObject(market.lowercase())

    fun navFeatures(market: String): JsonArray =
        (navFeatures.getAsJsonArray(market) ?: navFeatures.getAsJsonArray("default"))

    fun hotline(market: String): String = (hotlines.get(market) ?: hotlines.get("default")).asString

    /** A new account: no contract and no consent yet. */
    fun createUser(firstName: String, lastName: String, email: String, market: String, gcdm: Boolean) {
        val profile = JsonObject().apply {
            addProperty("surName", lastName)
            addProperty("firstName", firstName)
            addProperty("email", email.trim())
            add("contracts", JsonArray())
        }
        addUser(JsonObject().apply {
            addProperty("market", market.lowercase())
            addProperty("consentGiven", false)
            addProperty("gcdm", gcdm)
            add("profile", profile)
        })
    }

    /** Deletes the account of [email] and ends all its sessions; a later sign-in of that e-mail fails. */
    fun removeUser(email: String) {
        users.remove(email.trim().lowercase())
        sessions.removeAll { it.email.equals(email.trim(), ignoreCase = true) }
    }

    /**
     * Connects an unconnected contract to [user]: found by contract number, else by VIN, else by licence plate;
     * a given plate must be the car's. Returns the failure reason, or null when it was connected.
     */
    fun addContract(user: JsonObject, number: String, plate: String, vin: String): String? {
        fun same(a: String, b: String) = a.filter { it.isLetterOrDigit() }.equals(b.filter { it.isLetterOrDigit() }, true)
        fun cars(contract: JsonObject) = contract.getAsJsonArray("cars")?.map { it.asJsonObject }.orEmpty()
        fun JsonObject.text(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val contract = unconnectedContracts.map { it.asJsonObject }.firstOrNull { contract ->
            when {
                number.isNotBlank() -> same(contract.text("contractNumber"), number)
                vin.isNotBlank() -> cars(contract).any { same(it.text("vinNumber"), vin) }
                else -> plate.isNotBlank() && cars(contract).any { same(it.text("registrationNumber"), plate) }
            }
        } ?: return "CONTRACT_NOT_FOUND"
        if (cars(contract).isEmpty()) return "CONTRACT_FOUND_NO_CAR"
        if (plate.isNotBlank() && cars(contract).none { same(it.text("registrationNumber"), plate) }) {
            return "CONTRACT_FOUND_NO_LICENSE_PLATE"
        }
        unconnectedContracts.remove(contract)
        user.getAsJsonObject("profile").getAsJsonArray("contracts").add(contract)
        return null
    }

    fun newToken(): String =
        ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    /** The authorize step: a single-use code bound to the PKCE challenge, redirect URI and client. */
    fun issueCode(email: String, challenge: String, redirectUri: String, clientId: String): String {
        val code = newToken()
        codes[code] = Code(user(email)!!.getAsJsonObject("profile").get("email").asString, challenge, redirectUri, clientId,
            System.currentTimeMillis() + 10 * 60_000)
        return code
    }

    /** Redeems [code] once; null when it is unknown, spent, expired or the verifier (S256), redirect URI or client differ. */
    fun redeemCode(code: String, verifier: String, redirectUri: String, clientId: String): Session? {
        val grant = codes.remove(code) ?: return null
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
        if (grant.expiresAt < System.currentTimeMillis() || challenge != grant.challenge ||
            redirectUri != grant.redirectUri || clientId != grant.clientId
        ) return null
        return Session(grant.email, newToken()).also { sessions.add(it); renew(it) }
    }

    /** Rotates both tokens of the session that holds [refreshToken]; null when no session does. */
    fun refresh(refreshToken: String): Session? =
        sessions.firstOrNull { it.refreshToken == refreshToken }?.also { renew(it) }

    private fun renew(session: Session) {
        session.accessToken = newToken()
        session.refreshToken = newToken()
        session.accessExpiresAt = System.currentTimeMillis() + accessTokenSeconds * 1000L
    }

    /** The session of an unexpired access token. */
    fun sessionByAccessToken(token: String): Session? =
        sessions.firstOrNull { it.accessToken == token && it.accessExpiresAt > System.currentTimeMillis() }

    fun sessionByIdToken(idToken: String): Session? = sessions.firstOrNull { it.idToken == idToken }

    fun endSession(session: Session) {
        sessions.remove(session)
    }

    /** The user's fines; null when the e-mail has no fines account. */
    fun fines(user: JsonObject): JsonArray? = user.getAsJsonArray("fines")

    fun fine(user: JsonObject, id: String): JsonObject? =
        fines(user)?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == id }

    /** A one-page PDF that states the fine. */
    fun finePdf(fine: JsonObject): ByteArray =
        onePagePdf(listOf("Fine ${fine.get("reference").asString}: ${fine.get("amount").asString} ${fine.get("currency").asString}"))

    /** A one-page PDF of the LCV checklist: the licence plate, then each category with its checks. */
    fun lcvPdf(checklist: JsonObject): ByteArray {
        val lines = mutableListOf("LCV checklist ${checklist.get("licensePlate")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()}")
        checklist.getAsJsonArray("categories").map { it.asJsonObject }.sortedBy { it.get("order").asInt }.forEach { category ->
            lines.add("${category.get("order").asInt}. ${category.get("name").asString}")
            category.getAsJsonArray("items").map { it.asJsonObject }.forEach {
                lines.add("  ${it.get("number").asInt}. ${if (it.get("checked").asBoolean) "OK" else "DEFECT"}  ${it.get("question").asString}")
            }
        }
        return onePagePdf(lines)
    }

    /** The checklist's file name, 24 characters: lcv-checklist-ddMMyy.pdf. */
    fun lcvFileName(): String = "lcv-checklist-${java.text.SimpleDateFormat("ddMMyy", java.util.Locale.ROOT).format(java.util.Date())}.pdf"

    fun onePagePdf(lines: List<String>): ByteArray {
        fun text(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val content = "BT /F1 10 Tf 14 TL 50 800 Td " + lines.joinToString(" ") { "(${text(it)}) Tj T*" } + " ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** Stores [mileage] in [last] as the reading of now; false (nothing stored) when it is not above the last reading. */
    fun reportMileage(last: JsonObject, mileage: Int): Boolean {
        if (mileage <= last.get("mileage").asInt) return false
        last.addProperty("mileage", mileage)
        last.addProperty("date", System.currentTimeMillis())
        return true
    }

    private class Payment(val fine: JsonObject, val merchantUrl: String)

    private val payments = HashMap<String, Payment>()

    /** Opens a direct payment of [fine]; the token names its payment page. */
    fun startPayment(fine: JsonObject, merchantUrl: String): String =
        newToken().also { payments[it] = Payment(fine, merchantUrl) }

    /** The payer completes the payment page once: the fine is paid; returns where to send the payer back. */
    fun completePayment(token: String): String? = payments.remove(token)?.let {
        it.fine.addProperty("paid", true)
        it.merchantUrl
    }

    fun tokenResponse(session: Session): JsonObject = JsonObject().apply {
        addProperty("access_token", session.accessToken)
        addProperty("token_type", "Bearer")
        addProperty("expires_in", accessTokenSeconds)
        addProperty("refresh_token", session.refreshToken)
        addProperty("scope", "openid offline_access")
        addProperty("id_token", session.idToken)
        addProperty("session_state", session.idToken.take(12))
        addProperty("refresh_expires_in", 0)
    }
}
