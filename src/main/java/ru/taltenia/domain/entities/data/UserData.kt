/*
 * Wraps an optional User, defaulting to null when none is given.
 */
package ru.taltenia.domain.entities.data

import ru.taltenia.domain.entities.User

data class UserData(
    val user: User? = null,
)
