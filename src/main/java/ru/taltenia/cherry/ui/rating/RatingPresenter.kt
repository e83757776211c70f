/*
 * Presents the rating dialog with a delegate taken from the app's rating component; the dialog
 * casts that delegate to RatingDelegate to reach its interactor.
 */
package ru.taltenia.cherry.ui.rating

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import moxy.InjectViewState

@InjectViewState
class RatingPresenter : BaseDelegatePresenter<BaseDelegate, RatingMvpView>() {

    override fun provideDelegate(): BaseDelegate =
        Dagger.app.rating.provide().delegate
}
