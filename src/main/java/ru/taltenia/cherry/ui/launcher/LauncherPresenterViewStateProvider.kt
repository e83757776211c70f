/*
 * Supplies Moxy with the LauncherView$$State that queues the commands this presenter sends to its
 * views.
 */
package ru.taltenia.cherry.ui.launcher

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

public class `LauncherPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LauncherView$$State`()
}
