package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * SQL used by updateDownloadStatus. Parameters in order: status, video_id, user_id.
 */
internal class UpdateDownloadStatusStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OfflineDownloadDetails SET status = ? WHERE video_id = ? AND user_id = ?"
}
