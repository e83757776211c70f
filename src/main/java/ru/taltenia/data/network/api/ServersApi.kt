/*
 * Fetches VPN servers for a device id and protocol; Gson parses the reply into a map from string
 * keys to server lists.
 */
package ru.taltenia.data.network.api

import com.google.gson.internal.LinkedTreeMap
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.taltenia.domain.entities.network.server.ServerResponse

interface ServersApi {

    @GET("/v2/vpnserver")
    fun getServers(
            @Query("deviceId") id: String,
            @Query("protocol") protocol: String
    ): Single<LinkedTreeMap<String, List<ServerResponse>>>

}
