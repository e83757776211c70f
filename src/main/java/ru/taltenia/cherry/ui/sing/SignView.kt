/*
 * Contract the sign screen's presenter drives: it opens the account screen as a one-shot event and
 * pushes pre-validation statuses, plus the calls inherited from BaseView.
 */
package ru.taltenia.cherry.ui.sing

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.taltenia.domain.entities.validation.registration.AuthorizationDataStatus

interface SignView : BaseView {

    @StateStrategyType(SkipStrategy::class)
    fun startAccountFragment()

    fun setPreValidationStatus(status: AuthorizationDataStatus)

}
