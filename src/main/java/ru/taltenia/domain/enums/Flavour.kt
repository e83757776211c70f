package ru.taltenia.domain.enums

/**
 * Текущий стенд реализации
 */
enum class Flavour {
    /**
     * Reordering entries changes their ordinal values and compareTo results.
     */
    PRODUCTION,

    /**
     * The semicolon is required because declarations follow the enum entries.
     */
    DEVELOP;

    /**
     * Empty companion gives other files a target for Flavour.Companion extension functions.
     */
    companion object
}
