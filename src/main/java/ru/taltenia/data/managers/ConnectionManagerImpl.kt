/*
 * Reports a connection when either the Wi-Fi or the mobile network info says it is connected; a
 * missing service or missing network info yields false.
 */
package ru.taltenia.data.managers

import android.content.Context
import android.net.ConnectivityManager
import ru.taltenia.domain.managers.ConnectionManager

class ConnectionManagerImpl(private val context: Context) : ConnectionManager {
    override fun isNetworkConnected(): Boolean {
        var result = false
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.apply {
            result = getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
                    || getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true
        }
        return result
    }
}
