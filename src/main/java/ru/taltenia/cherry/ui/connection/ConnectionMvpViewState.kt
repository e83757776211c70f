/*
 * Forwards every ConnectionMvpView call from a presenter to the attached views and records it in
 * the Moxy command queue, so a view that attaches later can be brought up to date. Each method
 * wraps its arguments in an inner ViewCommand and passes it to viewCommands.beforeApply, where the
 * command's strategy decides whether it is stored. It then calls the same method on every attached
 * view and finally calls afterApply. Each inner command class holds a tag, a strategy class and
 * the captured arguments, and its apply replays the call on one view. The strategies here match
 * the annotations in ConnectionMvpView, and the unannotated methods use AddToEndSingleStrategy.
 */
package ru.taltenia.cherry.ui.connection

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.taltenia.cherry.views.connection.ConnectionView
import ru.taltenia.domain.entities.Server
import ru.taltenia.domain.entities.User

// Moxy looks this class up by the "$$State" name
class `ConnectionMvpView$$State` : MvpViewState<ConnectionMvpView>(), ConnectionMvpView {
    /**
     * Every method in this class follows the four steps shown here. For example,
     * setRateMenuItemVisible(false) with no view attached stores the command and returns, and the
     * next view to attach receives setRateMenuItemVisible(false) from the queue.
     */
    override fun setRateMenuItemVisible(isVisible: Boolean) {
        val mSetRateMenuItemVisibleCommand =
            SetRateMenuItemVisibleCommand(
                isVisible
            )
        // beforeApply runs first so the strategy can store or replace the command whether or not a
        // view is attached; with AddToEndSingleStrategy an earlier command of the same kind is
        // removed, so only the latest value is replayed.
        viewCommands.beforeApply(mSetRateMenuItemVisibleCommand)
        // With no view attached the method stops here and afterApply is not called; a stored
        // command is delivered when a view attaches.
        if (hasNotView()) return
        // views holds the currently attached views, and each one receives the call directly at
        // this point.
        for (view in views) {
            view.setRateMenuItemVisible(isVisible)
        }
        // afterApply lets the strategy act on a command that has been delivered; under
        // AddToEndSingleStrategy the command stays queued for views that attach later.
        viewCommands.afterApply(mSetRateMenuItemVisibleCommand)
    }

    override fun setPremiumIconVisible(isVisible: Boolean) {
        val mSetPremiumIconVisibleCommand =
            SetPremiumIconVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetPremiumIconVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setPremiumIconVisible(isVisible)
        }
        viewCommands.afterApply(mSetPremiumIconVisibleCommand)
    }

    /**
     * Because InitAdsCommand uses AddToEndSingleStrategy, initAds is replayed on each view that
     * attaches later, and not only on the views attached at call time.
     */
    override fun initAds() {
        val mInitAdsCommand =
            InitAdsCommand()
        viewCommands.beforeApply(mInitAdsCommand)
        if (hasNotView()) return
        for (view in views) {
            view.initAds()
        }
        viewCommands.afterApply(mInitAdsCommand)
    }

    /**
     * Only the latest state survives in the queue: calling this with state A and then state B
     * while detached leaves one command holding B, and a reattached view sees only B.
     */
    override fun setConnectionViewState(state: ConnectionView.State) {
        val mSetConnectionViewStateCommand =
            SetConnectionViewStateCommand(
                state
            )
        viewCommands.beforeApply(mSetConnectionViewStateCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setConnectionViewState(state)
        }
        viewCommands.afterApply(mSetConnectionViewStateCommand)
    }

    /**
     * Visibility setters keep one queued command each, so calling true and then false leaves only
     * false to replay.
     */
    override fun setConnectionViewVisible(isVisible: Boolean) {
        val mSetConnectionViewVisibleCommand =
            SetConnectionViewVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetConnectionViewVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setConnectionViewVisible(isVisible)
        }
        viewCommands.afterApply(mSetConnectionViewVisibleCommand)
    }

    /**
     * A recreated view restores the flag from the last call, because the queue keeps only the
     * newest SetAutoConnectEnableCommand.
     */
    override fun setAutoConnectEnable(isEnable: Boolean) {
        val mSetAutoConnectEnableCommand =
            SetAutoConnectEnableCommand(
                isEnable
            )
        viewCommands.beforeApply(mSetAutoConnectEnableCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setAutoConnectEnable(isEnable)
        }
        viewCommands.afterApply(mSetAutoConnectEnableCommand)
    }

    /**
     * The hours buttons' visibility is replayed independently of the other setters, each keeping
     * its own last value.
     */
    override fun setHoursButtonsVisible(isVisible: Boolean) {
        val mSetHoursButtonsVisibleCommand =
            SetHoursButtonsVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetHoursButtonsVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setHoursButtonsVisible(isVisible)
        }
        viewCommands.afterApply(mSetHoursButtonsVisibleCommand)
    }

    override fun setCountryProgressVisible(isVisible: Boolean) {
        val mSetCountryProgressVisibleCommand =
            SetCountryProgressVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetCountryProgressVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setCountryProgressVisible(isVisible)
        }
        viewCommands.afterApply(mSetCountryProgressVisibleCommand)
    }

    /**
     * A null server is stored and replayed like any other value, so a later view receives
     * setServer(null) rather than no call.
     */
    override fun setServer(server: Server?) {
        val mSetServerCommand =
            SetServerCommand(
                server
            )
        viewCommands.beforeApply(mSetServerCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setServer(server)
        }
        viewCommands.afterApply(mSetServerCommand)
    }

    /**
     * The user is captured whether or not it is null, and the latest call, null or not, is the one
     * replayed.
     */
    override fun setAccount(user: User?) {
        val mSetAccountCommand =
            SetAccountCommand(
                user
            )
        viewCommands.beforeApply(mSetAccountCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setAccount(user)
        }
        viewCommands.afterApply(mSetAccountCommand)
    }

    /**
     * Although it takes no arguments, it is queued with AddToEndSingleStrategy, so repeated calls
     * leave a single RefreshTrafficCommand and an attaching view refreshes once.
     */
    override fun refreshTraffic() {
        val mRefreshTrafficCommand =
            RefreshTrafficCommand()
        viewCommands.beforeApply(mRefreshTrafficCommand)
        if (hasNotView()) return
        for (view in views) {
            view.refreshTraffic()
        }
        viewCommands.afterApply(mRefreshTrafficCommand)
    }

    /**
     * The last enable flag is replayed on attach, so a recreated view gets the same
     * setTrafficListenerEnable value the presenter last sent.
     */
    override fun setTrafficListenerEnable(isEnable: Boolean) {
        val mSetTrafficListenerEnableCommand =
            SetTrafficListenerEnableCommand(
                isEnable
            )
        viewCommands.beforeApply(mSetTrafficListenerEnableCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setTrafficListenerEnable(isEnable)
        }
        viewCommands.afterApply(mSetTrafficListenerEnableCommand)
    }

    /**
     * A view attaching after setAdProgressVisible(true) but before a matching false call receives
     * true from the queue.
     */
    override fun setAdProgressVisible(isVisible: Boolean) {
        val mSetAdProgressVisibleCommand =
            SetAdProgressVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetAdProgressVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setAdProgressVisible(isVisible)
        }
        viewCommands.afterApply(mSetAdProgressVisibleCommand)
    }

    override fun setAdViewVisible(isVisible: Boolean) {
        val mSetAdViewVisibleCommand =
            SetAdViewVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetAdViewVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setAdViewVisible(isVisible)
        }
        viewCommands.afterApply(mSetAdViewVisibleCommand)
    }

    /**
     * Queued separately from setTimerText, so a reattached view gets both the last visibility and
     * the last text, in the order in which they were last set, since each new command goes to the
     * end of the queue.
     */
    override fun setTimerContainerVisible(isVisible: Boolean) {
        val mSetTimerContainerVisibleCommand =
            SetTimerContainerVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetTimerContainerVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setTimerContainerVisible(isVisible)
        }
        viewCommands.afterApply(mSetTimerContainerVisibleCommand)
    }

    /**
     * Each call replaces the queued text: after setTimerText("00:10") and then
     * setTimerText("00:09") with no view attached, only "00:09" is held and shown to the next
     * view.
     */
    override fun setTimerText(countDown: String) {
        val mSetTimerTextCommand =
            SetTimerTextCommand(
                countDown
            )
        viewCommands.beforeApply(mSetTimerTextCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setTimerText(countDown)
        }
        viewCommands.afterApply(mSetTimerTextCommand)
    }

    override fun setFixNetworkButtonVisible(isVisible: Boolean) {
        val mSetFixNetworkButtonVisibleCommand =
            SetFixNetworkButtonVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetFixNetworkButtonVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setFixNetworkButtonVisible(isVisible)
        }
        viewCommands.afterApply(mSetFixNetworkButtonVisibleCommand)
    }

    /**
     * Only the most recent online flag is kept, so a view attaching after several changes sees
     * just the last one.
     */
    override fun setNetworkState(isOnline: Boolean) {
        val mSetNetworkStateCommand =
            SetNetworkStateCommand(
                isOnline
            )
        viewCommands.beforeApply(mSetNetworkStateCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setNetworkState(isOnline)
        }
        viewCommands.afterApply(mSetNetworkStateCommand)
    }

    /**
     * SkipStrategy stores nothing in beforeApply, so if no view is attached when this is called,
     * no view ever receives showInterstitial.
     */
    override fun showInterstitial() {
        val mShowInterstitialCommand =
            ShowInterstitialCommand()
        viewCommands.beforeApply(mShowInterstitialCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showInterstitial()
        }
        viewCommands.afterApply(mShowInterstitialCommand)
    }

    /**
     * OneExecutionStateStrategy keeps a call only until a view has received it, so an ad that was
     * shown is not shown again to a view that attaches later.
     */
    override fun showRewardedOneHour() {
        val mShowRewardedOneHourCommand =
            ShowRewardedOneHourCommand()
        viewCommands.beforeApply(mShowRewardedOneHourCommand)
        // Returning here leaves the command queued without calling afterApply, so a view that
        // attaches later still receives showRewardedOneHour.
        if (hasNotView()) return
        for (view in views) {
            view.showRewardedOneHour()
        }
        viewCommands.afterApply(mShowRewardedOneHourCommand)
    }

    /**
     * This is queued like showRewardedOneHour: each call reaches a view once.
     */
    override fun showRewardedAutoConnect() {
        val mShowRewardedAutoConnectCommand =
            ShowRewardedAutoConnectCommand()
        viewCommands.beforeApply(mShowRewardedAutoConnectCommand)
        // OneExecutionStateStrategy appends without replacing, so two calls made while detached
        // leave two commands, and the next view to attach is asked to show the rewarded ad twice.
        if (hasNotView()) return
        for (view in views) {
            view.showRewardedAutoConnect()
        }
        viewCommands.afterApply(mShowRewardedAutoConnectCommand)
    }

    override fun showRatingDialog() {
        val mShowRatingDialogCommand = ShowRatingDialogCommand()
        viewCommands.beforeApply(mShowRatingDialogCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showRatingDialog()
        }
        viewCommands.afterApply(mShowRatingDialogCommand)
    }

    /**
     * Navigation calls use SkipStrategy, so the premium screen is opened only from the views
     * attached now and is not reopened when a view is recreated.
     */
    override fun startPremiumFragment() {
        val mStartPremiumFragmentCommand =
            StartPremiumFragmentCommand()
        viewCommands.beforeApply(mStartPremiumFragmentCommand)
        if (hasNotView()) return
        for (view in views) {
            view.startPremiumFragment()
        }
        viewCommands.afterApply(mStartPremiumFragmentCommand)
    }

    override fun startLocationFragment() {
        val mStartLocationFragmentCommand =
            StartLocationFragmentCommand()
        viewCommands.beforeApply(mStartLocationFragmentCommand)
        if (hasNotView()) return
        for (view in views) {
            view.startLocationFragment()
        }
        viewCommands.afterApply(mStartLocationFragmentCommand)
    }

    /**
     * This is not replayed on attach either, so a recreated fragment does not restart itself again
     * from the queue.
     */
    override fun restartConnectionFragment() {
        val mRestartConnectionFragmentCommand =
            RestartConnectionFragmentCommand()
        viewCommands.beforeApply(mRestartConnectionFragmentCommand)
        if (hasNotView()) return
        for (view in views) {
            view.restartConnectionFragment()
        }
        viewCommands.afterApply(mRestartConnectionFragmentCommand)
    }

    override fun setVibrate() {
        val mSetVibrateCommand = SetVibrateCommand()
        viewCommands.beforeApply(mSetVibrateCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setVibrate()
        }
        viewCommands.afterApply(mSetVibrateCommand)
    }

    /**
     * Its command is separate from SetFixNetworkButtonVisibleCommand, so the image and the button
     * each keep their own last value.
     */
    override fun setFixNetworkImageVisible(isVisible: Boolean) {
        val mSetFixNetworkImageVisibleCommand =
            SetFixNetworkImageVisibleCommand(
                isVisible
            )
        viewCommands.beforeApply(mSetFixNetworkImageVisibleCommand)
        if (hasNotView()) return
        for (view in views) {
            view.setFixNetworkImageVisible(isVisible)
        }
        viewCommands.afterApply(mSetFixNetworkImageVisibleCommand)
    }

    /**
     * showLoading, hideLoading, showError, showToast and hideLoadingDialog are inherited from
     * BaseView; here each one uses SkipStrategy, so a view attached after the call never sees it.
     */
    override fun showLoading() {
        val mShowLoadingCommand = ShowLoadingCommand()
        viewCommands.beforeApply(mShowLoadingCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(mShowLoadingCommand)
    }

    /**
     * Since neither loading call is stored, a view that attaches between showLoading and
     * hideLoading is not told that loading is in progress.
     */
    override fun hideLoading() {
        val mHideLoadingCommand = HideLoadingCommand()
        viewCommands.beforeApply(mHideLoadingCommand)
        if (hasNotView()) return
        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(mHideLoadingCommand)
    }

    /**
     * The Throwable goes straight to the attached views, and ShowErrorCommand, which SkipStrategy
     * discards, also holds it.
     */
    override fun showError(e: Throwable) {
        val mShowErrorCommand = ShowErrorCommand(e)
        viewCommands.beforeApply(mShowErrorCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showError(e)
        }
        viewCommands.afterApply(mShowErrorCommand)
    }

    /**
     * resId is passed through unchanged, with no lookup done here.
     */
    override fun showToast(resId: Int) {
        val mShowToastCommand = ShowToastCommand(resId)
        viewCommands.beforeApply(mShowToastCommand)
        if (hasNotView()) return
        for (view in views) {
            view.showToast(resId)
        }
        viewCommands.afterApply(mShowToastCommand)
    }

    override fun hideLoadingDialog() {
        val mHideLoadingDialogCommand = HideLoadingDialogCommand()
        viewCommands.beforeApply(mHideLoadingDialogCommand)
        if (hasNotView()) return
        for (view in views) {
            view.hideLoadingDialog()
        }
        viewCommands.afterApply(mHideLoadingDialogCommand)
    }

    /**
     * The first constructor argument is the command's tag, and the second is the strategy class
     * that beforeApply and afterApply consult for this command.
     */
    inner class ShowLoadingCommand : ViewCommand<ConnectionMvpView>(
        "showLoading",
        SkipStrategy::class.java
    ) {
        /**
         * apply runs when the queue is replayed on an attaching view, so for a SkipStrategy
         * command it is never reached through the queue.
         */
        override fun apply(view: ConnectionMvpView) {
            view.showLoading()
        }
    }

    inner class InitAdsCommand : ViewCommand<ConnectionMvpView>(
        "initAds",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.initAds()
        }
    }

    inner class StartPremiumFragmentCommand : ViewCommand<ConnectionMvpView>(
        "startPremiumFragment",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.startPremiumFragment()
        }
    }

    /**
     * isVisible is captured when the command is built, so the replay uses the value from the call
     * that created it.
     */
    inner class SetHoursButtonsVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setHoursButtonsVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setHoursButtonsVisible(isVisible)
        }
    }

    inner class RestartConnectionFragmentCommand : ViewCommand<ConnectionMvpView>(
        "restartConnectionFragment",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.restartConnectionFragment()
        }
    }

    inner class SetTimerTextCommand(val countDown: String) :
        ViewCommand<ConnectionMvpView>(
            "setTimerText",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setTimerText(countDown)
        }
    }

    /**
     * apply restores no arguments and calls setVibrate again on each view that the queue is
     * replayed to.
     */
    inner class SetVibrateCommand : ViewCommand<ConnectionMvpView>(
        "setVibrate",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.setVibrate()
        }
    }

    inner class HideLoadingCommand : ViewCommand<ConnectionMvpView>(
        "hideLoading",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.hideLoading()
        }
    }

    inner class ShowInterstitialCommand : ViewCommand<ConnectionMvpView>(
        "showInterstitial",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.showInterstitial()
        }
    }

    inner class SetConnectionViewStateCommand(val state: ConnectionView.State) :
        ViewCommand<ConnectionMvpView>(
            "setConnectionViewState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setConnectionViewState(state)
        }
    }

    inner class SetConnectionViewVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setConnectionViewVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setConnectionViewVisible(isVisible)
        }
    }

    inner class SetFixNetworkButtonVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setFixNetworkButtonVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setFixNetworkButtonVisible(isVisible)
        }
    }

    inner class SetCountryProgressVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setCountryProgressVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setCountryProgressVisible(isVisible)
        }
    }

    inner class ShowRatingDialogCommand : ViewCommand<ConnectionMvpView>(
        "showRatingDialog",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.showRatingDialog()
        }
    }

    inner class HideLoadingDialogCommand : ViewCommand<ConnectionMvpView>(
        "hideLoadingDialog",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.hideLoadingDialog()
        }
    }

    inner class SetRateMenuItemVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setRateMenuItemVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setRateMenuItemVisible(isVisible)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command from the queue once a view has received it.
     */
    inner class ShowRewardedOneHourCommand : ViewCommand<ConnectionMvpView>(
        "showRewardedOneHour",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.showRewardedOneHour()
        }
    }

    inner class StartLocationFragmentCommand : ViewCommand<ConnectionMvpView>(
        "startLocationFragment",
        SkipStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.startLocationFragment()
        }
    }

    inner class SetPremiumIconVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setPremiumIconVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setPremiumIconVisible(isVisible)
        }
    }

    inner class ShowErrorCommand(val e: Throwable) :
        ViewCommand<ConnectionMvpView>(
            "showError",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.showError(e)
        }
    }

    inner class ShowToastCommand(val resId: Int) :
        ViewCommand<ConnectionMvpView>(
            "showToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.showToast(resId)
        }
    }

    inner class SetAutoConnectEnableCommand(val isEnable: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setAutoConnectEnable",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setAutoConnectEnable(isEnable)
        }
    }

    /**
     * The server property is nullable to match setServer, and apply forwards null unchanged.
     */
    inner class SetServerCommand(val server: Server?) :
        ViewCommand<ConnectionMvpView>(
            "setServer",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setServer(server)
        }
    }

    inner class SetNetworkStateCommand(val isOnline: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setNetworkState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setNetworkState(isOnline)
        }
    }

    inner class SetTrafficListenerEnableCommand(val isEnable: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setTrafficListenerEnable",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setTrafficListenerEnable(isEnable)
        }
    }

    inner class SetTimerContainerVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setTimerContainerVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setTimerContainerVisible(isVisible)
        }
    }

    /**
     * This and ShowRewardedOneHourCommand are the only commands in this class that use
     * OneExecutionStateStrategy.
     */
    inner class ShowRewardedAutoConnectCommand : ViewCommand<ConnectionMvpView>(
        "showRewardedAutoConnect",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.showRewardedAutoConnect()
        }
    }

    inner class SetAdProgressVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setAdProgressVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setAdProgressVisible(isVisible)
        }
    }

    inner class RefreshTrafficCommand : ViewCommand<ConnectionMvpView>(
        "refreshTraffic",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ConnectionMvpView) {
            view.refreshTraffic()
        }
    }

    inner class SetFixNetworkImageVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setFixNetworkImageVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setFixNetworkImageVisible(isVisible)
        }
    }

    /**
     * The user is held as passed, including null, and handed back unchanged on every replay until
     * a newer setAccount replaces this command.
     */
    inner class SetAccountCommand(val user: User?) :
        ViewCommand<ConnectionMvpView>(
            "setAccount",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setAccount(user)
        }
    }

    inner class SetAdViewVisibleCommand(val isVisible: Boolean) :
        ViewCommand<ConnectionMvpView>(
            "setAdViewVisible",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: ConnectionMvpView) {
            view.setAdViewVisible(isVisible)
        }
    }

}
