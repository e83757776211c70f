/*
 * Singleton EmailWrong case of registration Status; it holds no data or state.
 */
package ru.taltenia.domain.entities.validation.registration

object EmailWrong : Status()
