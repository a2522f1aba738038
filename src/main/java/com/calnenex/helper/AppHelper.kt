/*
 * Process-wide access to the AppController instance, its Mixpanel and casting services, and a REST
 * client factory. Each context accessor returns AppController.getInstance().
 * createRestClientBuilder fills a RestClient.Builder with lenient Gson, an OkHttp builder with
 * logging and session interceptors, and a Retrofit CalneNexServices bound to BuildConfig.BASE_URL.
 */
package com.calnenex.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.calnenex.BuildConfig
import com.calnenex.app.AppController
import com.calnenex.casting.manager.CastingService
import com.calnenex.server.CalneNexServices
import com.calnenex.server.RestClient
import com.calnenex.server.SessionRequestInterceptor
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppHelper {

    /** FCM registration token, set by DashboardActivity once Firebase returns it. */
    var firebaseToken: String? = null

    @JvmStatic
    fun getAppController(): AppController {
        return AppController.getInstance()
    }

    val appController: AppController @JvmName("appController") get() = getAppController()

    fun getAppContext(): Context = getAppController()

    @JvmStatic
    fun getContext(): Context = getAppController()

    fun getMixpanelApi(): MixpanelAPI {
        return getAppController().mixpanelApi
    }

    fun createRestClientBuilder(): RestClient.Builder {
        val restClientBuilder = RestClient.Builder()
        val gsonBuilder = GsonBuilder()
        // serializeNulls writes null properties as JSON nulls instead of dropping them; setLenient
        // lets the parser accept malformed JSON.
        gsonBuilder.serializeNulls()
        gsonBuilder.setLenient()
        restClientBuilder.gson = gsonBuilder.create()
        restClientBuilder.interceptor = HttpLoggingInterceptor()
        restClientBuilder.httpClient = OkHttpClient.Builder()
        // Only non-release builds log full bodies; in release the logger keeps OkHttp's default
        // level NONE and logs nothing.
        if (!BuildConfig.BUILD_TYPE.equals("release")) {
            restClientBuilder.interceptor!!.level = HttpLoggingInterceptor.Level.BODY
        }
        // Added first, the logger sees each request before SessionRequestInterceptor runs, since
        // OkHttp calls application interceptors in the order they were added.
        restClientBuilder.httpClient!!.addInterceptor(restClientBuilder.interceptor!!)
        // No read timeout is set, so reads keep OkHttp's ten-second default.
        restClientBuilder.httpClient!!.connectTimeout(30, TimeUnit.SECONDS)
        restClientBuilder.httpClient!!.writeTimeout(30, TimeUnit.SECONDS)
        restClientBuilder.httpClient!!.addInterceptor(SessionRequestInterceptor())
        val okHttpClient: OkHttpClient = restClientBuilder.httpClient!!.build()
        restClientBuilder.calneNexServices = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                // As on a device, callbacks run on the main thread.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .client(restClientBuilder.httpClient!!.build())
                .addConverterFactory(GsonConverterFactory.create(restClientBuilder.gson))
                .build()
                .create(CalneNexServices::class.java)
        return restClientBuilder
    }


    /**
     * Reads the static castService on AppController directly rather than through getInstance.
     */
    fun getCastingService(): CastingService {
        return AppController.castService
    }
}
