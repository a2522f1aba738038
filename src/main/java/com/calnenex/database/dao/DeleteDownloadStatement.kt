/*
 * Supplies the shared DELETE that removes OFFLINE_DOWNLOAD rows whose video_id and user_id both
 * match the bound values.
 */
package com.calnenex.database.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteDownloadStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM OFFLINE_DOWNLOAD WHERE video_id=? AND user_id=?"
}
