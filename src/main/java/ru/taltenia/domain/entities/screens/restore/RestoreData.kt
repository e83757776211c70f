/*
 * Holds an account token and email; Serializable works because both fields are Strings.
 */
package ru.taltenia.domain.entities.screens.restore

import java.io.Serializable

data class RestoreData(val accountToken: String, val email: String) : Serializable
