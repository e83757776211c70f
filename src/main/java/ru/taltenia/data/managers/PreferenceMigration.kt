package ru.taltenia.data.managers

import ru.taltenia.domain.storages.PreferencesStorage

/**
 * Pairs the old and new preference storages.
 */
internal class PreferenceMigration(
		private val oldPrefs: PreferencesStorage,
		private val newPrefs: PreferencesStorage
)
