package com.calnenex.server

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class RestClient {

    class Builder{
        private lateinit var calneNexServices: CalneNexServices
        var okHttpBuilder: OkHttpClient.Builder? = null
        var loggingInterceptor: HttpLoggingInterceptor? = null
        var gson: Gson? = null

        /**
         * Reading this before calneNexServices is assigned throws
         * UninitializedPropertyAccessException, since the field is lateinit.
         */
        fun getCalneNexServices(): CalneNexServices {
            return calneNexServices
        }
    }

}
