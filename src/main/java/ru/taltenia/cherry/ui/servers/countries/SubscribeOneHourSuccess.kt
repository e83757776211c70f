/*
 * RxJava success consumer that ignores the received User, which may be null here, and issues
 * startConnectionFragment on the view state.
 */
package ru.taltenia.cherry.ui.servers.countries

import io.reactivex.functions.Consumer
import ru.taltenia.domain.entities.User

class SubscribeOneHourSuccess(
    private val presenter: CountryPresenter
) : Consumer<User> {
    override fun accept(t: User?) {
        presenter.viewState.startConnectionFragment()
    }
}
