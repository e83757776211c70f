/*
 * Moxy binder that fills SupportFragment's presenter field: its single field entry creates a
 * SupportPresenter when needed and assigns it into the fragment.
 */
package ru.taltenia.cherry.ui.support

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SupportFragment$$PresentersBinder` : PresenterBinder<SupportFragment>() {
    inner class PresenterBinder : PresenterField<SupportFragment>("presenter", null, SupportPresenter::class.java) {

        override fun bind(target: SupportFragment, presenter: MvpPresenter<*>) {
            // The cast matches providePresenter, which always returns a SupportPresenter.
            target.presenter = presenter as SupportPresenter
        }

        override fun providePresenter(target: SupportFragment): MvpPresenter<*> {
            return SupportPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SupportFragment>> {
        // Sized for the one presenter field.
        val presenters = ArrayList<PresenterField<in SupportFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

}
