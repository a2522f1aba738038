package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Used by updateAllowedStatus. Parameters in order: video_allow, video_monetization_type,
 * video_id, user_id.
 */
internal class UpdateDownloadAccessStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OFFLINE_DOWNLOAD SET video_allow=?,video_monetization_type=? WHERE video_id =? AND user_id=?"
}
