/*
 * Singleton EmailWrong case of sign Status; compare it with is or ==.
 */
package ru.taltenia.domain.entities.screens.sign

object EmailWrong : Status()
