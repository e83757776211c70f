/*
 * Tells Moxy how to fill MainActivity's presenter field. getPresenterFields returns a single
 * PresenterField, whose providePresenter builds a new MainPresenter. Its bind method writes the
 * instance Moxy hands back into target.presenter.
 */
package ru.taltenia.cherry.ui.main

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {
    public override fun getPresenterFields(): List<moxy.presenter.PresenterField<in MainActivity>> {
        val presenters = java.util.ArrayList<moxy.presenter.PresenterField<in MainActivity>>(1)

        presenters += PresenterBinder()

        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<MainActivity>("presenter",
            null, MainPresenter::class.java) {
        public override fun bind(target: MainActivity, presenter: moxy.MvpPresenter<*>) {
            // The cast holds because this field declares MainPresenter as its presenter class.
            target.presenter = presenter as MainPresenter
        }

        public override fun providePresenter(target: MainActivity) = MainPresenter()
    }
}
