package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * SQL used by updateDownloadStatus. Parameters in order: download_status, video_id, user_id.
 */
internal class UpdateDownloadStatusStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OFFLINE_DOWNLOAD SET download_status=? WHERE video_id =? AND user_id=?"
}
