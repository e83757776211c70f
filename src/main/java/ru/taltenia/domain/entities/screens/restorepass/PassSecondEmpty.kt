/*
 * Singleton Status case PassSecondEmpty; a `when` over Status must include it.
 */
package ru.taltenia.domain.entities.screens.restorepass

object PassSecondEmpty : Status()
