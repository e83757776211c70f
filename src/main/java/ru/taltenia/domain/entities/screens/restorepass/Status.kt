/*
 * Sealed root for the restorepass status objects, letting `when` over them be exhaustive.
 */
package ru.taltenia.domain.entities.screens.restorepass

sealed class Status
