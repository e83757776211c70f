/*
 * Declares an interface that has no members.
 */
package ru.taltenia.domain.repositories

interface RatingRepository {
}
