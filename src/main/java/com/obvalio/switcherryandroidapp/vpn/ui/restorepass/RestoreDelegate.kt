/*
 * Exposes the RestorePassInteractor through a BaseDelegate, adding no state or logic.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.restorepass

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.domain.interactors.restorepass.RestorePassInteractor

class RestoreDelegate(
    val interactor: RestorePassInteractor
) : BaseDelegate()
