/*
 * Returns a fixed list of four about-menu entries, with no dependencies or state.
 */
package ru.taltenia.domain.interactors.about.impl

import ru.taltenia.domain.enums.about.AboutMenuItem
import ru.taltenia.domain.interactors.about.AboutInteractor

class AboutInteractorImpl : AboutInteractor {

    /**
     * A new list is built on every call, and callers receive the entries in exactly this order.
     */
    override fun getMenuItems(): List<AboutMenuItem> = listOf(
        AboutMenuItem.TERMS_OF_SERVICE,
        AboutMenuItem.PRIVACY_POLICY,
        AboutMenuItem.REFUND_POLICY,
        AboutMenuItem.SUBSCRIPTION_INFO,
    )
}
