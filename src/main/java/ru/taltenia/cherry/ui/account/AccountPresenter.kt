/*
 * Drives the account screen. On first attach it fetches account info on the IO scheduler and
 * delivers it on the main thread, then pushes device counts, premium flag, user and remaining days
 * into the view state. If the request fails, it reports the error and shows the locally stored
 * user instead. Log-out shows loading and passes completion and failure to AccountLogOutAction and
 * AccountLogOutError. Both subscriptions go to disposeOnPresenterDestroy.
 */
package ru.taltenia.cherry.ui.account

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.extensions.connectState
import com.obvalio.switcherryandroidapp.vpn.ui.account.AccountDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter

import java.util.concurrent.TimeUnit

import moxy.InjectViewState

import ru.taltenia.core.isPremium
import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.enums.link.Link

@InjectViewState
class AccountPresenter: BaseDelegatePresenter<AccountDelegate, AccountView>(){

    fun getLink(link: Link): String = delegate.config.getLink(link)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The profile stays hidden behind the loader until one of the two callbacks below fills
        // it.
        viewState.showLoading()
        viewState.setProfileVisible(false)
        delegate
            .interactor
            .getAccountInfo()
            .schedulerIoToMain()
            .connectState(viewState)
            .subscribe({ info ->
                viewState.setDevices(info.currentDevices, info.maxDevices)

                // Past expiry gives 0 instead of a negative count; otherwise toDays truncates, so
                // 2.9 days left shows as 2.
                val days = if (System.currentTimeMillis() > info.user.expirationDate.timeInMillis)
                    0L
                else
                    TimeUnit.MILLISECONDS.toDays(info.user.expirationDate.timeInMillis - System.currentTimeMillis())

                viewState.setPremium(info.user.isPremium())
                viewState.setAccount(info.user)
                viewState.setDays(days)
                viewState.hideLoading()
                viewState.setProfileVisible(true)

            }, {
                // The stored user is only a fallback. Device counts are not updated on this path,
                // and if getUser returns null nothing more happens here.
                onError(it)
                // Fall back to the locally stored user when the request fails
                val info = delegate.interactor.getUser()

                if (info != null) {

                    val days = if (System.currentTimeMillis() > info.expirationDate.timeInMillis)
                        0L
                    else
                        TimeUnit.MILLISECONDS.toDays(info.expirationDate.timeInMillis - System.currentTimeMillis())

                    viewState.setPremium(info.isPremium())
                    viewState.setAccount(info)
                    viewState.setDays(days)
                    viewState.hideLoading()
                    viewState.setProfileVisible(true)
                }
            })
            .let { disposeOnPresenterDestroy(it) }
    }

    /**
     * Loading stays shown until the log-out completes; then the enter screen is opened.
     */
    fun onLogOut() {
        viewState.showLoading()
        // A successful log-out runs AccountLogOutAction, which hides loading and opens the enter
        // screen; a failure goes to AccountLogOutError with this presenter.
        delegate.interactor.logout()
            .schedulerIoToMain()
            .subscribe(AccountLogOutAction(this), AccountLogOutError(this))
            .disposeOnPresenterDestroy()
    }

    /**
     * Resolved from the app-wide Dagger account component each time the base presenter asks for
     * it.
     */
    override fun provideDelegate(): AccountDelegate =
        Dagger.app
            .account
            .provide()
            .delegate

}
