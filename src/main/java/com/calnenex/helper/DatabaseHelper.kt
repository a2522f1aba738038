/*
 * Shortcuts to the stored user's id, record and tokens; each call runs its query synchronously on
 * the calling thread and returns null when no user row exists.
 */
package com.calnenex.helper

import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.UserDetails

object DatabaseHelper {

    fun getUserId(): String? {
        return AppDatabase.getDatabase().getUserDetailsDao().getUserId()
    }

    fun getCurrentUser(): UserDetails? {
        return AppDatabase.getDatabase().getUserDetailsDao().getUser()
    }

    fun getRefreshToken(): String? {
        return AppDatabase.getDatabase().getUserDetailsDao().getRefreshToken()
    }

    fun getAccessToken(): String? {
        return AppDatabase.getDatabase().getUserDetailsDao().getAccessToken()
    }


}
