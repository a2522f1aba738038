/*
 * Turns one OfflineDownloadDetails into the 23 parameters of a whole-row UPDATE of
 * OFFLINE_DOWNLOAD. The DAO's updateDownload acquires the statement, calls bind, executes it and
 * releases it within its transaction, and updateDownloadDetails reaches it through that method.
 * Every column is overwritten from the entity, so whatever the entity holds in a field is written,
 * even for fields the caller never set.
 */
package com.calnenex.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.calnenex.database.entity.OfflineDownloadDetails

/**
 * Binds an OfflineDownloadDetails into the UPDATE returned by createQuery(). Parameters 1 to 22 set the
 * columns in listed order, and parameter 23 is the WHERE key.
 */
internal class OfflineDownloadUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<OfflineDownloadDetails>(database) {
  /**
   * With UPDATE OR REPLACE, if the new values break a unique constraint, SQLite deletes the
   * conflicting row and completes the update. The WHERE clause uses video_id alone, so every row
   * with that video_id is rewritten, whatever its user_id.
   */
  public override fun createQuery(): String =
    "UPDATE OR REPLACE `OFFLINE_DOWNLOAD` SET `video_id` = ?,`video_slug` = ?,`video_code` = ?,`video_name` = ?,`user_id` = ?,`encripted_url` = ?,`download_quality_name` = ?,`video_resolution` = ?,`video_size` = ?,`download_status` = ?,`download_progress` = ?,`video_type` = ?,`access_period` = ?,`channel_name` = ?,`channel_slug` = ?,`channel_id` = ?,`poster_image_url` = ?,`downloading_quality_list` = ?,`download_quality_selected_position` = ?,`video_monetization_type` = ?,`video_available` = ?,`video_allow` = ? WHERE `video_id` = ?"

  /**
   * Positions 1 to 22 are bound exactly as in OfflineDownloadInsertionAdapter, so a change to
   * either bind order must be copied to the other.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: OfflineDownloadDetails) {
    if (entity.videoId == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, entity.videoId)
    }
    if (entity.userId == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.userId)
    }
    if (entity.videoTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.videoTitle)
    }
    if (entity.thumbnailUrl == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.thumbnailUrl)
    }
    if (entity.videoUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.videoUrl)
    }
    if (entity.filePath == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.filePath)
    }
    if (entity.channelId == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, entity.channelId)
    }
    if (entity.mimeType == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, entity.mimeType)
    }
    // The five numeric fields bind unconditionally, widened to long where they are Int.
    statement.bindLong(9, entity.totalSize)
    statement.bindLong(10, entity.progress.toLong())
    statement.bindLong(11, entity.quality.toLong())
    statement.bindLong(12, entity.status.toLong())
    if (entity.drmKey == null) {
      statement.bindNull(13)
    } else {
      statement.bindString(13, entity.drmKey)
    }
    val licenseUrl = entity.licenseUrl
    if (licenseUrl == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, licenseUrl)
    }
    val audioPath = entity.audioPath
    if (audioPath == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, audioPath)
    }
    val localPath = entity.localPath
    if (localPath == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, localPath)
    }
    val posterUrl = entity.posterUrl
    if (posterUrl == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, posterUrl)
    }
    if (entity.subtitleData == null) {
      statement.bindNull(18)
    } else {
      statement.bindString(18, entity.subtitleData)
    }
    statement.bindLong(19, entity.retryCount.toLong())
    val subtitleUrl = entity.subtitleUrl
    if (subtitleUrl == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, subtitleUrl)
    }
    if (entity.downloadedBy == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, entity.downloadedBy)
    }
    val language = entity.language
    if (language == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, language)
    }
    // Parameter 23 repeats the videoId bound at parameter 1, so the row keeps its video_id. For
    // example, videoId "v1" gives SET video_id='v1', … WHERE video_id='v1'. A null videoId binds
    // NULL here, which matches no row.
    if (entity.videoId == null) {
      statement.bindNull(23)
    } else {
      statement.bindString(23, entity.videoId)
    }
  }
}
