package ru.taltenia.domain.enums

/**
 * Текущий стенд реализации
 */
enum class Flavour {
    /**
     * Reordering entries changes their ordinal values and compareTo results.
     */
    PRODUCTION,

    DEVELOP
}
