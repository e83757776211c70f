/*
 * Kinds of input check that a validator can be asked to run.
 */
package ru.taltenia.domain.enums.validator

enum class ValidateType {
    EMAIL,
    PASS,
    PASS_SECOND,
    TEXT_NOT_EMPTY
}
