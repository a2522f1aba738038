/*
 * Turns one OfflineDownloadDetails into the 22 bound parameters of an insert into
 * OFFLINE_DOWNLOAD. The DAO's insertDownload acquires this adapter's statement, calls bind,
 * executes it and releases it inside its own transaction. String fields bind SQL NULL when null,
 * while the five numeric fields always bind a number.
 */
package com.calnenex.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.calnenex.database.entity.OfflineDownloadDetails

/**
 * Binds an OfflineDownloadDetails into the INSERT returned by createQuery(). Parameter n fills the n-th
 * listed column, so bind positions and the column list must change together. The DAO's reads rely
 * on the same pairing.
 */
internal class OfflineDownloadInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<OfflineDownloadDetails>(database) {
  /**
   * Under INSERT OR REPLACE, a new row that collides with an existing one on a primary or unique
   * key replaces it instead of failing, so inserting again overwrites. The 22 placeholders must
   * stay equal in number to the 22 listed columns.
   */
  public override fun createQuery(): String =
    "INSERT OR REPLACE INTO `OFFLINE_DOWNLOAD` (`video_id`,`video_slug`," +
        "`video_code`,`video_name`,`user_id`,`encripted_url`,`download_quality_name`,`video_resolution`,`video_size`,`download_status`,`download_progress`,`video_type`,`access_period`,`channel_name`,`channel_slug`,`channel_id`,`poster_image_url`,`downloading_quality_list`," +
        "`download_quality_selected_position`,`video_monetization_type`,`video_available`,`video_allow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Called once per insert with the statement the DAO acquired. Each nullable string field goes
   * through the same check, binding SQL NULL for null and its text otherwise.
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
    // Numeric fields have no null branch: totalSize binds as it is, and the Int fields are widened
    // with toLong because integers bind only through bindLong.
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
    // retryCount sits at position 19, between two string fields, which matches
    // download_quality_selected_position in the column list.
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
  }
}
