/*
 * Declares disconnect handling and resetting the VPN status to none.
 */
package ru.taltenia.domain.interactors.disconnect

interface DisconnectInteractor {
    fun disconnect()

    fun setNoneStatus()
}
