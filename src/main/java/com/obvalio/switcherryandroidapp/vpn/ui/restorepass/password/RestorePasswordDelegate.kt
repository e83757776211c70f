/*
 * Pairs the RestorePassInteractor with a mutable restore data slot that callers fill in.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.restorepass.password

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.domain.entities.screens.restore.RestoreData
import ru.taltenia.domain.interactors.restorepass.RestorePassInteractor

class RestorePasswordDelegate(
    val interactor: RestorePassInteractor
) : BaseDelegate() {

    /**
     * Stays null until a caller assigns it, so readers must handle the unset case.
     */
    var restoreData: RestoreData? = null

}
