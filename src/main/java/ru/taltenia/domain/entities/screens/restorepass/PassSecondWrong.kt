/*
 * Singleton Status case PassSecondWrong, one shared instance with no data.
 */
package ru.taltenia.domain.entities.screens.restorepass

object PassSecondWrong : Status()
