/*
 * Sealed root for sign statuses; its subclasses must live in this package and module.
 */
package ru.taltenia.domain.entities.screens.sign

sealed class Status
