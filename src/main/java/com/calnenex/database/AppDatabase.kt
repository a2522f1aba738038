/*
 * Declares the Room database holding the UserDetails and OfflineDownloadDetails tables. It hands
 * out one shared instance, created on first request under a lock, with the database file named
 * after the app_name string resource; getInstance only forwards to getDatabase for Java callers.
 */
package com.calnenex.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.database.dao.OfflineDownloadDao
import com.calnenex.database.dao.UserDetailsDao
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.database.entity.UserDetails

@Database(entities = [UserDetails::class, OfflineDownloadDetails::class],
        version = 21,exportSchema = false)

abstract class AppDatabase : RoomDatabase() {


    abstract fun getUserDetailsDao(): UserDetailsDao
    abstract fun getOfflineDownloadDao(): OfflineDownloadDao


    companion object {

        private var instance: AppDatabase? = null

        // Lazily builds the single database instance; queries are allowed on the main thread.
        @Synchronized
        fun getDatabase(): AppDatabase {
            if (instance == null) {
                // Destructive fallback means a version bump without a migration drops and
                // recreates both tables, losing the stored user and download rows.
                instance = Room.databaseBuilder(
                    AppController.getInstance(), AppDatabase::class.java,
                    AppController.getInstance().getString(R.string.app_name)
                ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance() = getDatabase()
    }
}
