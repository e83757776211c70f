/*
 * Wraps one sign Status as a ValidationStatus; the data class gives value equality.
 */
package ru.taltenia.domain.entities.screens.sign

import ru.taltenia.domain.entities.validation.ValidationStatus

data class SignValidationStatus(
    override val status: Status,
) : ValidationStatus<Status>()
