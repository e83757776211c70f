/*
 * Singleton Status case EmailEmpty, carrying no data beyond its own identity.
 */
package ru.taltenia.domain.entities.screens.restorepass

object EmailEmpty : Status()
