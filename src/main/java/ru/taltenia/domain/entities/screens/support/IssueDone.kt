/*
 * Singleton IssueDone case of the support package's sealed Status hierarchy.
 */
package ru.taltenia.domain.entities.screens.support

object IssueDone : Status()
