/*
 * Declares persisted app settings: domain, device credentials, rating, trial, first-start and
 * auto-connect flags, country lists, rating time and a version number.
 */
package ru.taltenia.domain.storages

import ru.taltenia.domain.enums.connection.ConnectionType

interface PreferencesStorage {
    var domain: String
    val deviceId: String
    /**
     * Read-only here, and changed only through setConnectType; recentCountries likewise changes
     * through setResentCountries.
     */
    val connectType: ConnectionType?
    var devicePassword: String
    var isRated: Boolean
    var isTrial: Boolean
    var isFirstStart: Boolean
    var isAutoConnectEnable: Boolean
    var favoriteCountries: List<String>
    val recentCountries: List<String>
    var rateTime: Long
    var prefsVersion: Int

    fun setResentCountries(list: List<String>)
    fun setConnectType(connectionType: ConnectionType)
}
