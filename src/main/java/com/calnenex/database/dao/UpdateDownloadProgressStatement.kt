package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * SQL used by updateDownloadProgress. Parameters in order: progress, video_id, user_id.
 */
internal class UpdateDownloadProgressStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OfflineDownloadDetails SET progress = ? WHERE video_id = ? AND user_id = ?"
}
