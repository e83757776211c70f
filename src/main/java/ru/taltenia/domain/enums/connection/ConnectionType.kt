package ru.taltenia.domain.enums.connection

import java.io.Serializable

/**
 * Stored with Gson (wrapped in ConnectTypeWrapper) and passed as an Intent extra, so every
 * subclass is Serializable and compared with `is`, not by identity.
 */
sealed class ConnectionType : Serializable

data class CountryFree(val countryCode: String) : ConnectionType()

data class CountryPremium(val countryCode: String) : ConnectionType()

object FastestFree : ConnectionType()

object FastestPremium : ConnectionType()

object FreedomFree : ConnectionType()

object FreedomPremium : ConnectionType()

object OnlyPremium : ConnectionType()

object Default : ConnectionType()
