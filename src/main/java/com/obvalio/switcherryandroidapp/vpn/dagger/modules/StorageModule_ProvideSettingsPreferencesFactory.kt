/*
 * Supplies the settings storage and first moves values from the old preference storage into the
 * new one when needed. Both storages are built from the same Context and Gson. A
 * PreferenceMigration pair copies each setting field by field, and the new storage is then stamped
 * with version 1 and returned.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import android.content.Context

import com.google.gson.Gson

import javax.inject.Provider

import ru.taltenia.data.managers.PreferenceMigration
import ru.taltenia.data.storages.OldPreferencesStorageImpl
import ru.taltenia.data.storages.PreferencesStorageImpl
import ru.taltenia.domain.enums.connection.ConnectionType

class StorageModule_ProvideSettingsPreferencesFactory(
    private val module: StorageModule,
    private val contextProvider: Provider<Context>,
    private val gsonProvider: Provider<Gson>
) : Provider<PreferencesStorageImpl> {
    override fun get(): PreferencesStorageImpl {
        val context = contextProvider.get()
        val gson = gsonProvider.get()
        val oldPrefs = OldPreferencesStorageImpl(context, gson)
        val newPrefs = PreferencesStorageImpl(context, gson)
        // Copy the old preferences once, while the new storage has no version yet
        if (newPrefs.prefs.getInt("prefs_version", 0) == 0) {
            val migration = PreferenceMigration(oldPrefs, newPrefs)
            migration.newPrefs.isFirstStart = migration.oldPrefs.isFirstStart
            migration.newPrefs.domain = migration.oldPrefs.domain
            migration.newPrefs.devicePassword = migration.oldPrefs.devicePassword
            migration.newPrefs.isTrial = migration.oldPrefs.isTrial
            migration.newPrefs.isRated = migration.oldPrefs.isRated
            migration.newPrefs.isAutoConnectEnable = migration.oldPrefs.isAutoConnectEnable
            migration.newPrefs.prefsVersion = migration.oldPrefs.prefsVersion
            // Connect type is copied only when the old storage has one, so a null value leaves the
            // new storage's setting as it was.
            val connectType: ConnectionType? = migration.oldPrefs.connectType
            if (connectType != null) {
                migration.newPrefs.setConnectType(connectType)
            }
            // Stamping version 1 after the copy makes later get() calls skip the migration, even
            // when the copied old prefsVersion was 0.
            migration.newPrefs.prefsVersion = 1
        }
        return newPrefs
    }
}
