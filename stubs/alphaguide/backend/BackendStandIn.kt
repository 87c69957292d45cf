// Stand-in for the app's backends (Aladin API, onboarding API, OIDC sign-in), written for this build:
// starts okhttp's MockWebServer on 127.0.0.1 with BackendDispatcher over a fresh BackendState and
// points the app at it through the "alphaguide.backend" system property.
package alphaguide.backend

import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

object BackendStandIn {

    private const val SEED_RESOURCE = "/alphaguide/backend/seed.json"
    private const val SEED_FILE = "stubs/alphaguide/backend/seed.json"

    private var server: MockWebServer? = null

    /** The state of the running stand-in (tests read what the app sent). */
    var state: BackendState? = null
        private set

    /**
     * Starts the stand-in on [port] (0 = a free one) with the state read from seed.json (class path
     * resource, else the file under the working directory), sets "alphaguide.backend" and returns
     * the base URL, e.g. "http://127.0.0.1:41234/".
     */
    fun start(port: Int = 0): String {
        shutdown()
        val seed = javaClass.getResourceAsStream(SEED_RESOURCE)?.reader()?.use { it.readText() }
            ?: File(SEED_FILE).readText()
        val fresh = BackendState(JsonParser.parseString(seed).asJsonObject)
        state = fresh
        val started = MockWebServer().apply {
            dispatcher = BackendDispatcher(fresh)
            start(InetAddress.getByName("127.0.0.1"), port)
        }
        server = started
        val baseUrl = "http://127.0.0.1:${started.port}/"
        System.setProperty("alphaguide.backend", baseUrl)
        return baseUrl
    }

    fun shutdown() {
        server?.shutdown()
        server = null
        System.clearProperty("alphaguide.backend")
    }
}
