/*
 * Singleton Status case TokenEmpty; a `when` over Status must include it.
 */
package ru.taltenia.domain.entities.screens.restorepass

object TokenEmpty : Status()
