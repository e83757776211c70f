/*
 * Singleton PassWrong case of the registration package's sealed Status hierarchy.
 */
package ru.taltenia.domain.entities.validation.registration

object PassWrong : Status()
