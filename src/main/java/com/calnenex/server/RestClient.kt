package com.calnenex.server

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class RestClient {

    class Builder{
        /**
         * Reading this before calneNexServices is assigned throws
         * UninitializedPropertyAccessException, since the field is lateinit.
         */
        lateinit var calneNexServices: CalneNexServices
        var httpClient: OkHttpClient.Builder? = null
        var interceptor: HttpLoggingInterceptor? = null
        var gson: Gson? = null

        // Callers reach the one service under each of these names.
        @get:JvmName("apiServiceValue")
        val apiService: CalneNexServices get() = calneNexServices
        fun apiService() = calneNexServices
        fun getApiService() = calneNexServices
        fun createService() = calneNexServices
        fun getApiInterface() = calneNexServices
        fun getRetrofitBuilder() = calneNexServices
        val castingService: CalneNexServices get() = calneNexServices
    }

}
