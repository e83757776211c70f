/*
 * Singleton IssueEmpty case of support Status, matchable in exhaustive when expressions.
 */
package ru.taltenia.domain.entities.screens.support

object IssueEmpty : Status()
