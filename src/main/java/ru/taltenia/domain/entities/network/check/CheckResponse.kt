/*
 * Gson body with a single pickle string; the companion holds two string constants beside it.
 */
package ru.taltenia.domain.entities.network.check

import com.google.gson.annotations.SerializedName

data class CheckResponse(@SerializedName("pickle") val pickle: String) {
    companion object {
        const val PLUG_IN = "soft"
        const val CLOSED = "brown"
    }
}
