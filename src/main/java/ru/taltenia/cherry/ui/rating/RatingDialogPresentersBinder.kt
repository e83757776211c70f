/*
 * Tells Moxy which field of RatingDialog holds a presenter and how to fill it. The single entry,
 * tagged presenter, creates a new RatingPresenter when one is needed and assigns it to the
 * dialog's lateinit presenter field, casting from the generic MvpPresenter.
 */
package ru.taltenia.cherry.ui.rating

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RatingDialog$$PresentersBinder` : PresenterBinder<RatingDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RatingDialog>> {
        val presenters = mutableListOf<PresenterField<in RatingDialog>>()

        presenters.add(
            object : PresenterField<RatingDialog>(
                "presenter",
                null,
                RatingPresenter::class.java
            ) {
                override fun bind(presentersReceiver: RatingDialog, presenter: MvpPresenter<*>) {
                    presentersReceiver.presenter = presenter as RatingPresenter
                }

                override fun providePresenter(presentersReceiver: RatingDialog): MvpPresenter<*> =
                    RatingPresenter()

            }
        )

        return presenters
    }
}
