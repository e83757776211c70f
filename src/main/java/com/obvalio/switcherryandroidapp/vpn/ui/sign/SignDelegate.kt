package com.obvalio.switcherryandroidapp.vpn.ui.sign

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate

import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.interactors.sign.SignInteractor

/**Simple delegate for Sign screens
 */
class SignDelegate(
    val interactor: SignInteractor,
    val config: ApplicationConfig
) : BaseDelegate()
