/*
 * Checks the preferences storage under Robolectric in two ways. A ConnectionType written by one
 * PreferencesStorageImpl must be read back with the same concrete class by a new instance. Values
 * written through OldPreferencesStorageImpl must reach storage built by the StorageModule factory,
 * and a later write must survive building that storage again.
 */
package ru.taltenia.data

import android.content.Context
import com.google.gson.Gson
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideGsonFactory
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.StorageModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.StorageModule_ProvideSettingsPreferencesFactory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.taltenia.data.storages.OldPreferencesStorageImpl
import ru.taltenia.data.storages.PreferencesStorageImpl
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.FreedomFree

@RunWith(RobolectricTestRunner::class)
class PreferencesStorageTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson: Gson = NetworkModule_ProvideGsonFactory(NetworkModule()).get()

    /**
     * Each call builds storage through the StorageModule factory, the path this file expects to
     * copy old values across.
     */
    private fun storage() = StorageModule_ProvideSettingsPreferencesFactory(StorageModule(), Provider { context }, Provider { gson }).get()

    @Test
    fun connectTypeSurvivesTheRoundTrip() {
        val prefs = PreferencesStorageImpl(context, gson)
        // connectType is null before anything has been stored.
        assertNull(prefs.connectType)
        for (type: ConnectionType in listOf(CountryPremium("DE"), FreedomFree)) {
            prefs.setConnectType(type)
            // A fresh instance is used for the read, so a matching class shows the type was
            // persisted, not only held by prefs.
            assertEquals(type.javaClass, PreferencesStorageImpl(context, gson).connectType!!.javaClass)
        }
        // The class check alone would pass with any country code, so the code itself is read back
        // too.
        assertEquals("DE", (prefs.also { it.setConnectType(CountryPremium("DE")) }.connectType as CountryPremium).countryCode)
    }

    @Test
    fun migrationCopiesTheOldValuesOnce() {
        OldPreferencesStorageImpl(context, gson).apply {
            devicePassword = "old-secret"
            isFirstStart = false
            setConnectType(CountryPremium("FR"))
        }

        // Old values are written first, so this storage() call is the first build through the
        // factory.
        val migrated = storage()
        assertEquals("old-secret", migrated.devicePassword)
        assertFalse(migrated.isFirstStart)
        assertEquals("FR", (migrated.connectType as CountryPremium).countryCode)
        // After migration, prefsVersion is 1.
        assertEquals(1, migrated.prefsVersion)

        // A later storage() must return the new value, so the old value is not copied over it a
        // second time.
        migrated.devicePassword = "new-secret"
        assertEquals("new-secret", storage().devicePassword)
    }
}
