// Stand-in for the app's HTTP backend (the real service can't be had here): what it keeps in
// memory (devices, accounts, restore tokens, purchases, tickets, VPN servers) and its rules.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** A refused request: its HTTP status and the message the app shows (SimpleError.message). */
class ApiError(val status: Int, message: String) : Exception(message)

class User(val email: String = "", var password: String = "") {
    var expiration = 0L
    var provider = "NONE"
    var updatedAt = System.currentTimeMillis()
}

/** A registered device: its own anonymous user, and the account it is bound to while signed in. */
class Device(val id: String, val password: String, val own: User) {
    var user = own
    var pushToken: String? = null
}

class Ticket(val deviceId: String, val email: String, val issue: String, val systemInfo: String?)

/** An ad tariff: publicKey is what BaseConfig.getTariffKey names, productId what /v1/purchase/ad takes. */
private class Tariff(val publicKey: String, val productId: String, val minutes: Long)

private val TARIFFS = listOf(
    Tariff("COMMON_ANDROID_AD_1_HOUR", "ad_1_hour", 60),
    Tariff("COMMON_ANDROID_AD_2_HOUR", "ad_2_hour", 120),
    Tariff("COMMON_ANDROID_AD_5_MIN", "ad_5_min", 5),
    Tariff("COMMON_ANDROID_AD_15_MIN", "ad_15_min", 15)
)

/** Play subscriptions (the app's SKUs) and their days. */
private val SUBSCRIPTIONS = mapOf(
    "com.obvalio.switcherryandroidapp.vpn.1w" to 7L,
    "com.obvalio.switcherryandroidapp.vpn.1m" to 30L,
    "com.obvalio.switcherryandroidapp.vpn.12m" to 365L
)

private const val MAX_DEVICES = 5

class Store(serversFile: File, baseUrl: String) {

    private val random = SecureRandom()
    private val devices = HashMap<String, Device>()
    /** Accounts by lower-case email. */
    private val accounts = HashMap<String, User>()
    /** Restore token -> (lower-case email, valid until). */
    private val restoreTokens = LinkedHashMap<String, Pair<String, Long>>()
    /** Billing token -> (subscription name, paid until). */
    private val purchases = HashMap<String, Pair<String, Long>>()
    private val welcomed = HashSet<String>()
    private val installs = HashMap<String, JsonObject>()
    private val tickets = ArrayList<Ticket>()

    /** Country code -> servers, as the data file gives them with its {BASE_URL} filled in. */
    private val servers: JsonObject =
        JsonParser.parseString(serversFile.readText().replace("{BASE_URL}", baseUrl)).asJsonObject
    private val down = HashSet<Int>()

    init {
        // "down" is the data file's own mark: it is kept here, not served
        for (server in allServers())
            if (server.remove("down")?.asBoolean == true) down += server["id"].asInt
    }

    private fun allServers() = servers.entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun JsonObject.required(name: String): String =
        str(name).ifEmpty { throw ApiError(400, "$name is required") }

    private fun device(body: JsonObject): Device =
        devices[body.required("deviceId")] ?: throw ApiError(404, "Unknown device: register it first")

    /** The device, when the body's vpnDevicePassword is the one its registration gave. */
    private fun ownDevice(body: JsonObject): Device = device(body).also {
        if (it.password != body.str("vpnDevicePassword")) throw ApiError(403, "Wrong device password")
    }

    private fun User.json(): Map<String, Any> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val paid = provider == "ANDROID" && expiration > System.currentTimeMillis()
        return mapOf(
            "accountEmail" to email,
            "accessLevel" to if (paid) 1 else 0,
            "expirationDate" to format.format(Date(expiration)),
            "updatedAt" to format.format(Date(updatedAt)),
            "isInBillingRetryPeriod" to false,
            "paymentProvider" to provider
        )
    }

    /** A new device gets a password and an anonymous user; a known one gets its own back. */
    fun register(body: JsonObject, deviceType: String?): Any {
        if (deviceType.isNullOrEmpty()) throw ApiError(400, "deviceType is required")
        val id = body.required("deviceId")
        val device = devices.getOrPut(id) {
            Device(id, ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }, User())
        }
        return mapOf("userInfo" to device.user.json(), "vpnDevicePassword" to device.password)
    }

    fun welcome(body: JsonObject): Any {
        val first = welcomed.add(body.required("deviceId"))
        val landing = "landing-" + body.str("language").ifEmpty { "en" }
        return mapOf(
            "landingId" to landing,
            "shouldShowAcceptPrivacy" to first,
            "forwardedParams" to "landingId=$landing",
            "changeStrategy" to false,
            "attributes" to mapOf("subscription" to SUBSCRIPTIONS.keys.toList())
        )
    }

    fun install(body: JsonObject): Any? {
        installs[body.required("deviceId")] = body
        return null
    }

    fun servers(deviceId: String?, protocol: String?): Any {
        if (deviceId.isNullOrEmpty()) throw ApiError(400, "deviceId is required")
        if (protocol != "IPSEC") throw ApiError(400, "Unsupported protocol: $protocol")
        return servers
    }

    /** The health check of the server at this path with this id: "brown" when it is down. */
    fun check(path: String, id: String?): Any {
        val server = allServers().firstOrNull { it["id"].asString == id && URI(it["host"].asString).path == path }
            ?: throw ApiError(404, "Unknown server")
        return mapOf("pickle" to if (server["id"].asInt in down) "brown" else "soft")
    }

    fun account(body: JsonObject): Any {
        val user = device(body).user
        return mapOf(
            "currentDevices" to devices.values.count { it.user === user },
            "maxDevices" to MAX_DEVICES,
            "userInfo" to user.json()
        )
    }

    fun signUp(body: JsonObject): Any {
        val device = ownDevice(body)
        val email = body.required("email")
        val password = body.required("password")
        if ('@' !in email) throw ApiError(400, "Invalid email")
        if (email.lowercase() in accounts) throw ApiError(409, "This email is already taken")
        val user = User(email, password)
        accounts[email.lowercase()] = user
        device.user = user
        return user.json()
    }

    fun bind(body: JsonObject): Any {
        val device = ownDevice(body)
        val user = accounts[body.required("email").lowercase()] ?: throw ApiError(404, "No account with this email")
        if (user.password != body.str("password")) throw ApiError(401, "Wrong password")
        if (device.user !== user && devices.values.count { it.user === user } >= MAX_DEVICES)
            throw ApiError(403, "This account already has $MAX_DEVICES devices")
        device.user = user
        return user.json()
    }

    fun unbind(body: JsonObject): Any {
        val device = ownDevice(body)
        if (device.user === device.own) throw ApiError(400, "This device is not signed in")
        device.user = device.own
        return device.own.json()
    }

    /** Mail can't be had here: the token is printed. */
    fun restore(body: JsonObject): Any? {
        val email = body.required("email").lowercase()
        if (email !in accounts) throw ApiError(404, "No account with this email")
        val token = (100000 + random.nextInt(900000)).toString()
        restoreTokens[token] = email to System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1)
        println("Backend stand-in: password restore token for $email: $token")
        return null
    }

    private fun validToken(body: JsonObject): String {
        val token = body.str("accountToken")
        val (email, until) = restoreTokens[token] ?: throw ApiError(400, "Invalid or expired token")
        if (email != body.str("email").lowercase() || until < System.currentTimeMillis())
            throw ApiError(400, "Invalid or expired token")
        return email
    }

    fun verifyToken(body: JsonObject): Any? {
        validToken(body)
        return null
    }

    fun changePassword(body: JsonObject): Any? {
        device(body)
        val email = validToken(body)
        accounts.getValue(email).password = body.required("newPassword")
        restoreTokens.remove(body.str("accountToken"))
        return null
    }

    fun tariffs(body: JsonObject): Any = TARIFFS.filter { it.publicKey.startsWith(body.str("prefix")) }
        .map { mapOf("price" to "0", "productId" to it.productId, "publicKey" to it.publicKey) }

    /** Ad time: the tariff's minutes after the current expiry, or after now. */
    fun purchaseAd(body: JsonObject): Any {
        val user = device(body).user
        val tariff = TARIFFS.firstOrNull { it.productId == body.str("subscriptionType") }
            ?: throw ApiError(404, "Unknown tariff")
        val now = System.currentTimeMillis()
        if (user.provider == "ANDROID" && user.expiration > now) throw ApiError(409, "Premium needs no ad time")
        user.expiration = maxOf(user.expiration, now) + TimeUnit.MINUTES.toMillis(tariff.minutes)
        user.provider = "VIDEO_AD"
        user.updatedAt = now
        return user.json()
    }

    /** A billing token is paid once, from its first registration; registering it again restores it. */
    fun purchaseAndroid(body: JsonObject): Any {
        val user = device(body).user
        val name = body.str("subscriptionName")
        val days = SUBSCRIPTIONS[name] ?: throw ApiError(404, "Unknown subscription: $name")
        val now = System.currentTimeMillis()
        val (bought, until) = purchases.getOrPut(body.required("billingToken")) {
            name to now + TimeUnit.DAYS.toMillis(days)
        }
        if (bought != name) throw ApiError(409, "This purchase is for another subscription")
        if (until > now && (user.provider != "ANDROID" || user.expiration < until)) {
            user.expiration = until
            user.provider = "ANDROID"
            user.updatedAt = now
        }
        return user.json()
    }

    fun pushToken(body: JsonObject): Any? {
        ownDevice(body).pushToken = body.required("pushToken")
        return null
    }

    fun ticket(body: JsonObject): Any? {
        tickets += Ticket(body.required("deviceId"), body.required("email"), body.required("issue"),
            body.str("systemInfo").ifEmpty { null })
        println("Backend stand-in: ticket #${tickets.size} from ${body.str("email")}")
        return null
    }

    // For tests that run the stand-in in-process

    @Synchronized
    fun markDown(serverId: Int, isDown: Boolean = true) {
        if (isDown) down += serverId else down -= serverId
    }

    @Synchronized
    fun restoreToken(email: String): String? =
        restoreTokens.entries.lastOrNull { it.value.first == email.lowercase() }?.key

    @Synchronized
    fun pushToken(deviceId: String): String? = devices[deviceId]?.pushToken

    fun device(deviceId: String): Device? = devices[deviceId]

    @Synchronized
    fun tickets(): List<Ticket> = tickets.toList()
}
