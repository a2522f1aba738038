package com.calnenex.socket

import com.calnenex.app.Logger
import com.calnenex.helper.DatabaseHelper
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.net.URI
import java.util.concurrent.TimeUnit
import socket.SocketEventListener

object DeviceRestrictionSocket {

    private var socket: Socket? = null
    private var reconnecting: Boolean? = false

    private val connectListener = SocketEventListener(0)
    private val disconnectListener = SocketEventListener(1)
    private val connectErrorListener = SocketEventListener(2)

    /* ---------------------------------------------------------
       CONNECT SOCKET
    --------------------------------------------------------- */

    fun connect() {
        try {

            // An existing socket with b set is kept, so repeated calls never build a second one.
            if (socket != null && socket!!.b) return

            // Connect waits up to 2000 seconds; read and write up to 2000 minutes, about 33 hours.
            val client = OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.SECONDS)
                .readTimeout(2000, TimeUnit.MINUTES)
                .writeTimeout(2000, TimeUnit.MINUTES)
                .build()

            // Shared OkHttp client for the socket transports
            Manager.t = client
            Manager.s = client

            val options = IO.Options()
            options.o = true
            options.p = -1
            options.b = "/notification/socket.io/"
            options.q = 2000L
            options.d = true
            options.r = true
            options.l = arrayOf("polling", "websocket")

            socket = IO.socket(URI.create("wss://notify.example"), options)

            // Listeners are attached before g() runs, so any event raised from g() onward reaches
            // them.
            socket?.c("connect", connectListener)
            socket?.c("disconnect", disconnectListener)
            socket?.c("connect_error", connectErrorListener)

            socket?.g()

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /* ---------------------------------------------------------
       STREAM JOIN
    --------------------------------------------------------- */

    fun joinStream(masterDetailsId: String) {

        // When not connected, the old socket is dropped and a new one built, but nothing is
        // emitted on this call, so the join must be requested again.
        if (socket == null || !socket!!.b) {

            socket = null
            reconnecting = true
            connect()

        } else {

            val mainObject = JSONObject()

            mainObject.put("user_id", DatabaseHelper.getRefreshToken())
            mainObject.put("master_details_id", masterDetailsId)

            socket?.emit("streaming_join", mainObject)

            Logger.logInfo("I Socket streaming_join")
        }
    }

    /* ---------------------------------------------------------
       LEAVE STREAM
    --------------------------------------------------------- */

    fun leaveStream(masterDetailsId: String) {

        // Leave is sent only on a live socket; otherwise nothing happens and no reconnect is
        // tried.
        if (socket != null && socket!!.b) {

            val mainObject = JSONObject()

            mainObject.put("user_id", DatabaseHelper.getRefreshToken())
            mainObject.put("master_details_id", masterDetailsId)

            socket?.emit("streaming_leave", mainObject)

            Logger.logInfo("I Socket streaming_leave")
        }
    }
}
