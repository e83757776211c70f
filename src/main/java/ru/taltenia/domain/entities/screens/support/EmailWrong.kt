/*
 * Singleton EmailWrong case of support Status; it holds no data or state.
 */
package ru.taltenia.domain.entities.screens.support

object EmailWrong : Status()
