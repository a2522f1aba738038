/*
 * Drives the splash screen exit in two steps. A type 0 run starts DashboardActivity and posts a
 * type 1 run on the main looper 1000 ms later. That run, like any other non-zero type, finishes
 * the splash activity.
 */
package splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.splash.SplashScreenActivity

class SplashNavigationRunnable(private val activity: SplashScreenActivity, val type: Int) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val intent = Intent(activity, DashboardActivity::class.java)
                // Only a launch with IS_NOTIFICATION set to true forwards the notification type,
                // slugs, subscription ID and codes; any missing extra is forwarded as null.
                if (activity.intent?.getBooleanExtra("IS_NOTIFICATION", false) == true) {
                    intent.putExtra(
                        "IS_NOTIFICATION",
                        true
                    );
                    intent.putExtra(
                        "NOTIFICATION_TYPE",
                        activity.intent?.getStringExtra("NOTIFICATION_TYPE")
                    );
                    intent.putExtra(
                        "VIDEO_SLUG",
                        activity.intent.getStringExtra("VIDEO_SLUG")
                    );
                    intent.putExtra(
                        "CHANNEL_SLUG",
                        activity.intent.getStringExtra("CHANNEL_SLUG")
                    );
                    intent.putExtra(
                        "SUBSCRIPTION_ID",
                        activity.intent.getStringExtra("SUBSCRIPTION_ID")
                    );
                    intent.putExtra(
                        "video_code",
                        activity.intent.getStringExtra("video_code")
                    );
                    intent.putExtra(
                        "channel_code",
                        activity.intent.getStringExtra("channel_code")
                    );
                    // These flags are set only for notification launches; NEW_TASK combined with
                    // CLEAR_TASK clears the existing task before the dashboard starts.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)

                // The splash activity is finished 1000 ms after startActivity rather than at once.
                Handler(Looper.getMainLooper()).postDelayed(
                    SplashNavigationRunnable(activity, 1),
                    1000
                );
            }
            else -> {
                activity.finish()
            }
        }

    }
}
