/*
 * Declares the Moxy view contract for the password-restore screen: by default only the latest call
 * of each command is kept for replay to a reattached view, while startAccountFragment is never
 * kept.
 */
package ru.taltenia.cherry.ui.restore.password

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus

@StateStrategyType(AddToEndSingleStrategy::class)
interface RestorePasswordView : BaseView {
    @StateStrategyType(SkipStrategy::class)
    fun startAccountFragment()

    fun setPreValidationStatus(status: RestoreValidationStatus)
    fun setProgressVisibility(visibility: Boolean)
}
