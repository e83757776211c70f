/*
 * Contract for starting the VPN as a Completable and for receiving a stream of connection
 * commands.
 */
package ru.taltenia.domain.interactors.connection

import io.reactivex.Completable
import io.reactivex.Observable

import ru.taltenia.domain.enums.connection.ConnectionCommand

interface ConnectionServiceInteractor {

    fun startConnection(): Completable

    fun subscribeVpnCommands(): Observable<ConnectionCommand>
}
