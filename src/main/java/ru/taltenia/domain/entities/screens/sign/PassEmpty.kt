/*
 * Singleton PassEmpty case of sign Status; it holds no data or state.
 */
package ru.taltenia.domain.entities.screens.sign

object PassEmpty : Status()
