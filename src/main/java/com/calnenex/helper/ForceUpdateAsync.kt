package com.calnenex.helper

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.ForceUpdateBottomSheet

class ForceUpdateAsync {

    /*
     * this method is responsible to check the android
     * force update status
     * @param activity
     */
    fun checkForceUpdate(activity: Activity, supportFragmentManager: FragmentManager?) {
        // This catch only covers setup; errors inside the listener happen later and are not caught
        // here.
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // A minimum fetch interval of zero makes every check go to the server instead of
            // reusing a recent fetch.
            remoteConfig.fetch(0)
                .addOnCompleteListener { task: Task<Void> ->
                    if (task.isSuccessful) {
                        // The sheet appears only when the fetch succeeded and force_update is
                        // true; a failed fetch leaves the app usable.
                        val force = remoteConfig.getBoolean("force_update")
                        if (force) {
                            val forceUpdateAppBottomSheet: ForceUpdateBottomSheet
                            try {
                                // A null supportFragmentManager throws here and is caught and
                                // logged, so no sheet is shown.
                                forceUpdateAppBottomSheet = ForceUpdateBottomSheet()
                                // The sheet opens this store page; it reads it from "store_url".
                                forceUpdateAppBottomSheet.arguments = bundleOf("store_url" to "market://details?id=" + activity.packageName)
                                forceUpdateAppBottomSheet.show(
                                    supportFragmentManager!!,
                                    forceUpdateAppBottomSheet.getTag()
                                )
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                        }
                    }
                }
        } catch (exception: Exception) {
            Logger.logException(exception)
        }
    }
}
