/*
 * Persists playback preferences in a private SharedPreferences file named after the app's package.
 * Writes use apply, so a value is visible in memory at once and saved to disk in the background.
 */
package com.calnenex.helper

import android.content.Context

object PreferenceUtil {

    fun setSetAsDefault(setAsDefault: Boolean) {
        val sharedPreferences = AppHelper.getAppController().applicationContext.getSharedPreferences(
            AppHelper.getAppController().packageName,
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putBoolean("SET_AS_DEFAULT", setAsDefault)
        editor.apply()
    }

    /**
     * Returns false when SET_AS_DEFAULT has never been written.
     */
    fun isSetAsDefault(): Boolean {
        val sharedPreferences = AppHelper.getAppController().applicationContext.getSharedPreferences(
            AppHelper.getAppController().packageName,
            Context.MODE_PRIVATE
        )
        var setAsDefault = false
        if (sharedPreferences != null) {
            setAsDefault = sharedPreferences.getBoolean(
                "SET_AS_DEFAULT",
                setAsDefault
            )

        }
        return setAsDefault
    }

    /**
     * Stores the quality under DEFAULT_QUALITY in the same file, replacing any earlier value.
     */
    fun setDefaultQuality(defaultQuality: Int) {
        val sharedPreferences = AppHelper.getAppController().applicationContext.getSharedPreferences(
            AppHelper.getAppController().packageName,
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putInt("DEFAULT_QUALITY", defaultQuality)
        editor.apply()
    }
}
