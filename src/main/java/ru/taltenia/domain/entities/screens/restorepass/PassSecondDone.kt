/*
 * Singleton Status case PassSecondDone, carrying no fields, so equality is identity.
 */
package ru.taltenia.domain.entities.screens.restorepass

object PassSecondDone : Status()
