/*
 * Loads the server list from the API, keeps it in memory, and serves filtered or sorted views of
 * it for each connection type. A ServerManager holds the current selection, a white list, a black
 * list and a restart counter. Check results, black-listing and restarts all change that shared
 * state. Lookups by id call first on the loaded list, so getServers(deviceId) must finish before
 * them or they throw NoSuchElementException.
 */
package ru.taltenia.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

import ru.taltenia.data.network.api.CheckApi
import ru.taltenia.data.network.api.ServersApi
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.data.CountryData
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.CountryFree
import ru.taltenia.domain.enums.connection.CountryPremium
import ru.taltenia.domain.enums.connection.Default
import ru.taltenia.domain.enums.connection.FastestFree
import ru.taltenia.domain.enums.connection.FastestPremium
import ru.taltenia.domain.enums.connection.FreedomFree
import ru.taltenia.domain.enums.connection.FreedomPremium
import ru.taltenia.domain.enums.connection.OnlyPremium
import ru.taltenia.domain.exceptions.InteractConnectionException
import ru.taltenia.domain.managers.ServerManager
import ru.taltenia.domain.providers.ConnectionTypeProvider
import ru.taltenia.domain.repositories.ServersRepository
import ru.taltenia.domain.storages.PreferencesStorage

class ServersRepositoryImpl(
    private val connectionTypeProvider: ConnectionTypeProvider,
    private val serversApi: ServersApi,
    private val preferencesStorage: PreferencesStorage,
    private val checkApi: CheckApi
) : ServersRepository {

    /**
     * Restores the saved connection type into the provider at construction. If nothing is stored,
     * the provider is left unchanged.
     */
    init {
        preferencesStorage.connectType?.let { connectType ->
            connectionTypeProvider.set(connectType)
        }
    }

    private var servers = listOf<Server>()
    private val serverManager = ServerManager()
    private var countriesData = listOf<CountryData>()

    override fun getServers(type: ConnectionType): Single<List<Server>> {
        return Single.fromCallable {
            // Premium types include free servers. For example, with A (free, RU) and B (premium,
            // RU), CountryFree("RU") gives [A] and CountryPremium("RU") gives [A, B]. Default
            // throws inside the callable, so the Single errors.
            val servers = when (type) {
                is Default -> throw IllegalArgumentException("Default connect type!")
                is CountryFree -> servers.filter { !it.isPremium }.filter { it.countryCode == type.countryCode }
                is CountryPremium -> servers.filter { it.countryCode == type.countryCode }
                is FastestFree -> servers.filter { !it.isPremium }.sortedBy { it.responseDuration }
                is FastestPremium -> servers.sortedBy { it.responseDuration }
                is FreedomFree -> servers.filter { !it.isPremium }.filter { it.isFreedom }
                is FreedomPremium -> servers.filter { it.isFreedom }
                is OnlyPremium -> servers.filter { it.isPremium }
            }

            // Every subscription replaces the manager's current list with this result.
            serverManager.servers.run { clear(); addAll(servers) }

            servers
        }
    }

    /**
     * Writes to the provider for this session and also to preferences, so the init block can
     * restore it next time.
     */
    override fun setConnectionType(connectionType: ConnectionType) {
        connectionTypeProvider.set(connectionType)
        preferencesStorage.setConnectType(connectionType)
    }

    override fun getConnectionType(): ConnectionType {
        return connectionTypeProvider.provide()
    }

    /**
     * Sorts the shared white list in place, fastest first. first() throws on an empty list, so
     * callers can check isWhiteListNotEmpty beforehand.
     */
    override fun getFastestServer(): Server {
        with(serverManager.whiteList) {
            if (size > 1) {
                sortBy { it.responseDuration }
            }
            return first()
        }
    }

    override fun getCountryData(): List<CountryData> {
        return countriesData
    }

    override fun getServers(deviceId: String): Completable {
        // The response maps each country code to its servers. The country code becomes each
        // Server's country field.
        return serversApi.getServers(deviceId, "IPSEC")
            .map {
                val serversList =
                    it.entries.map { entry ->
                        entry.value.map { server ->
                            Server(
                                server.id,
                                server.city,
                                entry.key,
                                server.freedom,
                                server.host,
                                server.ip,
                                server.isPremium,
                                server.isFreedom
                            )
                        }
                    }.flatten()

                // The whole list is replaced, so later id lookups only see servers from the latest
                // load.
                servers = serversList

                countriesData = it.map { entry ->
                    val countryCode = entry.key
                    // A country counts as premium if any of its servers is premium. A country with
                    // one free and one premium server is marked premium.
                    val isPremium = entry.value.any { server ->
                        server.isPremium
                    }
                    CountryData(
                        code = countryCode,
                        isPremium = isPremium
                    )
                }

                // The Completable only signals success or error; the mapped value is dropped.
                serverManager.setServers(servers)
            }.ignoreElement()
    }

    override fun addToBlackList(id: Int) {
        // Throws if the id is not in the loaded list. The increment below counts toward MAX_COUNT
        // in checkWhiteList.
        val server: Server = servers.first { server -> server.id == id }
        serverManager.whiteList.remove(server)
        serverManager.blackList.add(server)
        serverManager.restartingCount++
    }

    override fun clearServers() {
        with(serverManager) {
            restartingCount = 0
            whiteList.clear()
            blackList.clear()
        }
    }

    override fun filterByBlackList(servers: List<Server>): List<Server> {
        return servers.filter { filteredServer ->
            val id = filteredServer.id
            // Each incoming server must exist in the loaded list, or first throws. Black-list
            // matching uses equality with the loaded instance.
            val knownServer = this.servers.first { server -> server.id == id }
            !serverManager.blackList.any { it == knownServer }
        }
    }

    override fun isWhiteListNotEmpty(): Boolean {
        return serverManager.whiteList.isNotEmpty()
    }

    /**
     * Uses only the first emission and errors if there is none. The server is looked up by the id
     * in the response, not by serverId. Returns true only when that server ends up in the white
     * list.
     */
    override fun checkServer(url: String, serverId: Int): Single<Boolean> {
        return checkApi.checkVpn(url = url, serverId = serverId.toString())
            .elementAtOrError(0)
            .map { response ->
                val checkedServer = servers.first { it.id == response.serverId }
                checkedServer.responseDuration = response.responseMls
                if (response.isFail) {
                    serverManager.whiteList.remove(checkedServer)
                    serverManager.blackList.add(checkedServer)
                } else {
                    serverManager.whiteList.add(checkedServer)
                    serverManager.blackList.remove(checkedServer)
                }
                serverManager.whiteList.isNotEmpty() && serverManager.whiteList.any { it == checkedServer }
            }
    }

    override fun checkWhiteList(whiteList: List<Server>): Observable<Pair<List<Server>, Boolean>> {
        // Too many restarts: reset the lists and give up
        if (serverManager.restartingCount >= MAX_COUNT) {
            serverManager.restartingCount = 0
            serverManager.whiteList.clear()
            serverManager.blackList.clear()
            // The exception is thrown directly from the call, not through the Observable, so
            // callers must catch it at the call site.
            throw InteractConnectionException()
        }

        // An empty list counts as a restart. Starting from 0, three empty calls bring the counter
        // to 3, and the fourth call throws.
        return if (whiteList.isEmpty()) {
            serverManager.restartingCount++
            serverManager.whiteList.clear()
            serverManager.blackList.clear()
            Observable.just(Pair(whiteList, false))
        } else {
            Observable.just(Pair(whiteList, true))
        }
    }

    override fun clearAndRestart() {
        with(serverManager) {
            // Counts toward the same MAX_COUNT limit as an empty white list in checkWhiteList.
            restartingCount++
            whiteList.clear()
            blackList.clear()
        }
    }

    override fun hasServers(): Boolean = servers.isNotEmpty()

    companion object {
        private const val MAX_COUNT = 3
    }
}
