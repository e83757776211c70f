/*
 * Moxy view contract for loading, toast and error feedback. Every command here uses SkipStrategy,
 * so the view state does not store it, and a view that attaches later never receives it.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.base.views

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BaseView : MvpView {
    @StateStrategyType(SkipStrategy::class)
    fun hideLoadingDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showLoading()

    @StateStrategyType(SkipStrategy::class)
    fun hideLoading()

    @StateStrategyType(SkipStrategy::class)
    fun showToast(resId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showError(throwable: Throwable)
}
