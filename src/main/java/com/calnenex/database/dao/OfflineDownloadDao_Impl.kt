package com.calnenex.database.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.calnenex.database.entity.OfflineDownloadDetails

/**
 * Room DAO for the OfflineDownloadDetails table. Every method runs synchronously on the calling thread
 * and asserts it is not inside a suspending transaction. Each write opens its own transaction;
 * reads run without one.
 */
class OfflineDownloadDao_Impl(
  database: RoomDatabase,
) : OfflineDownloadDao {
  /**
   * Shared by every adapter and statement below, so all writes and queries go through this one
   * database.
   */
  val __db: RoomDatabase

  internal val insertionAdapter: OfflineDownloadInsertionAdapter

  internal val deletionOrUpdateAdapter: OfflineDownloadUpdateAdapter

  /**
   * Each SharedSQLiteStatement holds one SQL text. A method acquires it per call and releases it
   * in a finally.
   */
  val progressStatement: SharedSQLiteStatement

  val statusStatement: SharedSQLiteStatement

  val detailsStatement: SharedSQLiteStatement

  val qualityStatement: SharedSQLiteStatement

  val deleteStatement: SharedSQLiteStatement

  /**
   * Every adapter and statement is built on the same database passed in, so the transactions
   * opened on __db cover their executions.
   */
  init {
    __db = database
    insertionAdapter = OfflineDownloadInsertionAdapter(database)
    deletionOrUpdateAdapter = OfflineDownloadUpdateAdapter(database)
    progressStatement = UpdateDownloadProgressStatement(database)
    statusStatement = UpdateDownloadStatusStatement(database)
    detailsStatement = UpdateDownloadDetailsStatement(database)
    qualityStatement = object : SharedSQLiteStatement(database) {
      override fun createQuery(): String =
        "UPDATE OfflineDownloadDetails SET quality = ? WHERE video_id = ? AND user_id = ?"
    }
    deleteStatement = DeleteDownloadStatement(database)
  }

  /**
   * Writes one row with INSERT OR REPLACE in its own transaction. If bind or executeInsert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
   */
  override fun insertDownload(download: OfflineDownloadDetails) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Acquired inside the transaction's try, so the transaction still ends if acquire throws.
      val _stmt = insertionAdapter.acquire()
      try {
        insertionAdapter.bind(_stmt, download)
        _stmt.executeInsert()
      } finally {
        // Released in the inner finally, so the statement goes back even when executeInsert
        // throws, and before the transaction ends.
        insertionAdapter.release(_stmt)
      }
      // Reached only when the insert did not throw. Without this call, endTransaction would
      // discard the write.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Overwrites every column of the rows whose video_id equals download.videoId. user_id is one of
   * the columns written, not part of the match. If no row matches, nothing changes and no error is
   * raised.
   */
  override fun updateDownload(download: OfflineDownloadDetails) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _stmt = deletionOrUpdateAdapter.acquire()
      try {
        deletionOrUpdateAdapter.bind(_stmt, download)
        // The affected row count is discarded, so the caller cannot tell whether any row matched.
        _stmt.executeUpdateDelete()
      } finally {
        deletionOrUpdateAdapter.release(_stmt)
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes `progress` through progressStatement. Parameters follow that SQL: the value first, then
   * video_id, then user_id.
   */
  override fun updateDownloadProgress(
    videoId: String?,
    progress: Int?,
    user_id: String?,
  ) {
    __db.assertNotSuspendingTransaction()
    // All three parameters are bound before the transaction opens; only the execute runs inside
    // it.
    val _stmt = progressStatement.acquire()
    // A null progress stores SQL NULL in the column.
    if (progress == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindLong(1, progress.toLong())
    }
    // A null videoId or user_id binds NULL. `= NULL` is never true in SQL, so the update then
    // touches no rows.
    if (videoId == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, videoId)
    }
    if (user_id == null) {
      _stmt.bindNull(3)
    } else {
      _stmt.bindString(3, user_id)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Released after endTransaction, on failure too, so the shared statement is free for the
      // next call.
      progressStatement.release(_stmt)
    }
  }

  /**
   * Writes `status` through statusStatement. Parameter order is the value, then video_id, then
   * user_id.
   */
  override fun updateDownloadStatus(
    videoId: String?,
    status: Int?,
    user_id: String?,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = statusStatement.acquire()
    // A null status stores SQL NULL. A null videoId or user_id below matches no row.
    if (status == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindLong(1, status.toLong())
    }
    if (videoId == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, videoId)
    }
    if (user_id == null) {
      _stmt.bindNull(3)
    } else {
      _stmt.bindString(3, user_id)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      statusStatement.release(_stmt)
    }
  }

  /**
   * Writes `quality` through qualityStatement: the value, then video_id, then user_id.
   */
  override fun updateDownloadQuality(
    videoId: String?,
    quality: Int?,
    user_id: String?,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = qualityStatement.acquire()
    if (quality == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindLong(1, quality.toLong())
    }
    if (videoId == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, videoId)
    }
    if (user_id == null) {
      _stmt.bindNull(3)
    } else {
      _stmt.bindString(3, user_id)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      qualityStatement.release(_stmt)
    }
  }

  /**
   * Stores fileId in local_path and filePath in file_path for one video and user. Only videoId may
   * bind NULL, which matches no row.
   */
  override fun updateDownloadDetails(
    videoId: String?,
    fileId: String,
    filePath: String,
    user_id: String,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = detailsStatement.acquire()
    _stmt.bindString(1, fileId)
    _stmt.bindString(2, filePath)
    if (videoId == null) {
      _stmt.bindNull(3)
    } else {
      _stmt.bindString(3, videoId)
    }
    _stmt.bindString(4, user_id)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      detailsStatement.release(_stmt)
    }
  }

  /**
   * Deletes the row for this video and user. A null for either argument deletes nothing, because
   * `video_id = NULL` is never true.
   */
  override fun deleteDownload(
    videoId: String,
    user_id: String,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = deleteStatement.acquire()
    if (videoId == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, videoId)
    }
    if (user_id == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, user_id)
    }
    __db.beginTransaction()
    try {
      // Deleting a row that does not exist is not an error; zero rows are affected.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      deleteStatement.release(_stmt)
    }
  }

  /**
   * Returns all of a user's rows; none gives an empty list, never null.
   */
  override fun getDownloadsByUser(user_id: String): ArrayList<OfflineDownloadDetails> {
    val _sql: String = "SELECT * FROM OfflineDownloadDetails WHERE user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    // Checked after binding but before the query runs. The query is not wrapped in a transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Column positions are resolved by name once, before the loop. They hold for every row and
      // do not depend on the column order SELECT * returns.
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfVideoTitle: Int = getColumnIndexOrThrow(_cursor, "video_title")
      val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
      val _cursorIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, "video_url")
      val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, "mime_type")
      val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
      val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
      val _cursorIndexOfQuality: Int = getColumnIndexOrThrow(_cursor, "quality")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drm_key")
      val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "license_url")
      val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "swappedA_path")
      val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_cursor, "local_path")
      val _cursorIndexOfPosterUrl: Int = getColumnIndexOrThrow(_cursor, "poster_url")
      val _cursorIndexOfSubtitleData: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_data")
      val _cursorIndexOfRetryCount: Int =
        getColumnIndexOrThrow(_cursor, "retry_count")
      val _cursorIndexOfSubtitleUrl: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_url")
      val _cursorIndexOfDownloadedBy: Int = getColumnIndexOrThrow(_cursor, "downloaded_by")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      // Presized from the cursor's row count. An empty result gives an empty list.
      val _result: ArrayList<OfflineDownloadDetails> = ArrayList<OfflineDownloadDetails>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: OfflineDownloadDetails
        _item = OfflineDownloadDetails()
        // Each property reads its own column, the one insertDownload binds it to.
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        // A column read with !! must hold a value. A NULL there throws NullPointerException, the
        // whole call fails, and no partial list is returned.
        _item.videoId = _tmpVideoId!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _item.userId = _tmpUserId!!
        val _tmpVideoTitle: String?
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle)
        }
        _item.videoTitle = _tmpVideoTitle!!
        val _tmpThumbnailUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
        }
        _item.thumbnailUrl = _tmpThumbnailUrl!!
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl)
        }
        _item.videoUrl = _tmpVideoUrl!!
        val _tmpFilePath: String?
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
        }
        _item.filePath = _tmpFilePath!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.channelId = _tmpChannelId!!
        val _tmpMimeType: String?
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
        }
        _item.mimeType = _tmpMimeType!!
        // Numeric columns are read with no isNull check, unlike the string columns.
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize)
        _item.progress = _cursor.getInt(_cursorIndexOfProgress)
        _item.quality = _cursor.getInt(_cursorIndexOfQuality)
        _item.status = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpDrmKey: String?
        if (_cursor.isNull(_cursorIndexOfDrmKey)) {
          _tmpDrmKey = null
        } else {
          _tmpDrmKey = _cursor.getString(_cursorIndexOfDrmKey)
        }
        _item.drmKey = _tmpDrmKey!!
        val _tmpLicenseUrl: String?
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl)
        }
        _item.licenseUrl = _tmpLicenseUrl!!
        val _tmpAudioPath: String?
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath)
        }
        _item.audioPath = _tmpAudioPath!!
        val _tmpLocalPath: String?
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
        }
        _item.localPath = _tmpLocalPath!!
        val _tmpPosterUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
          _tmpPosterUrl = null
        } else {
          _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl)
        }
        _item.posterUrl = _tmpPosterUrl!!
        val _tmpSubtitleData: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleData)) {
          _tmpSubtitleData = null
        } else {
          _tmpSubtitleData = _cursor.getString(_cursorIndexOfSubtitleData)
        }
        _item.subtitleData = _tmpSubtitleData!!
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        val _tmpSubtitleUrl: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleUrl)) {
          _tmpSubtitleUrl = null
        } else {
          _tmpSubtitleUrl = _cursor.getString(_cursorIndexOfSubtitleUrl)
        }
        _item.subtitleUrl = _tmpSubtitleUrl!!
        val _tmpDownloadedBy: String?
        if (_cursor.isNull(_cursorIndexOfDownloadedBy)) {
          _tmpDownloadedBy = null
        } else {
          _tmpDownloadedBy = _cursor.getString(_cursorIndexOfDownloadedBy)
        }
        _item.downloadedBy = _tmpDownloadedBy!!
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        _item.language = _tmpLanguage!!
        _result.add(_item)
      }
      return _result
    } finally {
      // Closed in finally, so an exception while mapping a row does not leave the cursor open.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the first row matching both video_id and user_id, or null when none does. Extra
   * matching rows are ignored. A null argument matches nothing and gives null.
   */
  override fun getDownloadDetails(
    videoId: String,
    user_id: String,
  ): OfflineDownloadDetails? {
    val _sql: String = "SELECT * FROM OfflineDownloadDetails WHERE video_id = ? AND user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex = 1
    if (videoId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, videoId)
    }
    _argIndex = 2
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfVideoTitle: Int = getColumnIndexOrThrow(_cursor, "video_title")
      val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
      val _cursorIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, "video_url")
      val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, "mime_type")
      val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
      val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
      val _cursorIndexOfQuality: Int = getColumnIndexOrThrow(_cursor, "quality")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drm_key")
      val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "license_url")
      val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "swappedA_path")
      val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_cursor, "local_path")
      val _cursorIndexOfPosterUrl: Int = getColumnIndexOrThrow(_cursor, "poster_url")
      val _cursorIndexOfSubtitleData: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_data")
      val _cursorIndexOfRetryCount: Int =
        getColumnIndexOrThrow(_cursor, "retry_count")
      val _cursorIndexOfSubtitleUrl: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_url")
      val _cursorIndexOfDownloadedBy: Int = getColumnIndexOrThrow(_cursor, "downloaded_by")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _result: OfflineDownloadDetails?
      if (_cursor.moveToFirst()) {
        _result = OfflineDownloadDetails()
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        // Same NULL rule as the list queries: a NULL in a column read with !! throws instead of
        // returning null.
        _result.videoId = _tmpVideoId!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _result.userId = _tmpUserId!!
        val _tmpVideoTitle: String?
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle)
        }
        _result.videoTitle = _tmpVideoTitle!!
        val _tmpThumbnailUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
        }
        _result.thumbnailUrl = _tmpThumbnailUrl!!
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl)
        }
        _result.videoUrl = _tmpVideoUrl!!
        val _tmpFilePath: String?
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
        }
        _result.filePath = _tmpFilePath!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _result.channelId = _tmpChannelId!!
        val _tmpMimeType: String?
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
        }
        _result.mimeType = _tmpMimeType!!
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize)
        _result.progress = _cursor.getInt(_cursorIndexOfProgress)
        _result.quality = _cursor.getInt(_cursorIndexOfQuality)
        _result.status = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpDrmKey: String?
        if (_cursor.isNull(_cursorIndexOfDrmKey)) {
          _tmpDrmKey = null
        } else {
          _tmpDrmKey = _cursor.getString(_cursorIndexOfDrmKey)
        }
        _result.drmKey = _tmpDrmKey!!
        val _tmpLicenseUrl: String?
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl)
        }
        _result.licenseUrl = _tmpLicenseUrl!!
        val _tmpAudioPath: String?
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath)
        }
        _result.audioPath = _tmpAudioPath!!
        val _tmpLocalPath: String?
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
        }
        _result.localPath = _tmpLocalPath!!
        val _tmpPosterUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
          _tmpPosterUrl = null
        } else {
          _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl)
        }
        _result.posterUrl = _tmpPosterUrl!!
        val _tmpSubtitleData: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleData)) {
          _tmpSubtitleData = null
        } else {
          _tmpSubtitleData = _cursor.getString(_cursorIndexOfSubtitleData)
        }
        _result.subtitleData = _tmpSubtitleData!!
        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        val _tmpSubtitleUrl: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleUrl)) {
          _tmpSubtitleUrl = null
        } else {
          _tmpSubtitleUrl = _cursor.getString(_cursorIndexOfSubtitleUrl)
        }
        _result.subtitleUrl = _tmpSubtitleUrl!!
        val _tmpDownloadedBy: String?
        if (_cursor.isNull(_cursorIndexOfDownloadedBy)) {
          _tmpDownloadedBy = null
        } else {
          _tmpDownloadedBy = _cursor.getString(_cursorIndexOfDownloadedBy)
        }
        _result.downloadedBy = _tmpDownloadedBy!!
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        _result.language = _tmpLanguage!!
      } else {
        // Null here means no row matched. A matched row with a NULL required column throws
        // instead.
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same lookup as getDownloadDetails, with nullable keys. Only the first
   * matching row is mapped.
   */
  override fun getDownloadByVideoId(
    video_id: String?,
    user_id: String?,
  ): OfflineDownloadDetails? {
    val _sql: String = "SELECT * FROM OfflineDownloadDetails WHERE video_id = ? AND user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex = 1
    if (video_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, video_id)
    }
    _argIndex = 2
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfVideoTitle: Int = getColumnIndexOrThrow(_cursor, "video_title")
      val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
      val _cursorIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, "video_url")
      val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, "mime_type")
      val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
      val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
      val _cursorIndexOfQuality: Int = getColumnIndexOrThrow(_cursor, "quality")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drm_key")
      val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "license_url")
      val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "swappedA_path")
      val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_cursor, "local_path")
      val _cursorIndexOfPosterUrl: Int = getColumnIndexOrThrow(_cursor, "poster_url")
      val _cursorIndexOfSubtitleData: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_data")
      val _cursorIndexOfRetryCount: Int =
        getColumnIndexOrThrow(_cursor, "retry_count")
      val _cursorIndexOfSubtitleUrl: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_url")
      val _cursorIndexOfDownloadedBy: Int = getColumnIndexOrThrow(_cursor, "downloaded_by")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _result: OfflineDownloadDetails?
      if (_cursor.moveToFirst()) {
        _result = OfflineDownloadDetails()
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        _result.videoId = _tmpVideoId!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _result.userId = _tmpUserId!!
        val _tmpVideoTitle: String?
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle)
        }
        _result.videoTitle = _tmpVideoTitle!!
        val _tmpThumbnailUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
        }
        _result.thumbnailUrl = _tmpThumbnailUrl!!
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl)
        }
        _result.videoUrl = _tmpVideoUrl!!
        val _tmpFilePath: String?
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
        }
        _result.filePath = _tmpFilePath!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _result.channelId = _tmpChannelId!!
        val _tmpMimeType: String?
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
        }
        _result.mimeType = _tmpMimeType!!
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize)
        _result.progress = _cursor.getInt(_cursorIndexOfProgress)
        _result.quality = _cursor.getInt(_cursorIndexOfQuality)
        _result.status = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpDrmKey: String?
        if (_cursor.isNull(_cursorIndexOfDrmKey)) {
          _tmpDrmKey = null
        } else {
          _tmpDrmKey = _cursor.getString(_cursorIndexOfDrmKey)
        }
        _result.drmKey = _tmpDrmKey!!
        val _tmpLicenseUrl: String?
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl)
        }
        _result.licenseUrl = _tmpLicenseUrl!!
        val _tmpAudioPath: String?
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath)
        }
        _result.audioPath = _tmpAudioPath!!
        val _tmpLocalPath: String?
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
        }
        _result.localPath = _tmpLocalPath!!
        val _tmpPosterUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
          _tmpPosterUrl = null
        } else {
          _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl)
        }
        _result.posterUrl = _tmpPosterUrl!!
        val _tmpSubtitleData: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleData)) {
          _tmpSubtitleData = null
        } else {
          _tmpSubtitleData = _cursor.getString(_cursorIndexOfSubtitleData)
        }
        _result.subtitleData = _tmpSubtitleData!!
        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        val _tmpSubtitleUrl: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleUrl)) {
          _tmpSubtitleUrl = null
        } else {
          _tmpSubtitleUrl = _cursor.getString(_cursorIndexOfSubtitleUrl)
        }
        _result.subtitleUrl = _tmpSubtitleUrl!!
        val _tmpDownloadedBy: String?
        if (_cursor.isNull(_cursorIndexOfDownloadedBy)) {
          _tmpDownloadedBy = null
        } else {
          _tmpDownloadedBy = _cursor.getString(_cursorIndexOfDownloadedBy)
        }
        _result.downloadedBy = _tmpDownloadedBy!!
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        _result.language = _tmpLanguage!!
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Rows for the user with status 3.
   */
  override fun getDownloadingVideos(user_id: String): ArrayList<OfflineDownloadDetails> {
    val _sql: String = "SELECT * FROM OfflineDownloadDetails WHERE status = 3 AND user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfVideoTitle: Int = getColumnIndexOrThrow(_cursor, "video_title")
      val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
      val _cursorIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, "video_url")
      val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, "mime_type")
      val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
      val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
      val _cursorIndexOfQuality: Int = getColumnIndexOrThrow(_cursor, "quality")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drm_key")
      val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "license_url")
      val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "swappedA_path")
      val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_cursor, "local_path")
      val _cursorIndexOfPosterUrl: Int = getColumnIndexOrThrow(_cursor, "poster_url")
      val _cursorIndexOfSubtitleData: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_data")
      val _cursorIndexOfRetryCount: Int =
        getColumnIndexOrThrow(_cursor, "retry_count")
      val _cursorIndexOfSubtitleUrl: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_url")
      val _cursorIndexOfDownloadedBy: Int = getColumnIndexOrThrow(_cursor, "downloaded_by")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _result: ArrayList<OfflineDownloadDetails> = ArrayList<OfflineDownloadDetails>(_cursor.count)
      // Same per-row mapping as getDownloadsByUser, including the throw on a NULL required column.
      while (_cursor.moveToNext()) {
        val _item: OfflineDownloadDetails
        _item = OfflineDownloadDetails()
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        _item.videoId = _tmpVideoId!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _item.userId = _tmpUserId!!
        val _tmpVideoTitle: String?
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle)
        }
        _item.videoTitle = _tmpVideoTitle!!
        val _tmpThumbnailUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
        }
        _item.thumbnailUrl = _tmpThumbnailUrl!!
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl)
        }
        _item.videoUrl = _tmpVideoUrl!!
        val _tmpFilePath: String?
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
        }
        _item.filePath = _tmpFilePath!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.channelId = _tmpChannelId!!
        val _tmpMimeType: String?
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
        }
        _item.mimeType = _tmpMimeType!!
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize)
        _item.progress = _cursor.getInt(_cursorIndexOfProgress)
        _item.quality = _cursor.getInt(_cursorIndexOfQuality)
        _item.status = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpDrmKey: String?
        if (_cursor.isNull(_cursorIndexOfDrmKey)) {
          _tmpDrmKey = null
        } else {
          _tmpDrmKey = _cursor.getString(_cursorIndexOfDrmKey)
        }
        _item.drmKey = _tmpDrmKey!!
        val _tmpLicenseUrl: String?
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl)
        }
        _item.licenseUrl = _tmpLicenseUrl!!
        val _tmpAudioPath: String?
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath)
        }
        _item.audioPath = _tmpAudioPath!!
        val _tmpLocalPath: String?
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
        }
        _item.localPath = _tmpLocalPath!!
        val _tmpPosterUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
          _tmpPosterUrl = null
        } else {
          _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl)
        }
        _item.posterUrl = _tmpPosterUrl!!
        val _tmpSubtitleData: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleData)) {
          _tmpSubtitleData = null
        } else {
          _tmpSubtitleData = _cursor.getString(_cursorIndexOfSubtitleData)
        }
        _item.subtitleData = _tmpSubtitleData!!
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        val _tmpSubtitleUrl: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleUrl)) {
          _tmpSubtitleUrl = null
        } else {
          _tmpSubtitleUrl = _cursor.getString(_cursorIndexOfSubtitleUrl)
        }
        _item.subtitleUrl = _tmpSubtitleUrl!!
        val _tmpDownloadedBy: String?
        if (_cursor.isNull(_cursorIndexOfDownloadedBy)) {
          _tmpDownloadedBy = null
        } else {
          _tmpDownloadedBy = _cursor.getString(_cursorIndexOfDownloadedBy)
        }
        _item.downloadedBy = _tmpDownloadedBy!!
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        _item.language = _tmpLanguage!!
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Rows for the user with status 4.
   */
  override fun getCompletedDownloads(user_id: String): ArrayList<OfflineDownloadDetails> {
    val _sql: String = "SELECT * FROM OfflineDownloadDetails WHERE status = 4 AND user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfVideoTitle: Int = getColumnIndexOrThrow(_cursor, "video_title")
      val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
      val _cursorIndexOfVideoUrl: Int = getColumnIndexOrThrow(_cursor, "video_url")
      val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(_cursor, "mime_type")
      val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
      val _cursorIndexOfProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
      val _cursorIndexOfQuality: Int = getColumnIndexOrThrow(_cursor, "quality")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfDrmKey: Int = getColumnIndexOrThrow(_cursor, "drm_key")
      val _cursorIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_cursor, "license_url")
      val _cursorIndexOfAudioPath: Int = getColumnIndexOrThrow(_cursor, "swappedA_path")
      val _cursorIndexOfLocalPath: Int = getColumnIndexOrThrow(_cursor, "local_path")
      val _cursorIndexOfPosterUrl: Int = getColumnIndexOrThrow(_cursor, "poster_url")
      val _cursorIndexOfSubtitleData: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_data")
      val _cursorIndexOfRetryCount: Int =
        getColumnIndexOrThrow(_cursor, "retry_count")
      val _cursorIndexOfSubtitleUrl: Int =
        getColumnIndexOrThrow(_cursor, "subtitle_url")
      val _cursorIndexOfDownloadedBy: Int = getColumnIndexOrThrow(_cursor, "downloaded_by")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _result: ArrayList<OfflineDownloadDetails> = ArrayList<OfflineDownloadDetails>(_cursor.count)
      // One item per row. A NULL in a required column aborts the whole list.
      while (_cursor.moveToNext()) {
        val _item: OfflineDownloadDetails
        _item = OfflineDownloadDetails()
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        _item.videoId = _tmpVideoId!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _item.userId = _tmpUserId!!
        val _tmpVideoTitle: String?
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle)
        }
        _item.videoTitle = _tmpVideoTitle!!
        val _tmpThumbnailUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
        }
        _item.thumbnailUrl = _tmpThumbnailUrl!!
        val _tmpVideoUrl: String?
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl)
        }
        _item.videoUrl = _tmpVideoUrl!!
        val _tmpFilePath: String?
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
        }
        _item.filePath = _tmpFilePath!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.channelId = _tmpChannelId!!
        val _tmpMimeType: String?
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
        }
        _item.mimeType = _tmpMimeType!!
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize)
        _item.progress = _cursor.getInt(_cursorIndexOfProgress)
        _item.quality = _cursor.getInt(_cursorIndexOfQuality)
        _item.status = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpDrmKey: String?
        if (_cursor.isNull(_cursorIndexOfDrmKey)) {
          _tmpDrmKey = null
        } else {
          _tmpDrmKey = _cursor.getString(_cursorIndexOfDrmKey)
        }
        _item.drmKey = _tmpDrmKey!!
        val _tmpLicenseUrl: String?
        if (_cursor.isNull(_cursorIndexOfLicenseUrl)) {
          _tmpLicenseUrl = null
        } else {
          _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl)
        }
        _item.licenseUrl = _tmpLicenseUrl!!
        val _tmpAudioPath: String?
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath)
        }
        _item.audioPath = _tmpAudioPath!!
        val _tmpLocalPath: String?
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath)
        }
        _item.localPath = _tmpLocalPath!!
        val _tmpPosterUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterUrl)) {
          _tmpPosterUrl = null
        } else {
          _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl)
        }
        _item.posterUrl = _tmpPosterUrl!!
        val _tmpSubtitleData: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleData)) {
          _tmpSubtitleData = null
        } else {
          _tmpSubtitleData = _cursor.getString(_cursorIndexOfSubtitleData)
        }
        _item.subtitleData = _tmpSubtitleData!!
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount)
        val _tmpSubtitleUrl: String?
        if (_cursor.isNull(_cursorIndexOfSubtitleUrl)) {
          _tmpSubtitleUrl = null
        } else {
          _tmpSubtitleUrl = _cursor.getString(_cursorIndexOfSubtitleUrl)
        }
        _item.subtitleUrl = _tmpSubtitleUrl!!
        val _tmpDownloadedBy: String?
        if (_cursor.isNull(_cursorIndexOfDownloadedBy)) {
          _tmpDownloadedBy = null
        } else {
          _tmpDownloadedBy = _cursor.getString(_cursorIndexOfDownloadedBy)
        }
        _item.downloadedBy = _tmpDownloadedBy!!
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        _item.language = _tmpLanguage!!
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads only the local_path column for one video and user.
   */
  override fun getDownloadedFilePath(
    video_id: String,
    user_id: String,
  ): String? {
    val _sql: String = "SELECT local_path FROM OfflineDownloadDetails WHERE video_id = ? AND user_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex = 1
    if (video_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, video_id)
    }
    _argIndex = 2
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Null covers both "no matching row" and "row whose local_path is NULL"; the caller cannot
      // tell them apart.
      val _result: String?
      if (_cursor.moveToFirst()) {
        // Index 0 is safe because the SELECT lists exactly one column.
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getString(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
