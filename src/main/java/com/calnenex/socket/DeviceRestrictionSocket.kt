/*
 * Keeps one process-wide Socket.IO connection for joining and leaving streams. connect() builds
 * the socket over a shared OkHttp client, attaches the connect, disconnect and connect_error
 * listeners, then connects. joinStream and leaveStream emit their payloads only while that socket
 * is connected. When it is not connected, joinStream drops the old socket, sets reconnecting and
 * calls connect(), and emits nothing on that call. The socket and reconnecting fields are public,
 * mutable state shared by every caller.
 */
package com.calnenex.socket

import com.calnenex.app.Logger
import com.calnenex.helper.DatabaseHelper
import io.socket.client.IO
import com.calnenex.BuildConfig
import io.socket.client.Socket
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.net.URI
import java.util.concurrent.TimeUnit
import socket.SocketEventListener

object DeviceRestrictionSocket {

    @JvmField var socket: Socket? = null
    /**
     * Set to true by joinStream when it has to rebuild the connection; nothing here sets it back.
     */
    @JvmField var reconnecting: Boolean? = false

    private val connectListener = SocketEventListener(0)
    private val disconnectListener = SocketEventListener(1)
    private val connectErrorListener = SocketEventListener(2)

    /* ---------------------------------------------------------
       CONNECT SOCKET
    --------------------------------------------------------- */

    fun connect() {
        try {

            // An existing connected socket is kept, so repeated calls never build a second one.
            if (socket != null && socket!!.connected()) return

            val client = OkHttpClient.Builder()
                .connectTimeout(2000, TimeUnit.SECONDS)
                .readTimeout(2000, TimeUnit.MINUTES)
                .writeTimeout(2000, TimeUnit.MINUTES)
                .build()

            val options = IO.Options()
            // Shared OkHttp client for the socket transports
            options.webSocketFactory = client
            options.callFactory = client
            // forceNew gives this socket its own manager rather than reusing a cached one for the
            // same URI.
            options.forceNew = true
            options.reconnectionAttempts = -1
            options.path = "/notification/socket.io/"
            options.reconnectionDelay = 2000L
            options.secure = true
            options.reconnection = true
            // The connection starts with HTTP long-polling and can then upgrade to a websocket.
            options.transports = arrayOf("polling", "websocket")

            // Any failure here, such as a malformed SOCKET_URL, falls into the catch below and is
            // only logged, which leaves socket unchanged.
            socket = IO.socket(URI.create(BuildConfig.SOCKET_URL), options)

            // Listeners are attached before connect() runs, so any event raised from it onward reaches
            // them.
            socket?.on("connect", connectListener)
            socket?.on("disconnect", disconnectListener)
            socket?.on("connect_error", connectErrorListener)

            socket?.connect()

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /* ---------------------------------------------------------
       STREAM JOIN
    --------------------------------------------------------- */

    fun joinStream(masterDetailsId: String) {

        // A null socket and a socket that exists but is not connected take the same rebuild path.
        if (socket == null || !socket!!.connected()) {

            // Listeners are removed before disconnecting, so the dropped socket's own disconnect
            // event does not reach the shared listeners.
            socket?.off()
            socket?.disconnect()
            socket = null
            reconnecting = true
            connect()

        } else {

            val mainObject = JSONObject()

            // The user_id field is filled from DatabaseHelper.getRefreshToken(), and leaveStream
            // builds the same payload shape.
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

        // Unlike joinStream, a call made while disconnected is dropped silently and no reconnect
        // is attempted.
        if (socket != null && socket!!.connected()) {

            val mainObject = JSONObject()

            mainObject.put("user_id", DatabaseHelper.getRefreshToken())
            mainObject.put("master_details_id", masterDetailsId)

            socket?.emit("streaming_leave", mainObject)

            Logger.logInfo("I Socket streaming_leave")
        }
    }
}
