/*
 * Singleton AllDone case of the support package's own sealed Status.
 */
package ru.taltenia.domain.entities.screens.support

object AllDone : Status()
