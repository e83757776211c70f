/*
 * Tells Moxy how to fill PremiumFragment's presenter field. The one PresenterField it returns
 * builds a PremiumPresenter with no arguments. Its bind method stores the instance Moxy hands back
 * into the fragment's @InjectPresenter field.
 */
package ru.taltenia.cherry.ui.premium

class `PremiumFragment$$PresentersBinder` : moxy.PresenterBinder<PremiumFragment>() {
    public override fun getPresenterFields(): List<moxy.presenter.PresenterField<in PremiumFragment>> {
        val presenters = java.util.ArrayList<moxy.presenter.PresenterField<in PremiumFragment>>(1)

        presenters += PresenterBinder()

        return presenters
    }

    inner class PresenterBinder : moxy.presenter.PresenterField<PremiumFragment>("presenter",
            null, PremiumPresenter::class.java) {
        public override fun bind(target: PremiumFragment, presenter: moxy.MvpPresenter<*>) {
            target.presenter = presenter as PremiumPresenter
        }

        /**
         * The fragment itself is not used, so every PremiumPresenter is built the same way and
         * gets its delegate from provideDelegate.
         */
        public override fun providePresenter(target: PremiumFragment) = PremiumPresenter()
    }
}
