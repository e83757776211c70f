/*
 * Pairs the RestorePassInteractor with a mutable RestoreData slot that starts empty.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.restorepass.token

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.interactors.restorepass.RestorePassInteractor

class RestoreTokenDelegate(
    val interactor: RestorePassInteractor
) : BaseDelegate() {

    /**
     * Null until assigned, so every reader must handle the missing value.
     */
    var data: RestoreData? = null

}
