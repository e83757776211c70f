/*
 * Calls the support screen's view receives: its login, a pre-validation status, a validity flag
 * and a request to go back.
 */
package ru.taltenia.cherry.ui.support

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import ru.taltenia.domain.entities.screens.support.SupportValidationStatus

interface SupportView : BaseView {
    fun setLogin(login: String)
    fun setPreValidationStatus(status: SupportValidationStatus)
    fun setValidation(isValid: Boolean)
    fun goBack()
}
