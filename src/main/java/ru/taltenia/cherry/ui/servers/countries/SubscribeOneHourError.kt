/*
 * RxJava error consumer that passes any failure to the country presenter's onError.
 */
package ru.taltenia.cherry.ui.servers.countries

import io.reactivex.functions.Consumer

class SubscribeOneHourError(
    private val presenter: CountryPresenter
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.onError(t)
    }
}
