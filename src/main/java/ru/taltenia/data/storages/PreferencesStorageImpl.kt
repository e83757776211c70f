/*
 * Implements PreferencesStorage on one private SharedPreferences file, mapping each property to a
 * fixed string key with its own default. Setters write through edit().apply(), which updates the
 * in-memory values at once and writes to disk later. Country-code lists are wrapped in
 * ResentCountries or FavoriteCountries and stored as JSON through loadObject and saveObject, which
 * log and swallow failures. The connection type uses the same tagged two-layer JSON, and deviceId
 * is filled from ANDROID_ID the first time it is read.
 */
package ru.taltenia.data.storages

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import com.google.gson.Gson

import kotlin.reflect.KClass

import ru.taltenia.core.log
import ru.taltenia.domain.entities.country.FavoriteCountries
import ru.taltenia.domain.entities.country.ResentCountries
import ru.taltenia.domain.enums.connection.ConnectTypeWrapper
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.Default
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.enums.connection.FreedomFree
import ru.taltenia.domain.enums.connection.FreedomPremium
import ru.taltenia.domain.enums.connection.OnlyPremium
import ru.taltenia.domain.enums.connection.Type
import ru.taltenia.domain.storages.PreferencesStorage

class PreferencesStorageImpl(
    private val context: Context,
    private val gson: Gson,
) : PreferencesStorage {

    /**
     * All keys below live in this single file, so each key string must be unique within it.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("Switcherry_Preferences", Context.MODE_PRIVATE)

    override var isFirstStart: Boolean
        get() = prefs.getBoolean("is_first_launch", true)
        set(value) {
             prefs.edit().putBoolean("is_first_launch", value).apply()
        }

    override var prefsVersion: Int
        get() = prefs.getInt("prefs_version", 0)
        set(value) {
             prefs.edit().putInt("prefs_version", value).apply()
        }

    /**
     * Gives an empty string when unset, because the nullable getString result falls back through
     * ?: "".
     */
    override var devicePassword: String
        get() = prefs.getString("password", "") ?: ""
        set(password) {
             prefs.edit().putString("password", password).apply()
        }

    /**
     * Returns the value stored under "login". When that is empty, it queries ANDROID_ID, saves it
     * under "login" and returns it, so later reads skip the system lookup. If an empty value is
     * stored there, the next read queries the system again.
     */
    override val deviceId: String
        @SuppressLint("HardwareIds")
        get() = prefs.getString("login", "").orEmpty().ifEmpty {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                .also { androidId -> prefs.edit().putString("login", androidId).apply() }
        }

    override var domain: String
        get() = prefs.getString("domain", "") ?: ""
        set(domain) {
             prefs.edit().putString("domain", domain).apply()
        }

    /**
     * Defaults to true when never written, so a fresh install counts as already rated.
     */
    override var isRated: Boolean
        get() = prefs.getBoolean("is_rated", true)
        set(value) {
             prefs.edit().putBoolean("is_rated", value).apply()
        }

    override var rateTime: Long
        get() = prefs.getLong("rate_time", 0)
        set(value) {
             prefs.edit().putLong("rate_time", value).apply()
        }

    override var isTrial: Boolean
        get() = prefs.getBoolean("is_trial", true)
        set(value) {
             prefs.edit().putBoolean("is_trial", value).apply()
        }

    override var isAutoConnectEnable: Boolean
        get() = prefs.getBoolean("is_auto_connect", false)
        set(value) {
             prefs.edit().putBoolean("is_auto_connect", value).apply()
        }

    /**
     * loadObject gives null for an absent or unreadable value, so ?. and ?: fall back to an empty
     * list. The key must match the one setResentCountries writes.
     */
    override val recentCountries: List<String>
        get() = loadObject(kc = ResentCountries::class, key = "resent_counties")?.codes ?: emptyList()

    override fun setResentCountries(list: List<String>) {
         saveObject(ResentCountries(list), "resent_counties")
    }

    /**
     * If saveObject fails it only logs, nothing is written, and the getter keeps returning the
     * previous list.
     */
    override var favoriteCountries: List<String>
        get() = loadObject(kc = FavoriteCountries::class, key = "favorites")?.codes ?: emptyList()
        set(list) {
             saveObject(FavoriteCountries(list), "favorites")
        }

    /**
     * Decodes the wrapper first, then its source into the class for its Type tag. An empty string
     * or a missing tag gives null. Unlike loadObject, this path has no try, so malformed stored
     * JSON throws out of the getter.
     */
    override val connectType: ConnectionType?
        get() {
            val wrapped = prefs.getString("connect_type", "").orEmpty()
            return if (wrapped.isNotEmpty()) {
                val connectType = gson.fromJson(wrapped, ConnectTypeWrapper::class.java)
                if (connectType.type != null) {
                    val connectClass = when (connectType.type!!) {
                        Type.COUNTRY_FREE -> CountryFree::class.java
                        Type.COUNTRY_PREMIUM -> CountryPremium::class.java
                        Type.FASTEST_FREE -> FastestFree::class.java
                        Type.FASTEST_PREMIUM -> FastestPremium::class.java
                        Type.FREEDOM_ALL_FREE -> FreedomFree::class.java
                        Type.FREEDOM_ALL_PREMIUM -> FreedomPremium::class.java
                        Type.ONLY_PREMIUM -> OnlyPremium::class.java
                        Type.DEFAULT -> Default::class.java
                    }
                    val source = connectType.source
                    gson.fromJson(source, connectClass)
                } else {
                    null
                }
            } else {
                null
            }
        }

    /**
     * Must stay in step with connectType. For example, a FreedomFree saved here is tagged
     * FREEDOM_ALL_FREE and read back as FreedomFree::class.java.
     */
    override fun setConnectType(connectionType: ConnectionType) {
        val type = when (connectionType) {
            is CountryFree -> Type.COUNTRY_FREE
            is CountryPremium -> Type.COUNTRY_PREMIUM
            is FastestFree -> Type.FASTEST_FREE
            is FastestPremium -> Type.FASTEST_PREMIUM
            is FreedomFree -> Type.FREEDOM_ALL_FREE
            is FreedomPremium -> Type.FREEDOM_ALL_PREMIUM
            is OnlyPremium -> Type.ONLY_PREMIUM
            is Default -> Type.DEFAULT
        }

        val source = gson.toJson(connectionType)
        val wrapped = gson.toJson(ConnectTypeWrapper(type, source))

        prefs.edit().putString("connect_type", wrapped).apply()
    }

    /**
     * Reads the key's string, which is empty if absent, and parses it into kc; Gson returns null
     * for empty input. Any exception is passed to log and turned into null, so callers see only a
     * value or null.
     */
    fun <M : Any> loadObject(kc: KClass<M>, key: String): M? {
        return try {
            val json = prefs.getString(key, "").orEmpty()
            gson.fromJson(json, kc.java)
        } catch (e : Exception){
            log(e)
            null
        }
    }

    /**
     * If serialization throws, the error is logged and the previously stored string stays
     * unchanged.
     */
    fun <M> saveObject(value: M, key: String) {
        try {
            val json = gson.toJson(value)
            prefs.edit().putString(key, json).apply()
        } catch (e : Exception){
            log(e)
        }
    }
}
