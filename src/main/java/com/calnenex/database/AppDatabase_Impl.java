/*
 * Room database implementation for two tables, USER_DETAILS and OFFLINE_DOWNLOAD. createOpenHelper
 * wires a RoomOpenHelper delegate that creates the tables and records the identity hash. The
 * delegate also checks the live schema against the expected columns, drops tables on destructive
 * migration, and forwards create, open and destructive-migration events to every registered
 * RoomDatabase.Callback. Each DAO is built lazily, once per database instance, and then shared.
 * clearAllTables deletes all rows inside a transaction and then compacts the file. The
 * invalidation tracker observes both tables.
 */
package com.calnenex.database;

import android.database.Cursor;
import android.util.Log;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calnenex.database.dao.OfflineDownloadDao;
import com.calnenex.database.dao.OfflineDownloadDao_Impl;
import com.calnenex.database.dao.UserDetailsDao;
import com.calnenex.database.dao.UserDetailsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile fields back the double-checked lazy creation in the DAO getters.
     */
    public volatile OfflineDownloadDao_Impl offlineDownloadDao;
    public volatile UserDetailsDao_Impl userDetailsDao;

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO declares any required type converters, so each maps to an empty list.
        HashMap map = new HashMap();
        map.put(UserDetailsDao.class, Collections.emptyList());
        map.put(OfflineDownloadDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(21) {
            // Captured from the enclosing instance in the initializer block below, so every
            // callback reaches the database's callback list and mDatabase.
            public final AppDatabase_Impl appDatabase;

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Destructive migration drops both tables before callbacks are notified; Room then
                // recreates them through createAllTables.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `USER_DETAILS`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `OFFLINE_DOWNLOAD`");
                AppDatabase_Impl roomDatabase = this.appDatabase;
                List list = roomDatabase.mCallbacks;
                // mCallbacks may be null when no callbacks were registered, so every callback loop
                // guards against it.
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) this.appDatabase.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                AppDatabase_Impl roomDatabase = this.appDatabase;
                List list = roomDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) this.appDatabase.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase must be set before the invalidation tracker is initialized and before
                // callbacks run, because both may use the open database.
                this.appDatabase.mDatabase = supportSQLiteDatabase;
                // Sets up the invalidation tracker once per tracker (PRAGMAs, the temp
                // room_table_modification_log table and its cleanup statement).
                this.appDatabase.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = this.appDatabase.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) this.appDatabase.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `USER_DETAILS` (`uid` TEXT NOT NULL, `profile_picture` TEXT NOT NULL, `name` TEXT NOT NULL, `email_id` TEXT NOT NULL, `country_code` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `dob` TEXT NOT NULL, `gender` TEXT NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `is_email_verified` INTEGER, `is_phone_verified` INTEGER, `full_name` TEXT, `address` TEXT, `city` TEXT, `country` TEXT, `state` TEXT, `zipcode` TEXT, PRIMARY KEY(`uid`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `OFFLINE_DOWNLOAD` (`video_id` TEXT NOT NULL, `video_slug` TEXT NOT NULL, `video_code` TEXT NOT NULL, `video_name` TEXT NOT NULL, `user_id` TEXT NOT NULL, `encripted_url` TEXT NOT NULL, `download_quality_name` TEXT NOT NULL, `video_resolution` TEXT NOT NULL, `video_size` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `video_type` INTEGER NOT NULL, `access_period` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `channel_slug` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `poster_image_url` TEXT NOT NULL, `downloading_quality_list` TEXT NOT NULL, `download_quality_selected_position` INTEGER NOT NULL, `video_monetization_type` TEXT NOT NULL, `video_available` TEXT NOT NULL, `video_allow` TEXT NOT NULL, PRIMARY KEY(`video_id`))");
                // The identity hash stored here matches the hash passed to RoomOpenHelper, which
                // lets a later open compare the two and detect a schema change.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f623e3edeb4a9760e773f99e167db57')");
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                ArrayList<String> arrayList = new ArrayList<>();
                // Trigger names are collected first, and the cursor is closed before any DROP
                // runs, so the schema is never changed while the query is still open.
                Cursor cursor = supportSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String str : arrayList) {
                    // Only triggers with this prefix are dropped; any other trigger survives the
                    // migration.
                    if (str.startsWith("room_fts_content_sync_")) {
                        supportSQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The initial capacity of 18 matches the number of columns put below.
                HashMap hashMap = new HashMap(18);
                // Column arguments are name, SQL type, NOT NULL flag, and primary-key position (1
                // means the first key column, 0 means not part of the key), followed by default
                // value and origin; uid is the only key column.
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                hashMap.put("profile_picture", new TableInfo.Column("profile_picture", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("email_id", new TableInfo.Column("email_id", "TEXT", true, 0, null, 1));
                hashMap.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, 1));
                hashMap.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
                hashMap.put("dob", new TableInfo.Column("dob", "TEXT", true, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                hashMap.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, 1));
                hashMap.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0, null, 1));
                // The two verification flags and the address fields are nullable, which matches
                // the DDL in createAllTables.
                hashMap.put("is_email_verified", new TableInfo.Column("is_email_verified", "INTEGER", false, 0, null, 1));
                hashMap.put("is_phone_verified", new TableInfo.Column("is_phone_verified", "INTEGER", false, 0, null, 1));
                hashMap.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                hashMap.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                hashMap.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, 1));
                // The table expects no foreign keys and no indices; any extra found in the
                // database makes equals fail.
                TableInfo tableInfo = new TableInfo("USER_DETAILS", hashMap, new HashSet(0), new HashSet(0));
                TableInfo foundTableInfo = TableInfo.read(supportSQLiteDatabase, "USER_DETAILS");
                // On a mismatch the method returns right away, so OFFLINE_DOWNLOAD is not checked
                // when USER_DETAILS already differs.
                if (!tableInfo.equals(foundTableInfo)) {
                    // The message lists the expected and the found table layouts side by side to
                    // help diagnose the difference.
                    return new RoomOpenHelper.ValidationResult(false, "USER_DETAILS(com.calnenex.database.entity.UserDetails).\n Expected:\n" + tableInfo + "\n Found:\n" + foundTableInfo);
                }
                // The initial capacity of 22 matches the OFFLINE_DOWNLOAD columns; all of them are
                // NOT NULL and video_id is the only key column.
                HashMap hashMap2 = new HashMap(22);
                hashMap2.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, 1));
                hashMap2.put("video_slug", new TableInfo.Column("video_slug", "TEXT", true, 0, null, 1));
                hashMap2.put("video_code", new TableInfo.Column("video_code", "TEXT", true, 0, null, 1));
                hashMap2.put("video_name", new TableInfo.Column("video_name", "TEXT", true, 0, null, 1));
                hashMap2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                hashMap2.put("encripted_url", new TableInfo.Column("encripted_url", "TEXT", true, 0, null, 1));
                hashMap2.put("download_quality_name", new TableInfo.Column("download_quality_name", "TEXT", true, 0, null, 1));
                hashMap2.put("video_resolution", new TableInfo.Column("video_resolution", "TEXT", true, 0, null, 1));
                hashMap2.put("video_size", new TableInfo.Column("video_size", "INTEGER", true, 0, null, 1));
                hashMap2.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, 1));
                hashMap2.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, 1));
                hashMap2.put("video_type", new TableInfo.Column("video_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("access_period", new TableInfo.Column("access_period", "TEXT", true, 0, null, 1));
                hashMap2.put("channel_name", new TableInfo.Column("channel_name", "TEXT", true, 0, null, 1));
                hashMap2.put("channel_slug", new TableInfo.Column("channel_slug", "TEXT", true, 0, null, 1));
                hashMap2.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, 1));
                hashMap2.put("poster_image_url", new TableInfo.Column("poster_image_url", "TEXT", true, 0, null, 1));
                hashMap2.put("downloading_quality_list", new TableInfo.Column("downloading_quality_list", "TEXT", true, 0, null, 1));
                hashMap2.put("download_quality_selected_position", new TableInfo.Column("download_quality_selected_position", "INTEGER", true, 0, null, 1));
                hashMap2.put("video_monetization_type", new TableInfo.Column("video_monetization_type", "TEXT", true, 0, null, 1));
                hashMap2.put("video_available", new TableInfo.Column("video_available", "TEXT", true, 0, null, 1));
                hashMap2.put("video_allow", new TableInfo.Column("video_allow", "TEXT", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("OFFLINE_DOWNLOAD", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo foundTableInfo2 = TableInfo.read(supportSQLiteDatabase, "OFFLINE_DOWNLOAD");
                // Validation passes only when both tables match exactly.
                if (tableInfo2.equals(foundTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "OFFLINE_DOWNLOAD(com.calnenex.database.entity.OfflineDownloadDetails).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundTableInfo2);
            }

            {
                this.appDatabase = AppDatabase_Impl.this;
            }
        }, "3f623e3edeb4a9760e773f99e167db57", "3f623e3edeb4a9760e773f99e167db57");
        // The helper configuration takes the context and the database name from Room's
        // configuration, and RoomOpenHelper receives the lifecycle callbacks.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The configured factory creates the actual SQLite helper, so the open, create and migrate
        // paths all go through the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final OfflineDownloadDao getOfflineDownloadDao() {
        OfflineDownloadDao_Impl offlineDownloadDao_Impl;
        // Fast path with no lock once the DAO exists; because the field is volatile, a fully
        // constructed instance is seen.
        if (this.offlineDownloadDao != null) {
            return this.offlineDownloadDao;
        }
        // Locks on the database itself; the second null check stops two racing threads from each
        // building a DAO.
        synchronized (this) {
            if (this.offlineDownloadDao == null) {
                this.offlineDownloadDao = new OfflineDownloadDao_Impl(this);
            }
            // Read while still holding the lock so the value returned is the one that was
            // assigned.
            offlineDownloadDao_Impl = this.offlineDownloadDao;
        }
        return offlineDownloadDao_Impl;
    }

    @Override
    public final UserDetailsDao getUserDetailsDao() {
        UserDetailsDao_Impl userDetailsDao_Impl;
        if (this.userDetailsDao != null) {
            return this.userDetailsDao;
        }
        synchronized (this) {
            if (this.userDetailsDao == null) {
                this.userDetailsDao = new UserDetailsDao_Impl(this);
            }
            userDetailsDao_Impl = this.userDetailsDao;
        }
        return userDetailsDao_Impl;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so Room receives an empty list.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final void clearAllTables() {
        // Room refuses to run this on the main thread because it blocks on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETE statements run in one transaction, so either both tables are emptied or
            // neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `USER_DETAILS`");
            db.execSQL("DELETE FROM `OFFLINE_DOWNLOAD`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, after endTransaction, flushing write-ahead-log pages
            // into the main file before compaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, consistent with the empty list above.
        return new HashSet();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views are tracked, only the two named
        // tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "USER_DETAILS", "OFFLINE_DOWNLOAD");
    }
}
