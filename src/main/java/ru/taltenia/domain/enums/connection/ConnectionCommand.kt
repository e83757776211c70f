/*
 * Start carries a ConnectionType, Connect carries a strongSwan VpnProfile, and Stop carries
 * nothing.
 */
package ru.taltenia.domain.enums.connection

import org.strongswan.android.data.VpnProfile

sealed class ConnectionCommand

data class Start(val connectionType: ConnectionType) : ConnectionCommand()

object Stop : ConnectionCommand()

data class Connect(val profile: VpnProfile) : ConnectionCommand()
