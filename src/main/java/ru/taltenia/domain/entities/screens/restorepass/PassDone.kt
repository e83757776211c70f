/*
 * Singleton Status case PassDone; a `when` over Status must cover it.
 */
package ru.taltenia.domain.entities.screens.restorepass

object PassDone : Status()
