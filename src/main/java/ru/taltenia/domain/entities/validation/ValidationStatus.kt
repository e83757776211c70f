/*
 * Generic base exposing a single status of type T, which each subclass fixes.
 */
package ru.taltenia.domain.entities.validation

abstract class ValidationStatus<T>(){
    abstract val status: T
}
