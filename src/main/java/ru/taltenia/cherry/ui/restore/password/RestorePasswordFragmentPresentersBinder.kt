/*
 * Connects RestorePasswordFragment to its presenter for Moxy. The one field entry names the
 * "presenter" property and creates a new RestorePasswordPresenter when one is needed. bind then
 * assigns that instance to the fragment's lateinit presenter.
 */
package ru.taltenia.cherry.ui.restore.password

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RestorePasswordFragment$$PresentersBinder` : moxy.PresenterBinder<RestorePasswordFragment>() {
    inner class PresenterBinder : PresenterField<RestorePasswordFragment>("presenter", null, RestorePasswordPresenter::class.java) {
        override fun bind(target: RestorePasswordFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RestorePasswordPresenter

        }

        override fun providePresenter(delegated: RestorePasswordFragment): MvpPresenter<*> {
            return RestorePasswordPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in RestorePasswordFragment>> {
        return ArrayList<PresenterField<in RestorePasswordFragment>>(/* initialCapacity= */ 1).apply {
            add(PresenterBinder())
        }
    }
}
