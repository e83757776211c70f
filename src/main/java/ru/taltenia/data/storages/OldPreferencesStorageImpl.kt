/*
 * Implements PreferencesStorage on PreferencesDelegate fields, each given its own PREF_NAME_*
 * name, PREF_* key and default from the companion object. Most interface properties forward
 * straight to those fields. prefsVersion, rateTime, recentCountries and favoriteCountries return
 * fixed empty values and drop writes. deviceId is read from the system on every access. The
 * connection type is saved as a wrapper that holds a Type tag and the serialized object, so
 * connectType can rebuild the exact subclass that setConnectType wrote.
 */
package ru.taltenia.data.storages

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.google.gson.Gson

import ru.taltenia.core.PreferencesDelegate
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

class OldPreferencesStorageImpl(
    private val context: Context,
    private val gson: Gson,
) : PreferencesStorage {

    /**
     * Defaults to true, so isFirstStart reports a first start until false is written.
     */
    private var prefIsFirstStart by PreferencesDelegate(context, PREF_NAME_SETTINGS, PREF_FIRST_LAUNCH, true)

    private var prefDomain by PreferencesDelegate(context, PREF_NAME_DOMAIN, PREF_DOMAIN, "")

    /**
     * Each delegated field takes one PREF_NAME_* value and its matching PREF_* key, so every
     * setting has its own pair instead of one shared name.
     */
    companion object {
        private const val PREF_NAME_SETTINGS = "PREF_NAME_SETTINGS"
        private const val PREF_FIRST_LAUNCH = "PREF_FIRST_LAUNCH"

        private const val PREF_NAME_DOMAIN = "PREF_NAME_DOMAIN"
        private const val PREF_DOMAIN = "PREF_DOMAIN"

        private const val PREF_NAME_LOGIN = "PREF_NAME_LOGIN"
        private const val PREF_LOGIN = "PREF_LOGIN"

        private const val PREF_NAME_PASS = "PREF_NAME_PASS"
        private const val PREF_PASS = "PREF_PASS"

        private const val PREF_NAME_TRIAL = "PREF_NAME_TRIAL"
        private const val PREF_TRIAL = "PREF_TRIAL"

        private const val PREF_NAME_MAKE_RATE = "PREF_NAME_MAKE_RATE"
        private const val PREF_MAKE_RATE = "PREF_MAKE_RATE"

        private const val PREF_NAME_IS_AUTOCONNECT = "PREF_NAME_IS_AUTOCONNECT"
        private const val PREF_IS_AUTOCONNECT = "PREF_IS_AUTOCONNECT"

        private const val PREF_NAME_CONNECTION_TYPE = "PREF_NAME_CONNECTION_TYPE"
        private const val PREF_CONNECTION_TYPE = "PREF_CONNECTION_TYPE"
    }

    private var prefPass by PreferencesDelegate(context, PREF_NAME_PASS, PREF_PASS, "")

    private var prefLogin by PreferencesDelegate(context, PREF_NAME_LOGIN, PREF_LOGIN, "")

    /**
     * Backs isTrial and defaults to true until false is written.
     */
    private var prefIsHaveGracePeriod by PreferencesDelegate(context, PREF_NAME_TRIAL, PREF_TRIAL, true)

    private var prefIsRated by PreferencesDelegate(context, PREF_NAME_MAKE_RATE, PREF_MAKE_RATE, false)

     private var prefIsAutoconnect by PreferencesDelegate(context, PREF_NAME_IS_AUTOCONNECT, PREF_IS_AUTOCONNECT, false)

    /**
     * An empty string means nothing has been saved, and connectType returns null for it.
     */
    private var prefConnectionType by PreferencesDelegate(context, PREF_NAME_CONNECTION_TYPE, PREF_CONNECTION_TYPE, "")

    /**
     * Always reads 0 and ignores assignments; rateTime below behaves the same way with 0L.
     */
    override var prefsVersion: Int
        get() = 0
        set(value) {}

    override var rateTime: Long
        get() = 0L
        set(value) {}

    override var isFirstStart: Boolean
        get() = prefIsFirstStart
        set(value) {
            prefIsFirstStart = value
        }

    override var devicePassword: String
        get() = prefPass
        set(password) {
            prefPass = password
        }

    /**
     * Queried from Settings.Secure on each access and never cached; the HardwareIds lint warning
     * is suppressed because ANDROID_ID is read directly.
     */
    override val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override var domain: String
        get() = prefDomain
        set(domain) {
            prefDomain = domain
        }

    override var isRated: Boolean
        get() = prefIsRated
        set(value) {
            prefIsRated = value
        }

    override var isTrial: Boolean
        get() = prefIsHaveGracePeriod
        set(value) {
            prefIsHaveGracePeriod = value
        }

    override var isAutoConnectEnable: Boolean
        get() = prefIsAutoconnect
        set(value) {
            prefIsAutoconnect = value
        }

    /**
     * Always empty; setResentCountries and the favoriteCountries setter also discard their input.
     */
    override val recentCountries: List<String>
        get() = listOf()

    override fun setResentCountries(list: List<String>) {}

    override var favoriteCountries: List<String>
        get() = listOf()
        set(list) {}

    /**
     * Decodes in two passes: first the wrapper, then its source string into the concrete class
     * picked from the tag. For example, a saved FastestFree carries Type.FASTEST_FREE, so
     * FastestFree::class.java is chosen and Gson builds that subclass instead of the declared
     * ConnectionType. An empty string or a wrapper with no type gives null. Malformed JSON is not
     * caught, so a Gson exception leaves this getter.
     */
    override val connectType: ConnectionType?
        get() {
            val wrapped = prefConnectionType
            return if (wrapped.isNotEmpty()) {
                val connectType = gson.fromJson(wrapped, ConnectTypeWrapper::class.java)
                if (connectType.type != null) {
                    // This when covers every Type with no else, so a new Type constant will not
                    // compile until it gets a class here.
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
     * Picks the Type for the runtime class, serializes the object, then serializes a wrapper
     * holding the tag and that JSON text, so one JSON document is nested as a string inside
     * another.
     */
    override fun setConnectType(connectionType: ConnectionType) {
        // Covers every ConnectionType subclass with no else. Each branch must mirror the matching
        // one in connectType, or a saved value will decode into the wrong class.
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

        prefConnectionType = wrapped
    }
}
