/*
 * Connects AccountFragment's presenter field to Moxy. getPresenterFields reports a single field,
 * whose PresenterField builds a new AccountPresenter on request and then stores it in the fragment
 * through a cast.
 */
package ru.taltenia.cherry.ui.account

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AccountFragment$$PresentersBinder` : moxy.PresenterBinder<AccountFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AccountFragment>> {
        val presenters: MutableList<PresenterField<in AccountFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<AccountFragment>("presenter", null, AccountPresenter::class.java) {
        override fun bind(target: AccountFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException if Moxy hands over a presenter of any other
            // type.
            target.presenter = presenter as AccountPresenter
        }

        override fun providePresenter(delegateTarget: AccountFragment): MvpPresenter<*> {
            return AccountPresenter()
        }
    }
}
