package ru.taltenia.domain.entities.network.welcome

import android.os.Build

import com.google.gson.annotations.SerializedName

/**
 * Request body for welcome API
 */
data class WelcomeBody(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("platform")
    val platform: String = "ANDROID",
    @SerializedName("vendor")
    val vendor: String = "-",
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("width")
    val screenWidth: Int,
    @SerializedName("height")
    val screenHeight: Int,
    @SerializedName("language")
    val language: String,
    @SerializedName("osType")
    val osType: String = "ANDROID",
    @SerializedName("osVersion")
    val osVersion: Int = Build.VERSION.SDK_INT,
    @SerializedName("tz")
    val timezone: String
)
