/*
 * Declares a settable, readable holder for the current ConnectionType.
 */
package ru.taltenia.domain.providers

import ru.taltenia.domain.enums.connection.ConnectionType

interface ConnectionTypeProvider {
    fun set(connectionType: ConnectionType)
    fun provide(): ConnectionType
}
