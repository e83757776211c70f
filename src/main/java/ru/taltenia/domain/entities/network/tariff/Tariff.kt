/*
 * Gson model of one tariff, with its price, product id and public key all kept as strings.
 */
package ru.taltenia.domain.entities.network.tariff

import com.google.gson.annotations.SerializedName

data class Tariff(
    @SerializedName("price") val price: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("publicKey") val publicKey: String
)
