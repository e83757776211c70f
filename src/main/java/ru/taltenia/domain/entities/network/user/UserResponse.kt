/*
 * Gson-mapped response that pairs a User, read from the JSON key userInfo, with the current and
 * maximum device counts.
 */
package ru.taltenia.domain.entities.network.user

import com.google.gson.annotations.SerializedName

import ru.taltenia.domain.entities.User

data class UserResponse(
        @SerializedName("currentDevices")
        val currentDevices: Int,
        @SerializedName("maxDevices")
        val maxDevices: Int,
        @SerializedName("userInfo")
        var user: User
)
