/*
 * Singleton Status case AllDone; as an object, one instance is shared everywhere.
 */
package ru.taltenia.domain.entities.screens.restorepass

object AllDone : Status()
