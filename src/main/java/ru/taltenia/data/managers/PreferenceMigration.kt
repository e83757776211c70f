/*
 * Pairs an old and a new preferences storage, with no behaviour of its own.
 */
package ru.taltenia.data.managers

import ru.taltenia.domain.storages.PreferencesStorage

internal class PreferenceMigration(
		val oldPrefs: PreferencesStorage,
		val newPrefs: PreferencesStorage
)
