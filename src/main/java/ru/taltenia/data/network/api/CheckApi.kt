/*
 * Retrofit GET against a full URL supplied by the caller, with the server id added as the id query
 * parameter.
 */
package ru.taltenia.data.network.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import ru.taltenia.domain.entities.network.check.CheckInfoResponse

interface CheckApi {

    @GET
    fun checkVpn(@Url url: String, @Query("id") serverId: String): Observable<CheckInfoResponse>

}
