/*
 * Tells Moxy how to fill SignFragment's presenter field. It lists one field, named presenter with
 * no tag, creates a fresh SignPresenter when one is needed, and assigns it by cast.
 */
package ru.taltenia.cherry.ui.sing

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SignFragment$$PresentersBinder` : moxy.PresenterBinder<SignFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SignFragment>> {
        val fields = ArrayList<PresenterField<in SignFragment>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder :
        PresenterField<SignFragment>("presenter", null, ru.taltenia.cherry.ui.sing.SignPresenter::class.java) {
        /**
         * The cast matches the SignPresenter class given to the field constructor.
         */
        override fun bind(delegate: SignFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as ru.taltenia.cherry.ui.sing.SignPresenter
        }

        override fun providePresenter(delegate: SignFragment): MvpPresenter<*> {
            return ru.taltenia.cherry.ui.sing.SignPresenter()
        }
    }

}
