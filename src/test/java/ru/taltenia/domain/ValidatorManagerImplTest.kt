/*
 * Checks ValidatorManagerImpl.validate: EMAIL needs a well-formed address, another type only
 * non-empty text, and null fails for both.
 */
package ru.taltenia.domain

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltenia.domain.enums.validator.ValidateType
import ru.taltenia.domain.validators.impl.ValidatorManagerImpl

@RunWith(RobolectricTestRunner::class)
class ValidatorManagerImplTest {

    private val validator = ValidatorManagerImpl()

    @Test
    fun emailMustBeNonEmptyAndWellFormed() {
        assertTrue(validator.validate("user@example.com", ValidateType.EMAIL))
        assertFalse(validator.validate("", ValidateType.EMAIL))
        assertFalse(validator.validate(null, ValidateType.EMAIL))
        // "user@" has no domain, so an @ alone is not enough.
        assertFalse(validator.validate("user@", ValidateType.EMAIL))
    }

    @Test
    fun otherFieldsOnlyNeedText() {
        // Takes the first non-EMAIL constant in declaration order, so the enum must have at least
        // one.
        val other = ValidateType.values().first { it != ValidateType.EMAIL }
        assertTrue(validator.validate("x", other))
        // A lone space passes: only emptiness is checked, not blankness.
        assertTrue(validator.validate(" ", other))
        assertFalse(validator.validate("", other))
        assertFalse(validator.validate(null, other))
    }
}
