package ru.taltenia.domain.enums.connection

/**
 * A stored ConnectionType: which subclass it is, and its own JSON.
 */
data class ConnectTypeWrapper(val type: Type?, val source: String)

enum class Type {
    COUNTRY_FREE,
    COUNTRY_PREMIUM,
    FASTEST_FREE,
    FASTEST_PREMIUM,
    FREEDOM_ALL_FREE,
    FREEDOM_ALL_PREMIUM,
    ONLY_PREMIUM,
    DEFAULT
}
