/*
 * Sends support tickets by handing the body straight to SupportApi. The returned Completable is
 * the API's own, with no mapping or retries added.
 */
package ru.taltenia.data.repositories

import io.reactivex.Completable

import ru.taltenia.data.network.api.SupportApi
import ru.taltenia.domain.entities.network.support.SupportBody
import ru.taltenia.domain.repositories.SupportRepository

class SupportRepositoryImpl(
    private val supportApi: SupportApi
) : SupportRepository {
    override fun sendTicket(ticketInfo: SupportBody): Completable {
        return supportApi.sendTicket(ticketInfo)
    }
}
