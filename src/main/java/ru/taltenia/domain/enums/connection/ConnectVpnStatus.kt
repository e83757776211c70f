package ru.taltenia.domain.enums.connection

sealed class ConnectVpnStatus

object NoneStatus : ConnectVpnStatus()

object ConnectingStatus : ConnectVpnStatus()

/**
 * baseTime is the elapsedRealtime at which the connection came up, the base of its chronometer.
 */
data class ConnectedStatus(val baseTime: Long) : ConnectVpnStatus()

data class ErrorStatus(val throwable: Throwable) : ConnectVpnStatus()
