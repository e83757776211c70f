/*
 * Singleton EmailEmpty case of sign Status, matchable in exhaustive when expressions.
 */
package ru.taltenia.domain.entities.screens.sign

object EmailEmpty : Status()
