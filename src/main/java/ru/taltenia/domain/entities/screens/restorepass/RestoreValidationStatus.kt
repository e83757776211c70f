/*
 * Wraps one Status, fixing ValidationStatus's type parameter and overriding its status property.
 */
package ru.taltenia.domain.entities.screens.restorepass

import ru.taltenia.domain.entities.validation.ValidationStatus

data class RestoreValidationStatus(override val status: Status) : ValidationStatus<Status>()
