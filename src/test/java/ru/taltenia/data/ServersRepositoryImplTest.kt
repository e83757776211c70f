/*
 * Drives ServersRepositoryImpl with in-memory fakes: a ConnectionTypeProvider holding one mutable
 * type, a ServersApi returning two countries of two servers each, and a CheckApi that answers from
 * the checks map. Servers load once, when the test instance is built. Each test then filters by
 * connection type, records health checks, or runs empty white-list rounds. Entries in checks must
 * exist before checkServer runs for that id, since getValue throws for a missing key.
 */
package ru.taltenia.data

import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.taltenia.data.network.api.CheckApi
import ru.taltenia.data.network.api.ServersApi
import ru.taltenia.data.repositories.ServersRepositoryImpl
import ru.taltenia.data.storages.PreferencesStorageImpl
import ru.taltenia.domain.entities.network.check.CheckInfoResponse
import ru.taltenia.domain.entities.network.server.ServerResponse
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
import ru.taltenia.domain.providers.ConnectionTypeProvider

@RunWith(RobolectricTestRunner::class)
class ServersRepositoryImplTest {

    /** Check answers: server id to (failed, milliseconds). */
    private val checks = mutableMapOf<Int, Pair<Boolean, Long>>()

    /**
     * The also block loads the servers, so every test starts with the same four.
     */
    private val repository = ServersRepositoryImpl(
        object : ConnectionTypeProvider {
            var type: ConnectionType = Default
            override fun set(connectionType: ConnectionType) { type = connectionType }
            override fun provide() = type
        },
        object : ServersApi {
            // The servers are 1 (US, free, freedom), 2 (US, premium), 3 (DE, free) and 4 (DE,
            // premium, freedom); the filter assertions are read against this table.
            override fun getServers(id: String, protocol: String) = Single.just(LinkedTreeMap<String, List<ServerResponse>>().apply {
                put("US", listOf(server(1, premium = false, freedom = true), server(2, premium = true, freedom = false)))
                put("DE", listOf(server(3, premium = false, freedom = false), server(4, premium = true, freedom = true)))
            })
        },
        PreferencesStorageImpl(RuntimeEnvironment.getApplication(), com.google.gson.Gson()),
        object : CheckApi {
            override fun checkVpn(url: String, serverId: String): Observable<CheckInfoResponse> {
                // serverId arrives as a string and is parsed to find the answer; the response
                // echoes it with status 200 and the stored duration.
                val (failed, ms) = checks.getValue(serverId.toInt())
                return Observable.just(CheckInfoResponse(serverId.toInt(), failed, 200, ms))
            }
        }
    ).also { it.getServers("device").blockingAwait() }

    private fun server(id: Int, premium: Boolean, freedom: Boolean) =
        ServerResponse(id, "city$id", freedom, "http://127.0.0.1/$id", "10.0.0.$id", premium, freedom)

    private fun ids(type: ConnectionType) = repository.getServers(type).blockingGet().map { it.id }.sorted()

    @Test
    fun eachConnectionTypeFiltersTheLoadedServers() {
        // From the table: CountryFree(US) keeps only the free US server 1, and CountryPremium(DE)
        // keeps both DE servers 3 and 4. FastestFree keeps the free servers 1 and 3, and
        // FastestPremium keeps all four.
        assertEquals(listOf(1), ids(CountryFree("US")))
        assertEquals(listOf(3, 4), ids(CountryPremium("DE")))
        assertEquals(listOf(1, 3), ids(FastestFree))
        assertEquals(listOf(1, 2, 3, 4), ids(FastestPremium))
        // The freedom types keep servers with the freedom flag: the free type gives 1, and the
        // premium type gives 1 and 4. OnlyPremium gives the premium servers 2 and 4.
        assertEquals(listOf(1), ids(FreedomFree))
        assertEquals(listOf(1, 4), ids(FreedomPremium))
        assertEquals(listOf(2, 4), ids(OnlyPremium))
        // Default yields an error instead of a list.
        assertTrue(repository.getServers(Default).test().errorCount() == 1)
        // The countries come back in the order the map inserted them.
        assertEquals(listOf("US", "DE"), repository.getCountryData().map { it.code })
        assertTrue(repository.getCountryData().all { it.isPremium })
    }

    @Test
    fun fastestIsTheQuickestHealthyServerAndFailedOnesAreBlackListed() {
        // Server 3 answers fastest, but its failed flag is set, so it must not win. Among the
        // healthy servers, 2 at 120 ms beats 1 at 300 ms.
        checks[1] = false to 300L
        checks[2] = false to 120L
        checks[3] = true to 10L

        assertTrue(repository.checkServer("http://127.0.0.1/1", 1).blockingGet())
        assertTrue(repository.checkServer("http://127.0.0.1/2", 2).blockingGet())
        // A failed check returns false and puts the server on the black list.
        assertFalse(repository.checkServer("http://127.0.0.1/3", 3).blockingGet())

        assertEquals(2, repository.getFastestServer().id)
        // Only 3 was checked and failed, so filterByBlackList drops just that one; 4 stays
        // although it was never checked.
        assertEquals(listOf(1, 2, 4), repository.filterByBlackList(repository.getServers(FastestPremium).blockingGet()).map { it.id }.sorted())
        assertTrue(repository.isWhiteListNotEmpty())
    }

    @Test
    fun threeEmptyRoundsEndInAConnectionError() {
        // Each of the first three empty rounds emits false.
        repeat(3) { assertFalse(repository.checkWhiteList(emptyList()).blockingFirst().second) }
        try {
            // The fourth call throws when it is made, before any subscription, so nothing inside
            // the try subscribes.
            repository.checkWhiteList(emptyList())
            throw AssertionError("expected InteractConnectionException")
        } catch (expected: InteractConnectionException) {
        }
        // The call after the exception emits false again rather than throwing.
        assertFalse(repository.checkWhiteList(emptyList()).blockingFirst().second)
    }
}
