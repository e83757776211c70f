/*
 * Retrofit interface that declares no endpoints.
 */
package ru.taltenia.data.network.api

interface RatingApi
