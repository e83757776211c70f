/*
 * Tells Moxy how to supply RestoreTokenFragment with its presenter. A single PresenterField, keyed
 * to the field named presenter, creates a fresh RestoreTokenPresenter when one is needed, and bind
 * writes the resolved instance into the fragment's lateinit field.
 */
package ru.taltenia.cherry.ui.restore.token

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by its class name
class `RestoreTokenFragment$$PresentersBinder` : moxy.PresenterBinder<RestoreTokenFragment>() {
    inner class PresenterBinder : PresenterField<RestoreTokenFragment>("presenter", null, RestoreTokenPresenter::class.java) {
        override fun bind(target: RestoreTokenFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RestoreTokenPresenter
        }

        override fun providePresenter(delegated: RestoreTokenFragment): MvpPresenter<*> {
            return RestoreTokenPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RestoreTokenFragment>> {
        return mutableListOf<PresenterField<in RestoreTokenFragment>>().apply {
            add(PresenterBinder())
        }
    }
}
