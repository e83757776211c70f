/*
 * Declares one check of a possibly null string against a ValidateType.
 */
package ru.taltenia.domain.validators

import ru.taltenia.domain.enums.validator.ValidateType

interface ValidatorManager {
    fun validate(value: String?, type: ValidateType): Boolean
}
