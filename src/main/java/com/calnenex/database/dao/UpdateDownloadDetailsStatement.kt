/*
 * Holds an UPDATE that sets five columns of OFFLINE_DOWNLOAD, with seven parameters bound in
 * listed order and the last two matching video_id and user_id.
 */
package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateDownloadDetailsStatement(database: RoomDatabase) :
  SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
    "UPDATE OFFLINE_DOWNLOAD SET encripted_url=?,download_quality_name" +
        "=?,video_resolution=?,video_size=?,download_quality_selected_position=? WHERE video_id =? AND user_id=?"
}
