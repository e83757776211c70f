/*
 * Sealed support root; the same-named sign and registration classes are unrelated types.
 */
package ru.taltenia.domain.entities.screens.support

sealed class Status
