/*
 * Declares what the registration presenter can ask its screen to do; navigation to the account
 * screen is skipped, never queued, when no view is attached.
 */
package ru.taltenia.cherry.ui.register

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.taltenia.domain.entities.validation.registration.AuthorizationDataStatus

interface RegistrationView : BaseView {
	fun setPreValidationStatus(registerValidationStatus: AuthorizationDataStatus)

	@StateStrategyType(SkipStrategy::class)
	fun startAccountFragment()
}
