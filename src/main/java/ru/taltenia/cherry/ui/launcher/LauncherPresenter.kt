/*
 * Runs the launcher startup once, when the first view attaches. It first registers the device. On
 * success it opens the connection screen and then posts LauncherData, built from the delegate's
 * version name, screen width, screen height and language. When that post succeeds, it marks the
 * first start as accepted. On registration failure it fetches the servers and opens the connection
 * screen whether that fetch succeeds or fails. Each chain goes through schedulerIoToMain.
 */
package ru.taltenia.cherry.ui.launcher

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.launcher.LauncherDelegate

import moxy.InjectViewState

import ru.taltenia.core.schedulerIoToMain
import ru.taltenia.domain.entities.screens.launcher.LauncherData

@InjectViewState
class LauncherPresenter : BaseDelegatePresenter<BaseDelegate, LauncherView>() {

    /**
     * The code below casts this delegate to LauncherDelegate, so anything else returned here
     * causes a ClassCastException.
     */
    override fun provideDelegate(): BaseDelegate = Dagger.app.launcher.provide().delegate

    /**
     * Moxy calls this once per presenter instance, so when a view reattaches the registration is
     * not repeated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        (delegate as LauncherDelegate)
            .interactor
            .registrationDevice()
            .schedulerIoToMain()
            .subscribe(
                {
                    // Navigation comes before the postRequests call, so the screen change does not
                    // wait for it; a failure of postRequests goes to onError.
                    viewState.startConnectionFragment()

                    val launcherDelegate = delegate as LauncherDelegate
                    launcherDelegate
                        .interactor
                        .postRequests(LauncherData(
                            launcherDelegate.versionName,
                            launcherDelegate.screenSize.width,
                            launcherDelegate.screenSize.height,
                            launcherDelegate.language
                        ))
                        .schedulerIoToMain()
                        .subscribe(
                            { (delegate as LauncherDelegate).interactor.acceptFirstStart() },
                            { onError(it) }
                        )
                },
                {
                    // Registration failed: load the servers, then continue whatever the result
                    (delegate as LauncherDelegate).interactor
                        .getServers()
                        .schedulerIoToMain()
                        .subscribe(
                            { viewState.startConnectionFragment() },
                            { viewState.startConnectionFragment() }
                        ).disposeOnPresenterDestroy()
                }
            )
            .disposeOnPresenterDestroy()
    }

}
