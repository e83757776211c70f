/*
 * Implements the advertising repository as a thin pass-through: tariff list requests and tariff
 * subscriptions go unchanged to the advertising API, and its Single results, a tariff list and a
 * User, are returned as they are.
 */
package ru.taltenia.data.repositories

import io.reactivex.Single
import ru.taltenia.data.network.api.AdvertisingApi
import ru.taltenia.domain.entities.User
import ru.taltenia.domain.entities.network.tariff.Tariff
import ru.taltenia.domain.entities.network.tariff.TariffSubscribeBody
import ru.taltenia.domain.entities.network.tariff.TariffsBody
import ru.taltenia.domain.repositories.AdvertisingRepository

class AdvertisingRepositoryImpl(private val api: AdvertisingApi)
    : AdvertisingRepository {

    override fun getTariffsList(body: TariffsBody): Single<List<Tariff>> = api.getTariffsList(body)

    override fun subscribe(body: TariffSubscribeBody): Single<User> = api.subscribe(body)

}
