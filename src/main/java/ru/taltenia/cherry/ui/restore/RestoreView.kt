/*
 * Declares the restore screen's view calls on top of BaseView: showing a pre-validation status,
 * toggling progress, and moving to the restore-pass token fragment with RestoreData.
 */
package ru.taltenia.cherry.ui.restore

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.entities.screens.restorepass.RestoreValidationStatus

interface RestoreView : BaseView {

    fun setPreValidationStatus(status: RestoreValidationStatus)

    fun startRestorePassTokenFragment(data: RestoreData)

    fun setProgressVisibility(visibility: Boolean)
}
