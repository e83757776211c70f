/*
 * Callback that issues startConnectionFragment on the country presenter's view state.
 */
package ru.taltenia.cherry.ui.servers.countries

class FastestModeStartConnection(
    private val presenter: CountryPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.viewState.startConnectionFragment()
    }
}
