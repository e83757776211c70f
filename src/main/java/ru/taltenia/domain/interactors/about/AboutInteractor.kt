/*
 * Contract for supplying the list of AboutMenuItem entries.
 */
package ru.taltenia.domain.interactors.about

import ru.taltenia.domain.enums.about.AboutMenuItem

interface AboutInteractor {

    fun getMenuItems(): List<AboutMenuItem>
}
