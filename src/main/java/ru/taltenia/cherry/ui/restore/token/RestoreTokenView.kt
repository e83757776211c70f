package ru.taltenia.cherry.ui.restore.token

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus

/**
 * Calls go through RestoreTokenView$$State, which keeps the latest calls and replays them when a
 * view reattaches; the navigation call is kept only until a view receives it.
 */
interface RestoreTokenView : BaseView {

    fun startRestorePasswordFragment(restoreData: RestoreData)

    fun setProgressVisibility(visibility: Boolean)

    fun setPreValidationStatus(status: RestoreValidationStatus)
}
