package com.calnenex

import android.app.Activity
import com.calnenex.database.AppDatabase
import com.calnenex.login.viewmodel.LoginViewModel
import com.calnenex.server.pogo.Response
import com.calnenex.views.encription.AESEncryption
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock

/** Calls to the backend stand-in as a given user, and a sign-up stored the way the login flow stores it. */
object TestSession {
    /**
     * Per-test start: no user left from an earlier test (the Room singleton outlives it), a clock far past zero as on a
     * device (navigation is throttled against it), and the manifest's Firebase and Facebook init providers, which Android
     * starts before the app and Robolectric leaves unstarted.
     */
    fun freshApp() {
        // An app crash fails the running test instead of Mixpanel's handler ending the JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        AppDatabase.getInstance().getUserDetailsDao().clearUsers()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.calnenex.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calnenex.FacebookInitProvider")
    }

    /**
     * Per-test end: pauses, stops and destroys each activity the test built and left live (Robolectric keeps them), so no
     * page of theirs is laid out or destroyed during a later test, after the app's receivers were reset.
     */
    fun closeActivities() = ReflectionHelpers.getField<Map<*, *>>(RuntimeEnvironment.getActivityThread(), "mActivities").values.toList()
        .forEach { ReflectionHelpers.getField<ActivityController<*>>(shadowOf(ReflectionHelpers.getField<Activity>(it, "activity")), "controller").close() }

    fun call(method: String, path: String, body: Any? = null, bearer: String? = null): JsonObject {
        val c = URL(TestBackend.server.baseUrl().trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject.also { it.addProperty("http", c.responseCode) }
    }

    /** Registers [name]/[phone] (+[countryCode]) on the stand-in with its OTP, then saves the user as LoginViewModel does; returns the user id. */
    fun signUp(name: String, phone: String, countryCode: String = "91"): String {
        val props = mapOf("name" to name, "country_code" to countryCode, "phone" to phone, "accept_terms_policy" to true)
        call("POST", "users/api/v1/auth/validate?register=1", mapOf("data" to AESEncryption.encrypt(Gson().toJson(props))))
        val otp = TestBackend.server.lastOtp(phone).toInt()
        val res = call("POST", "users/api/v1/auth/verify-otp?register=1", props + ("otp" to otp))
        val user = Gson().fromJson(res.get("response"), Response::class.java)
        LoginViewModel.handleLoginResponse(user, "sign_up")
        return user.userId!!
    }

    /** An order made on the stand-in from [body] as [user], paid as the payment provider reports it and fulfilled; returns its id. */
    fun paidOrder(user: String, body: Map<String, Any>): String {
        val order = call("POST", "payment/api/v1/payment/createOrder", body, user).getAsJsonObject("response").get("order_id").asString
        check(TestBackend.server.markOrderPaid(order)) { "no order $order" }
        check(call("GET", "payment/api/v1/payment/full-fill/x/$order", bearer = user).get("http").asInt == 200) { "order $order not fulfilled" }
        return order
    }

    /** The seconds of [mediaId] that [user]'s watch history holds on the stand-in, or null when it holds none. */
    fun watchedSeconds(user: String, mediaId: String): Long? =
        call("GET", "useractions/api/v1/watch-history", bearer = user).getAsJsonObject("response").getAsJsonArray("data")
            .map { it.asJsonObject }.firstOrNull { it.get("media_id").asString == mediaId }?.get("watched_duration")?.asLong

    fun newPhone(): String = "98" + (10_000_000 + (Math.random() * 89_999_999).toLong())
}
