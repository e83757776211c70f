/*
 * Bundles an AccountInteractor and the ApplicationConfig into a BaseDelegate and exposes both as
 * public read-only properties for callers.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.account

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate

import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.interactors.account.AccountInteractor

class AccountDelegate(
    val interactor: AccountInteractor,
    val config: ApplicationConfig,
) : BaseDelegate()
