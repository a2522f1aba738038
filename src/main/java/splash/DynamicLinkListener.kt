/*
 * Handles the pending dynamic link lookup on the splash screen. Both outcomes call
 * navigateAfterDelay, so startup continues either way, and a non-null result first has its link
 * stored as a string in the companion's deepLinkUrl.
 */
package splash

import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.calnenex.splash.SplashScreenActivity

class DynamicLinkListener(private val activity: SplashScreenActivity) :
    OnSuccessListener<Any>, OnFailureListener {

    override fun onFailure(e: Exception) {
        activity.navigateAfterDelay()
        Log.w("TAG", "getDynamicLink:onFailure", e)
    }

    override fun onSuccess(data: Any?) {
        var deepLink: Uri?
        if (data != null) {
            deepLink = (data as PendingDynamicLinkData).link
            SplashScreenActivity.Companion.deepLinkUrl = deepLink.toString()
        }
        activity.navigateAfterDelay()
    }
}
