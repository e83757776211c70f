/*
 * Bundles the register interactor with the application config in a BaseDelegate, both as read-only
 * properties.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.register

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate
import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.interactors.register.RegisterInteractor

class RegisterDelegate(
    val interactor: RegisterInteractor,
    val config: ApplicationConfig
) : BaseDelegate()
