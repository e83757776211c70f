/*
 * Moxy binder declaring that DisconnectActivity has exactly one presenter field, named "presenter"
 * with a null tag, holding a DisconnectPresenter. providePresenter builds a new presenter whenever
 * Moxy asks for one, and bind writes it into the activity's field.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DisconnectActivity$$PresentersBinder` : moxy.PresenterBinder<DisconnectActivity>() {
    override fun getPresenterFields(): List<PresenterField<in DisconnectActivity>> {
        val presenters: MutableList<PresenterField<in DisconnectActivity>> =
            ArrayList(1)
        presenters.add(
            PresenterBinder()
        )
        return presenters
    }

    inner class PresenterBinder: PresenterField<DisconnectActivity>("presenter", null,
        DisconnectPresenter::class.java) {

        override fun providePresenter(delegated: DisconnectActivity): MvpPresenter<*> {
            return DisconnectPresenter()
        }

        override fun bind(container: DisconnectActivity, presenter: MvpPresenter<*>) {
            container.presenter = presenter as DisconnectPresenter
        }
    }
}
