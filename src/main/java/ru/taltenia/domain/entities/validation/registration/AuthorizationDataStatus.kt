/*
 * Wraps one registration Status as a ValidationStatus with data-class value equality.
 */
package ru.taltenia.domain.entities.validation.registration

import ru.taltenia.domain.entities.validation.ValidationStatus

data class AuthorizationDataStatus(
    override val status: Status,
) : ValidationStatus<Status>()
