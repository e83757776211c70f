/*
 * Server record with location, address and premium flags.
 */
package ru.taltenia.domain.entities

data class Server(
        var id: Int,
        var city: String,
        var countryCode: String,
        var freedom: Boolean,
        var host: String,
        var ip: String,
        var isPremium: Boolean,
        val isFreedom: Boolean
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts at 0.
     */
    var responseDuration: Long = 0
}
