package ru.taltenia.domain.enums

/**
 * Режим работы приложения
 */
enum class ApplicationMode {
    /**
     * Declaration order sets ordinal and compareTo; renaming changes name and valueOf lookups.
     */
    SWITCHERRY,

    FULL,

    THUNDERBOLT
}
