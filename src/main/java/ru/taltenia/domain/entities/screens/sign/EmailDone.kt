/*
 * Singleton EmailDone case; being an object, one shared instance serves every use.
 */
package ru.taltenia.domain.entities.screens.sign

object EmailDone : Status()
