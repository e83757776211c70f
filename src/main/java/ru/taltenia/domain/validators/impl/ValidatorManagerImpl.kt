/*
 * Validates strings: EMAIL values must be non-empty and match Android's email pattern, while every
 * other type needs only non-empty text.
 */
package ru.taltenia.domain.validators.impl

import android.util.Patterns
import ru.taltenia.domain.enums.validator.ValidateType
import ru.taltenia.domain.validators.ValidatorManager

class ValidatorManagerImpl: ValidatorManager {
    override fun validate(value: String?, type: ValidateType): Boolean = when(type) {
        ValidateType.EMAIL -> when {
            // Runs first so the !! below never sees null, e.g. null or "" returns false.
            !validateTextNotEmpty(value) -> false
            else -> Patterns.EMAIL_ADDRESS.matcher(value!!).matches()
        }
        else -> validateTextNotEmpty(value)
    }

    /**
     * Blank text such as " " still passes.
     */
    fun validateTextNotEmpty(value: String?): Boolean =
        when {
            value.isNullOrEmpty() -> false
            else -> true
        }
}
