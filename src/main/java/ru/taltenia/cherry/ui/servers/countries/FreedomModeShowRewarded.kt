/*
 * Callback that asks the country presenter's view state to show the rewarded ad.
 */
package ru.taltenia.cherry.ui.servers.countries

class FreedomModeShowRewarded(
    private val presenter: CountryPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.viewState.showRewarded()
    }
}
