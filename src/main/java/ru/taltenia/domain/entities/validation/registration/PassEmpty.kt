/*
 * Singleton PassEmpty case of registration Status; compare it with is or ==.
 */
package ru.taltenia.domain.entities.validation.registration

object PassEmpty : Status()
