/*
 * Holds the version name, screen width, screen height and language together as one value.
 */
package ru.taltenia.domain.entities.screens.launcher

data class LauncherData(val versionName: String, val screenWidth: Int, val screenHeight: Int, val language: String)
