/*
 * Singleton EmailDone case of support Status, a different type from the sign one.
 */
package ru.taltenia.domain.entities.screens.support

object EmailDone : Status()
