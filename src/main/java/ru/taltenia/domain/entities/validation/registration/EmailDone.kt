/*
 * Singleton EmailDone case of registration Status, distinct from the sign one.
 */
package ru.taltenia.domain.entities.validation.registration

object EmailDone : Status()
