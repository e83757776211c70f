/*
 * Singleton EmailEmpty case of registration Status, matchable in exhaustive when expressions.
 */
package ru.taltenia.domain.entities.validation.registration

object EmailEmpty : Status()
