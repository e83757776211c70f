/*
 * Wires the fragment's presenter field for Moxy: it reports one presenter field, creates an
 * AboutPresenter when asked and stores it in the fragment.
 */
package ru.taltenia.cherry.ui.about

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AboutFragment$$PresentersBinder` : moxy.PresenterBinder<AboutFragment>() {
    inner class PresenterBinder : PresenterField<AboutFragment>(
        "presenter", null, AboutPresenter::class.java) {

        override fun bind(
            target: AboutFragment,
            presenter: MvpPresenter<*>
        ) {
            // Unchecked downcast; it relies on Moxy passing an AboutPresenter here.
            target.presenter = presenter as AboutPresenter
        }

        override fun providePresenter(delegateView: AboutFragment): MvpPresenter<*> {
            return delegateView.run {
                AboutPresenter()
            }
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AboutFragment>> {
        // Capacity one matches the single @InjectPresenter field.
        val presenters = ArrayList<PresenterField<in AboutFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
