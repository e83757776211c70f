/*
 * Singleton Status case EmailWrong; being an object, it holds no per-use state.
 */
package ru.taltenia.domain.entities.screens.restorepass

object EmailWrong : Status()
