/*
 * Singleton Status case PassWrong; match it by type or identity in `when`.
 */
package ru.taltenia.domain.entities.screens.restorepass

object PassWrong : Status()
