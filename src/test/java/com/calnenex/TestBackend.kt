package com.calnenex

import com.calnenex.stub.backend.BackendServer

/**
 * One backend stand-in for the whole test run, on a free loopback port. BuildConfig reads the
 * settings once, so every test class shares this server; touch [server] before the app starts.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("calnenex.backend.url", it.baseUrl())
            System.setProperty("calnenex.socket.url", "http://127.0.0.1:${it.socketPort()}")
        }
    }
}
