/*
 * Formats byte counts as readable size strings and looks up the app's own uid through
 * PackageManager. convertToStringRepresentation picks the largest divider that does not exceed the
 * value. It hands that divider and its suffix to format, which divides and applies a
 * thousands-grouped pattern with at most one decimal.
 */
package ru.taltenia.core_ui.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import java.text.DecimalFormat

object TrafficUtils {
    val sSendBytes: MutableMap<String, Long> = HashMap()
    val sReceivedBytes: MutableMap<String, Long> = HashMap()

    data class NetworkData(val rxData: Long, val txData: Long)

    fun convertToStringRepresentation(value: Long): String? {
        val arrayL = longArrayOf(
            1099511627776L,
            1073741824L,
            1048576L, 1024L, 1L
        )
        val arrayS = arrayOf("TB's", "GB's", "MB's", "KB's", "B's")
        var Ret: String? = ""
        // Dividers run from largest to smallest. For example, 1536 first matches 1024, giving "1.5
        // KB's". Zero matches no divider and falls to the smallest one, giving "0 B's". A negative
        // value matches no branch and returns an empty string.
        for (i in arrayL.indices) {
            if (value >= arrayL[i]) {
                Ret = format(value, arrayL[i], arrayS[i])
                break
            } else if (value == 0L) {
                Ret = format(value, arrayL[arrayL.size - 1], arrayS[arrayS.size - 1])
            }
        }
        return Ret
    }

    fun format(value: Long, divider: Long, suffix: String): String {
        val result: Double =
            if (divider > 1) value.toDouble() / divider.toDouble() else value.toDouble()
        return DecimalFormat("#,##0.#").format(result).toString() + " " + suffix
    }

    fun getUid(context: Context): Int {
        // Stays -1 when the package name cannot be found.
        var uid = -1
        try {
            val packageManager: PackageManager = context.getPackageManager()
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                context.getPackageName(),
                0
            )
            uid = applicationInfo.uid
        } catch (ex: PackageManager.NameNotFoundException) {
        }
        return uid
    }


}
