package ru.taltenia.core.enums

/**
 * SimpleDateFormat patterns of the dates the backend sends, e.g. "2030-01-01 00:00:00+0000".
 */
enum class DateMask(val source: String) {
    YYYY_MM_DD_HH_MM_SS_Z("yyyy-MM-dd HH:mm:ssZ")
}
