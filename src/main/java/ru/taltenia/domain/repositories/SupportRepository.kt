/*
 * Declares one call sending a support ticket, completing without data.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Completable
import ru.taltenia.domain.entities.network.support.SupportBody

interface SupportRepository {
    fun sendTicket(body: SupportBody): Completable
}
