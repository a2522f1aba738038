/*
 * Reports connectivity from the system ConnectivityManager.
 */
package com.calnenex.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetWorkHelper(private val context: Context) {

    /**
     * True only when an active network exists and reports Wi-Fi or cellular transport. No active
     * network, no capabilities, or another transport such as Ethernet gives false.
     */
    fun isNetworkAvailable(): Boolean {
        Utils.getGeoRestrictionAccessKey()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val actNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
