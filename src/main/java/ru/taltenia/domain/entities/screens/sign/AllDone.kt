/*
 * Singleton AllDone case of the sign package's sealed Status hierarchy.
 */
package ru.taltenia.domain.entities.screens.sign

object AllDone : Status()
