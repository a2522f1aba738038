/*
 * Publishes whether the device is online as LiveData. While it has active observers, it checks the
 * current state once and then follows the default network through a callback. The callback posts
 * true when a network appears and false when it is lost. postValue is used because these updates
 * can arrive off the main thread.
 */
package com.calnenex.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.lifecycle.LiveData

class NetworkConnection(private val application: Application) : LiveData<Boolean>() {

    private val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private lateinit var networkCallback: NetworkCallback

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkConnection() }
    }

    override fun onActive() {
        checkConnection()
        // A new callback is made each time observers return, and onInactive removes it, so
        // callbacks do not pile up across cycles.
        networkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                postValue(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                postValue(false)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    @Suppress("DEPRECATION")
    fun checkConnection() {
        // On Q and later, online means the active network has capabilities that report transport
        // 0, 1 or 3; a null active network gives false.
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val isOnline =
                networkCapabilities != null && (networkCapabilities.hasTransport(0) ||
                        networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(
                    3
                ))
            postValue(isOnline)
        } else {
            val connection = connectivityManager.activeNetworkInfo
            postValue(connection != null && connection.isConnected)
        }
    }

    /**
     * LiveData calls this only after onActive, so the lateinit callback is always set by then.
     */
    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object{
        const val DEFAULT_TAG = 0
    }

    sealed class NetworkStatusState {
        object NetworkAvailable : NetworkStatusState()
        object NetworkUnavailable : NetworkStatusState()
    }
}
