/*
 * Connects ConnectionFragment to Moxy. The binder reports a single presenter field whose
 * providePresenter makes a new ConnectionPresenter and whose bind stores it in the fragment's
 * presenter property.
 */
package ru.taltenia.cherry.ui.connection

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ConnectionFragment$$PresentersBinder` : PresenterBinder<ConnectionFragment>() {

	override fun getPresenterFields(): List<PresenterField<in ConnectionFragment>> {
		val presenterFields: MutableList<PresenterField<in ConnectionFragment>> =
			ArrayList(1)
		presenterFields.add(PresenterBinder())
		return presenterFields
	}

	inner class PresenterBinder :
		PresenterField<ConnectionFragment>("presenter", null,
			ConnectionPresenter::class.java
		) {
		override fun bind(
			target: ConnectionFragment,
			presenter: MvpPresenter<*>
		) {
			// The cast holds because Moxy passes back the instance that providePresenter created.
			target.presenter =
				presenter as ConnectionPresenter
		}

		override fun providePresenter(delegateParent: ConnectionFragment): MvpPresenter<*> {
			return ConnectionPresenter()
		}
	}
}
