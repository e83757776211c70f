package ru.taltenia.cherry.ui.rating

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.dagger.components.rating.RatingComponent
import com.obvalio.switcherryandroidapp.vpn.dagger.holders.app.rating.RatingComponentHolder
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import moxy.InjectViewState

@InjectViewState
class RatingPresenter : BaseDelegatePresenter<BaseDelegate, RatingMvpView>() {

    /**
     * Both casts throw ClassCastException unless Dagger.app.rating is a RatingComponentHolder
     * whose provide() returns a RatingComponent.
     */
    override fun provideDelegate(): BaseDelegate =
        ((Dagger.app.rating as RatingComponentHolder).provide() as RatingComponent).delegate
}
