/*
 * Singleton Status case TokenWrong; being an object, equality is identity.
 */
package ru.taltenia.domain.entities.screens.restorepass

object TokenWrong : Status()
