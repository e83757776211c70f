/*
 * Starts the VPN once server data is present. If the servers repository reports none, it first
 * loads servers for the stored device id, and otherwise it goes straight to starting. VPN commands
 * are passed through from VpnRepository unchanged.
 */
package ru.taltenia.domain.interactors.connection.impl

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import ru.taltenia.domain.enums.connection.ConnectionCommand
import ru.taltenia.domain.interactors.connection.ConnectionServiceInteractor
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.repositories.VpnRepository
import ru.taltenia.domain.storages.PreferencesStorage

class ConnectionServiceInteractorImpl(
        private val serversRepository: ServersRepository,
        private val vpnRepository: VpnRepository,
        private val preferencesStorage: PreferencesStorage
) : ConnectionServiceInteractor {

    /**
     * hasServers is checked when this method is called, not on subscribe. Work is subscribed on
     * the io scheduler, so doOnComplete, and with it the VPN start, runs on that thread. The start
     * happens only after the load completes, is skipped if the load errors, and reads the
     * connection type at that moment.
     */
    override fun startConnection(): Completable =
            (if (!serversRepository.hasServers())
                serversRepository.getServers(preferencesStorage.deviceId)
            else
                Completable.complete())
                    .subscribeOn(Schedulers.io())
                    .doOnComplete { vpnRepository.startConnection(serversRepository.getConnectionType()) }

    override fun subscribeVpnCommands(): Observable<ConnectionCommand> = vpnRepository.subscribeVpnCommands()
}
