// Stand-in for the app's HTTP backend (the real service can't be had here): the JDK's HTTP server
// on the loopback address, reading the app's signed (JWS) bodies and answering as the app reads.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The key the app signs with: the same as NetworkModule.JWT_KEY. */
const val JWT_KEY = "dev-key-for-the-local-backend-32"

private val STATUS_NAMES = mapOf(
    400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found", 409 to "Conflict"
)

/** A setting: the system property, else the environment variable, else the default. */
fun setting(property: String, env: String, default: String): String =
    System.getProperty(property) ?: System.getenv(env) ?: default

class Backend(
    private val serversFile: File = File(setting("backend.servers", "BACKEND_SERVERS", "stubs/backend/servers.json"))
) {

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val parser = Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(JWT_KEY.toByteArray())).build()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    lateinit var store: Store
        private set

    /** "METHOD /path" of each request answered, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** http://127.0.0.1:<port>/ while started */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Listens on this port of the loopback address; 0 picks a free one (see baseUrl). */
    fun start(port: Int): Backend {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server = http
        store = Store(serversFile, baseUrl)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        http.start()
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    /** Marks a server of the data file down (its health check answers "brown") or up again. */
    fun markDown(serverId: Int, isDown: Boolean = true) = store.markDown(serverId, isDown)

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, answer) = try {
            200 to synchronized(store) { route(exchange, body) }
        } catch (e: ApiError) {
            e.status to error(e.status, e.message)
        } catch (e: JwtException) {
            401 to error(401, "Invalid signature")
        } catch (e: JsonParseException) {
            400 to error(400, "Malformed body")
        } catch (e: IllegalStateException) {
            400 to error(400, "Malformed body")
        }
        val bytes = answer?.let { gson.toJson(it).toByteArray() }
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun error(status: Int, message: String?) =
        mapOf("message" to message, "statusCode" to status, "statusMessage" to STATUS_NAMES[status])

    /** The JSON payload of a JWS the app signed; a bad or missing signature is refused. */
    private fun jws(token: String?): JsonObject {
        if (token.isNullOrEmpty()) throw ApiError(400, "Signed body is required")
        parser.parseClaimsJws(token)
        val payload = Base64.getUrlDecoder().decode(token.split('.')[1]).toString(Charsets.UTF_8)
        return JsonParser.parseString(payload).asJsonObject
    }

    private fun route(exchange: HttpExchange, body: String): Any? {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (path.startsWith("/health/")) return store.check(path, query["id"])
        if (exchange.requestHeaders.getFirst("X-App").isNullOrEmpty()) throw ApiError(400, "X-App header is required")
        requests += "${exchange.requestMethod} $path"
        return when ("${exchange.requestMethod} $path") {
            "POST /v2/registration" -> store.register(jws(body), query["deviceType"])
            "POST /v1/welcome" -> store.welcome(jws(body))
            "POST /v1/webhook/install" -> store.install(jws(body))
            "GET /v2/vpnserver" -> store.servers(query["deviceId"], query["protocol"])
            "GET /v1/account" -> store.account(jws(query["deviceId"]))
            "POST /v1/account" -> store.signUp(jws(body))
            "POST /v1/account/bind" -> store.bind(jws(body))
            "POST /v1/account/unbind" -> store.unbind(jws(body))
            "POST /v1/account/password/restore" -> store.restore(jws(body))
            "POST /v1/account/password/restore/token/verify" -> store.verifyToken(jws(body))
            "PUT /v1/account/password/change" -> store.changePassword(jws(body))
            "POST /v1/tariff/public" -> store.tariffs(jws(body))
            "POST /v1/purchase/ad" -> store.purchaseAd(jws(body))
            "POST /v1/purchase/android" -> store.purchaseAndroid(jws(body))
            "POST /v1/registration/pushToken" -> store.pushToken(jws(body))
            "POST /v1/ticket" -> store.ticket(jws(body))
            else -> throw ApiError(404, "No such endpoint: ${exchange.requestMethod} $path")
        }
    }
}

/** Starts the stand-in on the port that backend.port (or BACKEND_PORT) gives, 8080 by default. */
fun main() {
    val backend = Backend().start(setting("backend.port", "BACKEND_PORT", "8080").toInt())
    println("Backend stand-in listening on ${backend.baseUrl}")
}
