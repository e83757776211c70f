/*
 * Sealed registration root; its subclasses must share this package and module.
 */
package ru.taltenia.domain.entities.validation.registration

sealed class Status
