package com.obvalio.switcherryandroidapp.vpn.ui.disconnect

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate

import ru.taltenia.domain.interactors.disconnect.DisconnectInteractor

/**
 * Holds the interactor that DisconnectActivity reaches through presenter.delegate.
 */
class DisconnectDelegate(
    val interactor: DisconnectInteractor
) : BaseDelegate()
