/*
 * Bundles an AboutInteractor and the ApplicationConfig into a BaseDelegate and exposes both as
 * public read-only properties.
 */
package com.obvalio.switcherryandroidapp.vpn.ui.about

import com.obvalio.switcherryandroidapp.vpn.ui.base.delegates.BaseDelegate

import ru.taltenia.domain.entities.config.ApplicationConfig
import ru.taltenia.domain.interactors.about.AboutInteractor

class AboutDelegate(
    val interactor: AboutInteractor,
    val config: ApplicationConfig,
) : BaseDelegate()
