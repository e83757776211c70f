/*
 * Declares two single-result calls: fetching the tariff list for a TariffsBody, and subscribing
 * with a TariffSubscribeBody, which yields a User.
 */
package ru.taltenia.domain.repositories

import io.reactivex.Single
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.tariff.Tariff
import ru.taltenia.domain.entities.network.tariff.TariffSubscribeBody
import ru.taltenia.domain.entities.network.tariff.TariffsBody

interface AdvertisingRepository {
    fun getTariffsList(body: TariffsBody): Single<List<Tariff>>
    fun subscribe(body: TariffSubscribeBody): Single<User>
}
