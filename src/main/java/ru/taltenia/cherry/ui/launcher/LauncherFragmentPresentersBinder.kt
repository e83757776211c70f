/*
 * Tells Moxy how to fill the presenter field of LauncherFragment. getPresenterFields returns one
 * entry that names the field "presenter". providePresenter creates a new LauncherPresenter when
 * Moxy needs one, and bind writes that presenter into the fragment.
 */
package ru.taltenia.cherry.ui.launcher

import moxy.MvpPresenter
import moxy.presenter.PresenterField

public class `LauncherFragment$$PresentersBinder` : moxy.PresenterBinder<LauncherFragment>() {
    override fun getPresenterFields(): List<PresenterField<in LauncherFragment>> {
        val result = ArrayList<PresenterField<in LauncherFragment>>(1)
        result += PresenterBinder()
        return result
    }

    inner class PresenterBinder : PresenterField<LauncherFragment>(
        "presenter",
        null,
        LauncherPresenter::class.java
    ) {
        override fun bind(
            target: LauncherFragment,
            presenter: MvpPresenter<*>
        ) {
            // This cast holds because providePresenter only ever returns a LauncherPresenter.
            target.presenter = presenter as LauncherPresenter
        }

        override fun providePresenter(target: LauncherFragment): MvpPresenter<*> {
            return LauncherPresenter()
        }
    }
}
