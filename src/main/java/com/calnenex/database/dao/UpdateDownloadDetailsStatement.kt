package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Used by updateDownloadDetails. Parameters in order: local_path, file_path, video_id, user_id.
 */
internal class UpdateDownloadDetailsStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OfflineDownloadDetails SET local_path = ?, file_path = ? WHERE video_id = ? AND user_id = ?"
}
