/*
 * Singleton Status case EmailDone; match it with `is` or `==` in a `when`.
 */
package ru.taltenia.domain.entities.screens.restorepass

object EmailDone : Status()
