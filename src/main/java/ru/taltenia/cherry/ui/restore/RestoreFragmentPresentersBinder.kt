/*
 * Tells the presenter framework that the fragment has one presenter field. The framework gets a
 * new RestorePresenter from providePresenter and assigns the instance it holds to the fragment's
 * presenter property.
 */
package ru.taltenia.cherry.ui.restore

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RestoreFragment$$PresentersBinder` : moxy.PresenterBinder<RestoreFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<in RestoreFragment>> {
		val presenters: MutableList<PresenterField<in RestoreFragment>> =
			ArrayList<PresenterField<in RestoreFragment>>(1)
		presenters.add(PresenterBinder())
		return presenters
	}

	inner class PresenterBinder : PresenterField<RestoreFragment>(
		"presenter", null, RestorePresenter::class.java
	) {
		/**
		 * The cast assumes the framework passes back the RestorePresenter created by
		 * providePresenter.
		 */
		override fun bind(delegate: RestoreFragment, presenter: MvpPresenter<*>) {
			delegate.presenter = presenter as RestorePresenter
		}

		override fun providePresenter(delegate: RestoreFragment): MvpPresenter<*> {
			return RestorePresenter()
		}
	}
}
