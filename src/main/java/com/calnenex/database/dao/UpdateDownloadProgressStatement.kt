package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * SQL used by updateDownloadProgress. Parameters in order: download_progress, video_id, user_id.
 */
internal class UpdateDownloadProgressStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OFFLINE_DOWNLOAD SET download_progress=? WHERE video_id" +
        " =? AND user_id=?"
}
