/*
 * Tells the presenter library how to fill FavoritesFragment.presenter: its single PresenterField,
 * named "presenter", creates a new FavoritesPresenter and assigns it to that field.
 */
package ru.taltenia.cherry.ui.servers.favorites

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FavoritesFragment$$PresentersBinder`: moxy.PresenterBinder<FavoritesFragment>() {
    override fun getPresenterFields(): List<PresenterField<in FavoritesFragment>> {
        return mutableListOf<PresenterField<in FavoritesFragment>>(PresenterBinder())
    }

    inner class PresenterBinder: PresenterField<FavoritesFragment>("presenter", null, FavoritesPresenter::class.java) {
        override fun bind(target: FavoritesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FavoritesPresenter
        }

        override fun providePresenter(target: FavoritesFragment): MvpPresenter<*> {
            return FavoritesPresenter()
        }
    }
}
