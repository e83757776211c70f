/*
 * Lets Moxy fill RegistrationFragment.presenter. The binder reports one presenter field, whose
 * providePresenter builds a new RegistrationPresenter and whose bind casts that presenter and
 * stores it in the fragment.
 */
package ru.taltenia.cherry.ui.register

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * A PresenterBinder that binds [RegistrationFragment] with [RegistrationPresenter]
 */
class `RegistrationFragment$$PresentersBinder` : moxy.PresenterBinder<RegistrationFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RegistrationFragment>> {
        // The list has one entry, matching the single @InjectPresenter property.
        val fields = ArrayList<PresenterField<in RegistrationFragment>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    /**
     * Presenter binder for field [RegistrationFragment.presenter]
     */
    inner class PresenterBinder : PresenterField<RegistrationFragment>(
        "presenter",
        null,
        RegistrationPresenter::class.java
    ) {

        override fun bind(target: RegistrationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RegistrationPresenter
        }

        /**
         * The presenter is built with no arguments, so nothing is taken from the fragment when it
         * is created.
         */
        override fun providePresenter(delegateTarget: RegistrationFragment): MvpPresenter<*> =
            RegistrationPresenter()
    }
}
