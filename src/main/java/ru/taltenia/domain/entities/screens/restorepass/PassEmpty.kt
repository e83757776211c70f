/*
 * Singleton Status case PassEmpty; every reference points to the same instance.
 */
package ru.taltenia.domain.entities.screens.restorepass

object PassEmpty : Status()
