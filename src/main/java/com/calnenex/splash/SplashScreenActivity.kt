/*
 * Acts as a splash screen that either passes a notification tap to an already created dashboard or
 * works out an incoming link and then moves on after a delay. onCreate chooses the path. If the
 * intent has IS_NOTIFICATION and DashboardActivity.isActivityCreated is true, it copies the
 * notification extras into a PUSH_NOTIFICATION_REDIRECTION broadcast and finishes. Otherwise
 * resolveIntentLink stores the link in the static deepLinkUrl and calls navigateAfterDelay. Links
 * on the dynamic-link host are resolved asynchronously and handed to DynamicLinkListener instead.
 * The companion fields outlive any one activity instance.
 */
package com.calnenex.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.calnenex.app.Logger
import com.calnenex.databinding.ActivitySplashScreenBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseActivity
import com.calnenex.home.view.DashboardActivity
import splash.DynamicLinkListener
import splash.SplashNavigationRunnable

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : BaseActivity() {

    lateinit var splashScreenBinding: ActivitySplashScreenBinding

    companion object {
        /**
         * JvmStatic exposes static accessors so Java code can read and write the shared link
         * fields.
         */
        @JvmStatic
        var deepLinkUrl: String = ""

        @JvmStatic
        var savedUrl: String = ""
    }

    /* ---------------------------------------------------------
       RESOLVE INTENT LINK
    --------------------------------------------------------- */

    fun resolveIntentLink() {
        // The match ignores case, so a query of "URL=abc" also counts, and the whole data URI is
        // stored unchanged.
        if (intent?.data
                ?.query
                ?.startsWith("url=", true) == true
        ) {

            deepLinkUrl = intent.data.toString()

        } else if (intent?.data?.host == "deeplinks.example") {

            try {

                // The same listener type handles both success and failure, and the return below
                // means this method schedules no navigation on this path.
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
                    .addOnSuccessListener(
                        this,
                        DynamicLinkListener(this)
                    )
                    .addOnFailureListener(
                        this,
                        DynamicLinkListener(this)
                    )

                return

            } catch (exception: Exception) {
                // A thrown exception also returns without calling navigateAfterDelay.
                Logger.logException(exception)
                return
            }

        } else {

            Logger.logInfo(
                "get_link::${intent.data}"
            )

            // When the intent has no data, deepLinkUrl becomes the empty string rather than null.
            deepLinkUrl = intent.data?.toString() ?: ""
        }

        navigateAfterDelay()
    }

    /* ---------------------------------------------------------
       ON CREATE
    --------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        splashScreenBinding =
            ActivitySplashScreenBinding.inflate(
                layoutInflater
            )

        setContentView(splashScreenBinding.root)

        startPostponedEnterTransition()

        Logger.logInfo("SplashScreenActivity")

        // A null intent makes the comparison false, so the code falls through to the link path.
        val isNotification =
            intent?.getBooleanExtra(
                "IS_NOTIFICATION",
                false
            ) == true

        if (isNotification &&
            DashboardActivity.isActivityCreated == true
        ) {

            splashScreenBinding.logoImage.visibility =
                View.GONE

            val notificationType =
                intent?.getStringExtra(
                    "NOTIFICATION_TYPE"
                )

            val videoSlug =
                intent?.getStringExtra(
                    "VIDEO_SLUG"
                )

            val channelSlug =
                intent?.getStringExtra(
                    "CHANNEL_SLUG"
                )

            val subscriptionId =
                intent?.getStringExtra(
                    "SUBSCRIPTION_ID"
                )

            // This local shadows the activity's intent, which is why all four extras are read
            // above it first.
            val intent =
                Intent(
                    "PUSH_NOTIFICATION_REDIRECTION"
                )

            intent.apply {
                putExtra(
                    "IS_NOTIFICATION",
                    true
                )
                putExtra(
                    "NOTIFICATION_TYPE",
                    notificationType
                )
                putExtra(
                    "VIDEO_SLUG",
                    videoSlug
                )
                putExtra(
                    "CHANNEL_SLUG",
                    channelSlug
                )
                putExtra(
                    "SUBSCRIPTION_ID",
                    subscriptionId
                )
            }

            // The broadcast goes out through the application context, and missing extras travel as
            // null strings.
            AppHelper.getAppController()
                .sendBroadcast(
                    intent
                )

            // The splash closes here without scheduling navigation, because the existing dashboard
            // receives the broadcast instead.
            finish()

        } else {

            splashScreenBinding.logoImage.visibility =
                View.VISIBLE

            resolveIntentLink()
        }
    }

    /* ---------------------------------------------------------
       NAVIGATE AFTER DELAY
    --------------------------------------------------------- */

    fun navigateAfterDelay() {

        // The runnable is posted on the main looper, so it runs on the UI thread 3000 ms later.
        Handler(
            Looper.getMainLooper()
        ).postDelayed(
            SplashNavigationRunnable(this, 0),
            3000
        )
    }
}
