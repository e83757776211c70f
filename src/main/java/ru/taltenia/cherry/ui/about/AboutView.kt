/*
 * Screen contract that adds a menu list push to the base view methods.
 */
package ru.taltenia.cherry.ui.about

import com.obvalio.switcherryandroidapp.vpn.ui.base.views.BaseView

import moxy.viewstate.strategy.alias.AddToEndSingle

import ru.taltenia.domain.enums.about.AboutMenuItem

interface AboutView : BaseView {
    /**
     * Only the latest list is kept, and it is replayed to a view that attaches later.
     */
    @AddToEndSingle
    fun submit(list: List<AboutMenuItem>)
}
