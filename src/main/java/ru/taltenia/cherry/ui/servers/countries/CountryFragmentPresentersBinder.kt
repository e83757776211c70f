/*
 * Lets Moxy create a CountryFragment's presenter and attach it. getPresenterFields returns one
 * PresenterField, for the field named presenter. providePresenter builds a new CountryPresenter
 * each time, and bind stores it into the fragment.
 */
package ru.taltenia.cherry.ui.servers.countries

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CountryFragment$$PresentersBinder` : moxy.PresenterBinder<CountryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CountryFragment>> {
        val result: MutableList<PresenterField<in CountryFragment>> = ArrayList(1)
        result.add(PresenterBinder())

        return result
    }

    inner class PresenterBinder : PresenterField<CountryFragment>(
                "presenter",
                null,
                CountryPresenter::class.java
            ) {
        override fun providePresenter(delegateView: CountryFragment): MvpPresenter<*> {
            return CountryPresenter()
        }

        override fun bind(delegateView: CountryFragment, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as CountryPresenter
        }
    }

}
