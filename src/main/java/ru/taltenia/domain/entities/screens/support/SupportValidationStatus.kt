/*
 * Wraps one support Status as a ValidationStatus with data-class value equality.
 */
package ru.taltenia.domain.entities.screens.support

import ru.taltenia.domain.entities.validation.ValidationStatus

data class SupportValidationStatus(
    override val status: Status,
) : ValidationStatus<Status>()
