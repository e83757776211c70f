/*
 * Declares server loading and selection: fetching servers per device or per ConnectionType,
 * picking the fastest, testing host and port reachability, and keeping white and black lists that
 * narrow the candidates.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.data.CountryData
import ru.taltenia.domain.enums.connection.ConnectionType

interface ServersRepository {
    /**
     * Overloaded: this one takes the device id and only completes, while the other returns servers for
     * a ConnectionType.
     */
    fun getServers(deviceId: String): Completable
    fun getFastestServer(): Server
    fun getCountryData(): List<CountryData>
    fun getConnectionType(): ConnectionType
    fun setConnectionType(connectionType: ConnectionType)
    fun clearAndRestart()
    fun clearServers()
    fun getServers(connectionType: ConnectionType): Single<List<Server>>
    fun hasServers(): Boolean
    /**
     * Emits one Boolean for the given host and port.
     */
    fun checkServer(host: String, port: Int): Single<Boolean>
    /**
     * Each emission pairs a server list with a Boolean flag, and several may arrive.
     */
    fun checkWhiteList(servers: List<Server>): Observable<Pair<List<Server>, Boolean>>
    /**
     * Synchronous, unlike the white-list check, and returns the filtered list directly.
     */
    fun filterByBlackList(servers: List<Server>): List<Server>
    fun addToBlackList(serverId: Int)
    fun isWhiteListNotEmpty(): Boolean
}
