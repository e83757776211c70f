/*
 * Holds the registration screen's presenter. It gets its delegate from the Dagger register
 * component and resolves links through that delegate's config.
 */
package ru.taltenia.cherry.ui.register

import com.obvalio.switcherryandroidapp.vpn.dagger.Dagger
import com.obvalio.switcherryandroidapp.vpn.ui.base.presenters.BaseDelegatePresenter
import com.obvalio.switcherryandroidapp.vpn.ui.register.RegisterDelegate

import moxy.InjectViewState

import ru.taltenia.domain.enums.link.Link

/**
 * RegistrationFragment drives the sign-up and the validation itself through delegate.interactor.
 */
@InjectViewState
class RegistrationPresenter : BaseDelegatePresenter<RegisterDelegate, RegistrationView>() {

    override fun provideDelegate(): RegisterDelegate = Dagger.app.register.provide().delegate

    /**
     * The String comes straight from delegate.config, so the URL for each Link is set by that
     * config.
     */
    fun getLink(link: Link): String = delegate.config.getLink(link)
}
