/*
 * Presenter for the password-restore screen. Its only logic is getting its delegate from the app's
 * Dagger graph; the fragment casts that delegate to RestorePasswordDelegate to reach restoreData
 * and the interactor.
 */
package ru.taltenia.cherry.ui.restore.password

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import moxy.InjectViewState

@InjectViewState
class RestorePasswordPresenter : BaseDelegatePresenter<BaseDelegate, RestorePasswordView>() {

    override fun provideDelegate(): BaseDelegate =
            Dagger.app.restorePass.provide().restorePasswordDelegate

}
