/*
 * Singleton Status case TokenDone, one shared instance holding no data.
 */
package ru.taltenia.domain.entities.screens.restorepass

object TokenDone : Status()
