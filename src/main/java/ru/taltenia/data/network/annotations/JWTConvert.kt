/*
 * Runtime-retained marker for classes, parameters and other annotations.
 */
package ru.taltenia.data.network.annotations

@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JWTConvert
