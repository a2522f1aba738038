/*
 * Implements OfflineDownloadDao over a Room database, reading and writing OFFLINE_DOWNLOAD rows
 * keyed by a video and a user. Whole rows go in through the insertion adapter and are rewritten
 * through the update adapter. Single columns change, and rows are deleted, through the
 * SharedSQLiteStatement objects built once in init. Reads bind a pooled RoomSQLiteQuery, open a
 * cursor and copy each row into an OfflineDownloadDetails, using the same position pairing the
 * adapters bind with. The single-column writes acquire and bind their statement before opening a
 * transaction and release it after ending it. The whole-row writes acquire inside the transaction
 * instead.
 */
package com.calnenex.database.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.calnenex.database.entity.OfflineDownloadDetails

class OfflineDownloadDao_Impl(
  database: RoomDatabase,
) : OfflineDownloadDao {
  /**
   * Every query, statement and transaction in this class runs on this one database. The adapters
   * and statements are built on it too, so their executions on the same thread run inside any
   * transaction begun here.
   */
  val __db: RoomDatabase

  /**
   * Compiled whole-row insert; insertDownload acquires it, binds one entity and releases it by
   * hand inside its own transaction.
   */
  internal val insertionAdapter: OfflineDownloadInsertionAdapter

  /**
   * Compiled whole-row update keyed by video_id, used by updateDownload and, through that method,
   * by updateDownloadDetails.
   */
  internal val deletionOrUpdateAdapter: OfflineDownloadUpdateAdapter

  /**
   * Each SharedSQLiteStatement field caches one compiled statement for its method. While it is
   * held and not yet released, acquire hands out a freshly compiled statement instead, so every
   * acquire needs a matching release.
   */
  val progressStatement: SharedSQLiteStatement

  val statusStatement: SharedSQLiteStatement

  val accessStatement: SharedSQLiteStatement

  val deleteStatement: SharedSQLiteStatement

  /**
   * Builds each adapter and statement once, all on the same database, so every call on this DAO
   * reuses the same objects rather than creating them per call.
   */
  init {
    __db = database
    insertionAdapter = OfflineDownloadInsertionAdapter(database)
    deletionOrUpdateAdapter = OfflineDownloadUpdateAdapter(database)
    progressStatement = UpdateDownloadProgressStatement(database)
    statusStatement = UpdateDownloadStatusStatement(database)
    // Built but never used by any method.
    UpdateDownloadDetailsStatement(database)
    accessStatement = UpdateDownloadAccessStatement(database)
    deleteStatement = DeleteDownloadStatement(database)
  }

  /**
   * Inserts one whole row in its own transaction. The statement is acquired after beginTransaction
   * and released in the inner finally before endTransaction, so it is returned even when
   * executeInsert throws. That exception then skips setTransactionSuccessful, and endTransaction
   * rolls the insert back.
   */
  override fun insertDownload(download: OfflineDownloadDetails) {
    // This Room check throws if the blocking call is made while a suspending transaction holds the
    // database from another coroutine context.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _stmt = insertionAdapter.acquire()
      try {
        insertionAdapter.bind(_stmt, download)
        // Because the SQL is INSERT OR REPLACE, a row that collides with this one on a primary or
        // unique key is deleted and replaced rather than causing a failure. The row id that
        // executeInsert returns is dropped.
        _stmt.executeInsert()
      } finally {
        insertionAdapter.release(_stmt)
      }
      // This is reached only after the insert has run. endTransaction in the outer finally then
      // commits, or rolls back when an exception skipped this line.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Rewrites all 22 columns of the row whose video_id equals download.videoId, inside one
   * transaction. user_id takes no part in choosing the row. The changed-row count from
   * executeUpdateDelete is dropped, so no matching row is a silent no-op.
   */
  override fun updateDownload(download: OfflineDownloadDetails) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _stmt = deletionOrUpdateAdapter.acquire()
      try {
        deletionOrUpdateAdapter.bind(_stmt, download)
        _stmt.executeUpdateDelete()
      } finally {
        // Released in the inner finally before the transaction ends, as in insertDownload; the
        // adapter's cached statement must not be touched after this.
        deletionOrUpdateAdapter.release(_stmt)
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes `progress` (the percentage) through progressStatement. Parameters follow that SQL: the
   * value first, then video_id, then user_id.
   */
  override fun updateDownloadProgress(
    videoId: String?,
    progress: Int?,
    user_id: String?,
  ) {
    __db.assertNotSuspendingTransaction()
    // Acquired before the transaction and released only in the finally after endTransaction, so
    // the statement is held for the whole write and is returned even if the update throws.
    val _stmt = progressStatement.acquire()
    // A null progress binds SQL NULL, which clears the column rather than leaving it unchanged.
    if (progress == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindLong(1, progress.toLong())
    }
    // A null videoId or user_id binds NULL into the WHERE clause. Since video_id = NULL is never
    // true in SQL, the update then changes no row.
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
    // Even a single statement is wrapped in its own transaction. If this runs inside an outer
    // transaction on the same thread, it nests and commits only when the outer one does.
    __db.beginTransaction()
    try {
      // Example: videoId "v1", progress 40 and user_id "u1" run SET download_progress=40 WHERE
      // video_id='v1' AND user_id='u1', touching only the rows of that pair.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Release comes after endTransaction in the same finally, so the cached statement is freed
      // for the next caller on both success and failure.
      progressStatement.release(_stmt)
    }
  }

  /**
   * Writes `status` (the download state code) through statusStatement. Parameter order is the
   * value, then video_id, then user_id.
   */
  override fun updateDownloadStatus(
    videoId: String?,
    status: Int?,
    user_id: String?,
  ) {
    __db.assertNotSuspendingTransaction()
    // Follows the same acquire, bind, transaction and release sequence as updateDownloadProgress,
    // but on its own cached statement, so the two methods never hold the same statement object.
    val _stmt = statusStatement.acquire()
    // A null status stores NULL in download_status. The readers use getInt on that column without
    // a null check, so they then see getInt's value for NULL, which is 0 on Android's SQLite
    // cursors.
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
      // Example: status 2 for "v1" and "u1" sets download_status to 2 on that pair's rows. That
      // moves them into getCompletedDownloads("u1") and out of getDownloadingVideos("u1").
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      statusStatement.release(_stmt)
    }
  }

  /**
   * Sets video_allow to mediaAllow and video_monetization_type to the second argument on the rows
   * of one video and user. It uses the same acquire, bind, transaction and release order as the
   * other single-column writes.
   */
  override fun updateAllowedStatus(
    mediaAllow: String,
    video_monetization_type: String,
    videoId: String?,
    user_id: String?,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = accessStatement.acquire()
    // The two new values are non-null parameters, so they bind directly. Only the key parameters 3
    // and 4 need the null branch, and a null key matches no row.
    _stmt.bindString(1, mediaAllow)
    _stmt.bindString(2, video_monetization_type)
    if (videoId == null) {
      _stmt.bindNull(3)
    } else {
      _stmt.bindString(3, videoId)
    }
    if (user_id == null) {
      _stmt.bindNull(4)
    } else {
      _stmt.bindString(4, user_id)
    }
    __db.beginTransaction()
    try {
      // Example: arguments ("A", "B", "v1", "u1") run SET video_allow='A',
      // video_monetization_type='B' WHERE video_id='v1' AND user_id='u1'. How many rows changed is
      // not reported back.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      accessStatement.release(_stmt)
    }
  }

  /**
   * Stores fileId in localPath and filePath in filePath of the row for this video and user,
   * rewriting the row through updateDownload. No row, nothing changes.
   */
  override fun updateDownloadDetails(
    videoId: String?,
    fileId: String,
    filePath: String,
    user_id: String,
  ) {
    // The outer transaction makes the read and the rewrite one unit. The transaction that
    // updateDownload begins nests inside it, so nothing commits until the endTransaction below.
    __db.beginTransaction()
    try {
      // When the pair has no row, this returns early from inside try. The finally still ends the
      // transaction without setTransactionSuccessful, which rolls back nothing because nothing was
      // written.
      val download = getDownloadByVideoId(videoId, user_id) ?: return
      download.localPath = fileId
      download.filePath = filePath
      // Writes the whole row back, so every other field keeps the value just read. The update
      // matches on video_id alone.
      updateDownload(download)
      // Reached only when a row was found and rewritten; the commit itself happens at
      // endTransaction in the finally.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes the rows matching both videoId and user_id through the shared delete statement, in the
   * same order as the single-column updates. Deleting a pair that has no row changes nothing and
   * raises no error.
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
      // Example: ("v1", "u1") removes that pair's row, after which getDownloadByVideoId("v1",
      // "u1") returns null.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      deleteStatement.release(_stmt)
    }
  }

  /**
   * Returns every row whose user_id column equals user_id, except those with download_status 5.
   * Rows come in the order SQLite yields them, since the query has no ORDER BY. No match gives an
   * empty list, never null.
   */
  override fun getDownloadsByUser(user_id: String): ArrayList<OfflineDownloadDetails> {
    // Example: three rows for "u1" with download_status 0, 2 and 5 give a list of two entities.
    val _sql: String = "SELECT * FROM OFFLINE_DOWNLOAD WHERE user_id =? AND download_status!=5"
    // Borrows a pooled query object sized for one bound argument. The count must match the
    // placeholders in the SQL, and release in the finally returns the object to the pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // _argIndex is the 1-based placeholder being bound; with one argument it stays 1.
    var _argIndex = 1
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    // Opens the cursor. Everything after this sits inside try, so the cursor and the pooled query
    // are released even if mapping throws.
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Column positions are looked up by name once per query rather than assumed from SELECT *,
      // so the table's column order does not matter. A missing column throws
      // IllegalArgumentException before any row is read.
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfVideoSlug: Int = getColumnIndexOrThrow(_cursor, "video_slug")
      val _cursorIndexOfVideoCode: Int = getColumnIndexOrThrow(_cursor, "video_code")
      val _cursorIndexOfVideoName: Int = getColumnIndexOrThrow(_cursor, "video_name")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEncriptedUrl: Int = getColumnIndexOrThrow(_cursor, "encripted_url")
      val _cursorIndexOfDownloadQualityName: Int = getColumnIndexOrThrow(_cursor, "download_quality_name")
      val _cursorIndexOfVideoResolution: Int = getColumnIndexOrThrow(_cursor, "video_resolution")
      val _cursorIndexOfVideoSize: Int = getColumnIndexOrThrow(_cursor, "video_size")
      val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
      val _cursorIndexOfDownloadProgress: Int = getColumnIndexOrThrow(_cursor, "download_progress")
      val _cursorIndexOfVideoType: Int = getColumnIndexOrThrow(_cursor, "video_type")
      val _cursorIndexOfAccessPeriod: Int = getColumnIndexOrThrow(_cursor, "access_period")
      val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channel_name")
      val _cursorIndexOfChannelSlug: Int = getColumnIndexOrThrow(_cursor, "channel_slug")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfPosterImageUrl: Int = getColumnIndexOrThrow(_cursor, "poster_image_url")
      val _cursorIndexOfDownloadingQualityList: Int =
        getColumnIndexOrThrow(_cursor, "downloading_quality_list")
      val _cursorIndexOfDownloadQualitySelectedPosition: Int =
        getColumnIndexOrThrow(_cursor, "download_quality_selected_position")
      val _cursorIndexOfVideoMonetizationType: Int =
        getColumnIndexOrThrow(_cursor, "video_monetization_type")
      val _cursorIndexOfVideoAvailable: Int = getColumnIndexOrThrow(_cursor, "video_available")
      val _cursorIndexOfVideoAllow: Int = getColumnIndexOrThrow(_cursor, "video_allow")
      // Capacity is the cursor's row count, so the list never has to grow while rows are appended.
      val _result: ArrayList<OfflineDownloadDetails> = ArrayList<OfflineDownloadDetails>(_cursor.count)
      // The cursor starts before the first row, so each pass maps exactly one row, and an empty
      // result skips the loop.
      while (_cursor.moveToNext()) {
        val _item: OfflineDownloadDetails
        _item = OfflineDownloadDetails()
        // Each text column reads as null when it is SQL NULL and is then forced non-null with !!.
        // A NULL in any of these columns therefore throws for the whole call, and the finally
        // still closes the cursor.
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        // Each column goes into the entity field that the adapters bind at the same position, so a
        // row written by insertDownload reads back field for field; for example, video_id goes
        // into videoId.
        _item.videoId = _tmpVideoId!!
        val _tmpVideoSlug: String?
        if (_cursor.isNull(_cursorIndexOfVideoSlug)) {
          _tmpVideoSlug = null
        } else {
          _tmpVideoSlug = _cursor.getString(_cursorIndexOfVideoSlug)
        }
        _item.userId = _tmpVideoSlug!!
        val _tmpVideoCode: String?
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode)
        }
        _item.videoTitle = _tmpVideoCode!!
        val _tmpVideoName: String?
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName)
        }
        _item.thumbnailUrl = _tmpVideoName!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _item.videoUrl = _tmpUserId!!
        val _tmpEncriptedUrl: String?
        if (_cursor.isNull(_cursorIndexOfEncriptedUrl)) {
          _tmpEncriptedUrl = null
        } else {
          _tmpEncriptedUrl = _cursor.getString(_cursorIndexOfEncriptedUrl)
        }
        _item.filePath = _tmpEncriptedUrl!!
        val _tmpDownloadQualityName: String?
        if (_cursor.isNull(_cursorIndexOfDownloadQualityName)) {
          _tmpDownloadQualityName = null
        } else {
          _tmpDownloadQualityName = _cursor.getString(_cursorIndexOfDownloadQualityName)
        }
        _item.channelId = _tmpDownloadQualityName!!
        val _tmpVideoResolution: String?
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution)
        }
        _item.mimeType = _tmpVideoResolution!!
        // The numeric columns are read with getLong or getInt and no isNull check. A NULL there
        // comes back as the cursor's conversion, 0 on Android's SQLite cursors, instead of
        // failing.
        _item.totalSize = _cursor.getLong(_cursorIndexOfVideoSize)
        _item.progress = _cursor.getInt(_cursorIndexOfDownloadStatus)
        _item.quality = _cursor.getInt(_cursorIndexOfDownloadProgress)
        _item.status = _cursor.getInt(_cursorIndexOfVideoType)
        val _tmpAccessPeriod: String?
        if (_cursor.isNull(_cursorIndexOfAccessPeriod)) {
          _tmpAccessPeriod = null
        } else {
          _tmpAccessPeriod = _cursor.getString(_cursorIndexOfAccessPeriod)
        }
        _item.drmKey = _tmpAccessPeriod!!
        val _tmpChannelName: String?
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
        }
        // licenseUrl, audioPath, localPath, posterUrl, subtitleUrl and language are NOT NULL
        // columns too, read with !! like the others.
        _item.licenseUrl = _tmpChannelName!!
        val _tmpChannelSlug: String?
        if (_cursor.isNull(_cursorIndexOfChannelSlug)) {
          _tmpChannelSlug = null
        } else {
          _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug)
        }
        _item.audioPath = _tmpChannelSlug!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.localPath = _tmpChannelId!!
        val _tmpPosterImageUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterImageUrl)) {
          _tmpPosterImageUrl = null
        } else {
          _tmpPosterImageUrl = _cursor.getString(_cursorIndexOfPosterImageUrl)
        }
        _item.posterUrl = _tmpPosterImageUrl!!
        val _tmpDownloadingQualityList: String?
        if (_cursor.isNull(_cursorIndexOfDownloadingQualityList)) {
          _tmpDownloadingQualityList = null
        } else {
          _tmpDownloadingQualityList = _cursor.getString(_cursorIndexOfDownloadingQualityList)
        }
        _item.subtitleData = _tmpDownloadingQualityList!!
        _item.retryCount = _cursor.getInt(_cursorIndexOfDownloadQualitySelectedPosition)
        val _tmpVideoMonetizationType: String?
        if (_cursor.isNull(_cursorIndexOfVideoMonetizationType)) {
          _tmpVideoMonetizationType = null
        } else {
          _tmpVideoMonetizationType = _cursor.getString(_cursorIndexOfVideoMonetizationType)
        }
        _item.subtitleUrl = _tmpVideoMonetizationType!!
        val _tmpVideoAvailable: String?
        if (_cursor.isNull(_cursorIndexOfVideoAvailable)) {
          _tmpVideoAvailable = null
        } else {
          _tmpVideoAvailable = _cursor.getString(_cursorIndexOfVideoAvailable)
        }
        _item.downloadedBy = _tmpVideoAvailable!!
        val _tmpVideoAllow: String?
        if (_cursor.isNull(_cursorIndexOfVideoAllow)) {
          _tmpVideoAllow = null
        } else {
          _tmpVideoAllow = _cursor.getString(_cursorIndexOfVideoAllow)
        }
        _item.language = _tmpVideoAllow!!
        _result.add(_item)
      }
      // The list is returned from inside try, and the finally below still closes the cursor and
      // releases the query before the caller receives it.
      return _result
    } finally {
      // The cursor is closed before the query is released. Both happen on success, on a throw from
      // !!, and on a missing column.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Looks up one row by its video_slug and user_id columns and maps it with the same
   * column-to-field rules as getDownloadsByUser. Returns null when no row matches.
   */
  override fun getDownloadDetails(
    video_slug: String,
    user_id: String,
  ): OfflineDownloadDetails? {
    val _sql: String = "SELECT * FROM OFFLINE_DOWNLOAD WHERE video_slug= ? AND user_id=?"
    // There are two placeholders, so the pooled query is acquired for two arguments and _argIndex
    // steps from 1 to 2 in their SQL order.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex = 1
    if (video_slug == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, video_slug)
    }
    // Placeholders are numbered from 1 in the order they appear: 1 is video_slug and 2 is user_id.
    _argIndex = 2
    if (user_id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, user_id)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = __db.query(_statement)
    try {
      // Indexes are resolved even when the cursor holds no rows, so a missing column throws before
      // moveToFirst chooses between an entity and null.
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfVideoSlug: Int = getColumnIndexOrThrow(_cursor, "video_slug")
      val _cursorIndexOfVideoCode: Int = getColumnIndexOrThrow(_cursor, "video_code")
      val _cursorIndexOfVideoName: Int = getColumnIndexOrThrow(_cursor, "video_name")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEncriptedUrl: Int = getColumnIndexOrThrow(_cursor, "encripted_url")
      val _cursorIndexOfDownloadQualityName: Int = getColumnIndexOrThrow(_cursor, "download_quality_name")
      val _cursorIndexOfVideoResolution: Int = getColumnIndexOrThrow(_cursor, "video_resolution")
      val _cursorIndexOfVideoSize: Int = getColumnIndexOrThrow(_cursor, "video_size")
      val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
      val _cursorIndexOfDownloadProgress: Int = getColumnIndexOrThrow(_cursor, "download_progress")
      val _cursorIndexOfVideoType: Int = getColumnIndexOrThrow(_cursor, "video_type")
      val _cursorIndexOfAccessPeriod: Int = getColumnIndexOrThrow(_cursor, "access_period")
      val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channel_name")
      val _cursorIndexOfChannelSlug: Int = getColumnIndexOrThrow(_cursor, "channel_slug")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfPosterImageUrl: Int = getColumnIndexOrThrow(_cursor, "poster_image_url")
      val _cursorIndexOfDownloadingQualityList: Int =
        getColumnIndexOrThrow(_cursor, "downloading_quality_list")
      val _cursorIndexOfDownloadQualitySelectedPosition: Int =
        getColumnIndexOrThrow(_cursor, "download_quality_selected_position")
      val _cursorIndexOfVideoMonetizationType: Int =
        getColumnIndexOrThrow(_cursor, "video_monetization_type")
      val _cursorIndexOfVideoAvailable: Int = getColumnIndexOrThrow(_cursor, "video_available")
      val _cursorIndexOfVideoAllow: Int = getColumnIndexOrThrow(_cursor, "video_allow")
      val _result: OfflineDownloadDetails?
      if (_cursor.moveToFirst()) {
        _result = OfflineDownloadDetails()
        val _tmpVideoId: String?
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId)
        }
        // As in the list readers, a NULL text column throws here rather than producing a partly
        // filled result.
        _result.videoId = _tmpVideoId!!
        val _tmpVideoSlug: String?
        if (_cursor.isNull(_cursorIndexOfVideoSlug)) {
          _tmpVideoSlug = null
        } else {
          _tmpVideoSlug = _cursor.getString(_cursorIndexOfVideoSlug)
        }
        _result.userId = _tmpVideoSlug!!
        val _tmpVideoCode: String?
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode)
        }
        _result.videoTitle = _tmpVideoCode!!
        val _tmpVideoName: String?
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName)
        }
        _result.thumbnailUrl = _tmpVideoName!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _result.videoUrl = _tmpUserId!!
        val _tmpEncriptedUrl: String?
        if (_cursor.isNull(_cursorIndexOfEncriptedUrl)) {
          _tmpEncriptedUrl = null
        } else {
          _tmpEncriptedUrl = _cursor.getString(_cursorIndexOfEncriptedUrl)
        }
        _result.filePath = _tmpEncriptedUrl!!
        val _tmpDownloadQualityName: String?
        if (_cursor.isNull(_cursorIndexOfDownloadQualityName)) {
          _tmpDownloadQualityName = null
        } else {
          _tmpDownloadQualityName = _cursor.getString(_cursorIndexOfDownloadQualityName)
        }
        _result.channelId = _tmpDownloadQualityName!!
        val _tmpVideoResolution: String?
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution)
        }
        _result.mimeType = _tmpVideoResolution!!
        _result.totalSize = _cursor.getLong(_cursorIndexOfVideoSize)
        _result.progress = _cursor.getInt(_cursorIndexOfDownloadStatus)
        _result.quality = _cursor.getInt(_cursorIndexOfDownloadProgress)
        _result.status = _cursor.getInt(_cursorIndexOfVideoType)
        val _tmpAccessPeriod: String?
        if (_cursor.isNull(_cursorIndexOfAccessPeriod)) {
          _tmpAccessPeriod = null
        } else {
          _tmpAccessPeriod = _cursor.getString(_cursorIndexOfAccessPeriod)
        }
        _result.drmKey = _tmpAccessPeriod!!
        val _tmpChannelName: String?
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
        }
        _result.licenseUrl = _tmpChannelName!!
        val _tmpChannelSlug: String?
        if (_cursor.isNull(_cursorIndexOfChannelSlug)) {
          _tmpChannelSlug = null
        } else {
          _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug)
        }
        _result.audioPath = _tmpChannelSlug!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _result.localPath = _tmpChannelId!!
        val _tmpPosterImageUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterImageUrl)) {
          _tmpPosterImageUrl = null
        } else {
          _tmpPosterImageUrl = _cursor.getString(_cursorIndexOfPosterImageUrl)
        }
        _result.posterUrl = _tmpPosterImageUrl!!
        val _tmpDownloadingQualityList: String?
        if (_cursor.isNull(_cursorIndexOfDownloadingQualityList)) {
          _tmpDownloadingQualityList = null
        } else {
          _tmpDownloadingQualityList = _cursor.getString(_cursorIndexOfDownloadingQualityList)
        }
        _result.subtitleData = _tmpDownloadingQualityList!!
        _result.retryCount = _cursor.getInt(_cursorIndexOfDownloadQualitySelectedPosition)
        val _tmpVideoMonetizationType: String?
        if (_cursor.isNull(_cursorIndexOfVideoMonetizationType)) {
          _tmpVideoMonetizationType = null
        } else {
          _tmpVideoMonetizationType = _cursor.getString(_cursorIndexOfVideoMonetizationType)
        }
        _result.subtitleUrl = _tmpVideoMonetizationType!!
        val _tmpVideoAvailable: String?
        if (_cursor.isNull(_cursorIndexOfVideoAvailable)) {
          _tmpVideoAvailable = null
        } else {
          _tmpVideoAvailable = _cursor.getString(_cursorIndexOfVideoAvailable)
        }
        _result.downloadedBy = _tmpVideoAvailable!!
        val _tmpVideoAllow: String?
        if (_cursor.isNull(_cursorIndexOfVideoAllow)) {
          _tmpVideoAllow = null
        } else {
          _tmpVideoAllow = _cursor.getString(_cursorIndexOfVideoAllow)
        }
        _result.language = _tmpVideoAllow!!
      } else {
        // No row matched; this includes the case where either argument bound NULL, since NULL
        // never satisfies = in SQL.
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Performs the same single-row lookup as getDownloadDetails, but keyed on the video_id column;
   * updateDownloadDetails uses it to fetch the row it rewrites. The parameters are nullable, and a
   * null one binds NULL, so the result is then null.
   */
  override fun getDownloadByVideoId(
    video_id: String?,
    user_id: String?,
  ): OfflineDownloadDetails? {
    val _sql: String = "SELECT * FROM OFFLINE_DOWNLOAD WHERE video_id= ? AND user_id=?"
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
      val _cursorIndexOfVideoSlug: Int = getColumnIndexOrThrow(_cursor, "video_slug")
      val _cursorIndexOfVideoCode: Int = getColumnIndexOrThrow(_cursor, "video_code")
      val _cursorIndexOfVideoName: Int = getColumnIndexOrThrow(_cursor, "video_name")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEncriptedUrl: Int = getColumnIndexOrThrow(_cursor, "encripted_url")
      val _cursorIndexOfDownloadQualityName: Int = getColumnIndexOrThrow(_cursor, "download_quality_name")
      val _cursorIndexOfVideoResolution: Int = getColumnIndexOrThrow(_cursor, "video_resolution")
      val _cursorIndexOfVideoSize: Int = getColumnIndexOrThrow(_cursor, "video_size")
      val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
      val _cursorIndexOfDownloadProgress: Int = getColumnIndexOrThrow(_cursor, "download_progress")
      val _cursorIndexOfVideoType: Int = getColumnIndexOrThrow(_cursor, "video_type")
      val _cursorIndexOfAccessPeriod: Int = getColumnIndexOrThrow(_cursor, "access_period")
      val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channel_name")
      val _cursorIndexOfChannelSlug: Int = getColumnIndexOrThrow(_cursor, "channel_slug")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfPosterImageUrl: Int = getColumnIndexOrThrow(_cursor, "poster_image_url")
      val _cursorIndexOfDownloadingQualityList: Int =
        getColumnIndexOrThrow(_cursor, "downloading_quality_list")
      val _cursorIndexOfDownloadQualitySelectedPosition: Int =
        getColumnIndexOrThrow(_cursor, "download_quality_selected_position")
      val _cursorIndexOfVideoMonetizationType: Int =
        getColumnIndexOrThrow(_cursor, "video_monetization_type")
      val _cursorIndexOfVideoAvailable: Int = getColumnIndexOrThrow(_cursor, "video_available")
      val _cursorIndexOfVideoAllow: Int = getColumnIndexOrThrow(_cursor, "video_allow")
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
        val _tmpVideoSlug: String?
        if (_cursor.isNull(_cursorIndexOfVideoSlug)) {
          _tmpVideoSlug = null
        } else {
          _tmpVideoSlug = _cursor.getString(_cursorIndexOfVideoSlug)
        }
        _result.userId = _tmpVideoSlug!!
        val _tmpVideoCode: String?
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode)
        }
        _result.videoTitle = _tmpVideoCode!!
        val _tmpVideoName: String?
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName)
        }
        _result.thumbnailUrl = _tmpVideoName!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _result.videoUrl = _tmpUserId!!
        val _tmpEncriptedUrl: String?
        if (_cursor.isNull(_cursorIndexOfEncriptedUrl)) {
          _tmpEncriptedUrl = null
        } else {
          _tmpEncriptedUrl = _cursor.getString(_cursorIndexOfEncriptedUrl)
        }
        _result.filePath = _tmpEncriptedUrl!!
        val _tmpDownloadQualityName: String?
        if (_cursor.isNull(_cursorIndexOfDownloadQualityName)) {
          _tmpDownloadQualityName = null
        } else {
          _tmpDownloadQualityName = _cursor.getString(_cursorIndexOfDownloadQualityName)
        }
        _result.channelId = _tmpDownloadQualityName!!
        val _tmpVideoResolution: String?
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution)
        }
        _result.mimeType = _tmpVideoResolution!!
        _result.totalSize = _cursor.getLong(_cursorIndexOfVideoSize)
        _result.progress = _cursor.getInt(_cursorIndexOfDownloadStatus)
        _result.quality = _cursor.getInt(_cursorIndexOfDownloadProgress)
        _result.status = _cursor.getInt(_cursorIndexOfVideoType)
        val _tmpAccessPeriod: String?
        if (_cursor.isNull(_cursorIndexOfAccessPeriod)) {
          _tmpAccessPeriod = null
        } else {
          _tmpAccessPeriod = _cursor.getString(_cursorIndexOfAccessPeriod)
        }
        _result.drmKey = _tmpAccessPeriod!!
        val _tmpChannelName: String?
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
        }
        _result.licenseUrl = _tmpChannelName!!
        val _tmpChannelSlug: String?
        if (_cursor.isNull(_cursorIndexOfChannelSlug)) {
          _tmpChannelSlug = null
        } else {
          _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug)
        }
        _result.audioPath = _tmpChannelSlug!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _result.localPath = _tmpChannelId!!
        val _tmpPosterImageUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterImageUrl)) {
          _tmpPosterImageUrl = null
        } else {
          _tmpPosterImageUrl = _cursor.getString(_cursorIndexOfPosterImageUrl)
        }
        _result.posterUrl = _tmpPosterImageUrl!!
        val _tmpDownloadingQualityList: String?
        if (_cursor.isNull(_cursorIndexOfDownloadingQualityList)) {
          _tmpDownloadingQualityList = null
        } else {
          _tmpDownloadingQualityList = _cursor.getString(_cursorIndexOfDownloadingQualityList)
        }
        _result.subtitleData = _tmpDownloadingQualityList!!
        _result.retryCount = _cursor.getInt(_cursorIndexOfDownloadQualitySelectedPosition)
        val _tmpVideoMonetizationType: String?
        if (_cursor.isNull(_cursorIndexOfVideoMonetizationType)) {
          _tmpVideoMonetizationType = null
        } else {
          _tmpVideoMonetizationType = _cursor.getString(_cursorIndexOfVideoMonetizationType)
        }
        _result.subtitleUrl = _tmpVideoMonetizationType!!
        val _tmpVideoAvailable: String?
        if (_cursor.isNull(_cursorIndexOfVideoAvailable)) {
          _tmpVideoAvailable = null
        } else {
          _tmpVideoAvailable = _cursor.getString(_cursorIndexOfVideoAvailable)
        }
        _result.downloadedBy = _tmpVideoAvailable!!
        val _tmpVideoAllow: String?
        if (_cursor.isNull(_cursorIndexOfVideoAllow)) {
          _tmpVideoAllow = null
        } else {
          _tmpVideoAllow = _cursor.getString(_cursorIndexOfVideoAllow)
        }
        _result.language = _tmpVideoAllow!!
      } else {
        _result = null
      }
      // This is either a fully mapped entity or null, and the finally closes the cursor before
      // either value reaches the caller.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists the user's rows whose download_status is 0, built row by row exactly as
   * getDownloadsByUser does. The result is an empty list when there are none.
   */
  override fun getDownloadingVideos(user_id: String): ArrayList<OfflineDownloadDetails> {
    // The status is a literal in the SQL, so only user_id is bound and the query takes one
    // argument. With the three example rows at status 0, 2 and 5, only the status-0 row is
    // returned.
    val _sql: String = "SELECT * FROM OFFLINE_DOWNLOAD WHERE download_status= 0 AND user_id=?"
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
      // This is the same mapping block as getDownloadsByUser. A change to the table's columns or
      // to the adapters' bind order has to be made alike in all five readers and both adapters.
      val _cursorIndexOfVideoId: Int = getColumnIndexOrThrow(_cursor, "video_id")
      val _cursorIndexOfVideoSlug: Int = getColumnIndexOrThrow(_cursor, "video_slug")
      val _cursorIndexOfVideoCode: Int = getColumnIndexOrThrow(_cursor, "video_code")
      val _cursorIndexOfVideoName: Int = getColumnIndexOrThrow(_cursor, "video_name")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEncriptedUrl: Int = getColumnIndexOrThrow(_cursor, "encripted_url")
      val _cursorIndexOfDownloadQualityName: Int = getColumnIndexOrThrow(_cursor, "download_quality_name")
      val _cursorIndexOfVideoResolution: Int = getColumnIndexOrThrow(_cursor, "video_resolution")
      val _cursorIndexOfVideoSize: Int = getColumnIndexOrThrow(_cursor, "video_size")
      val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
      val _cursorIndexOfDownloadProgress: Int = getColumnIndexOrThrow(_cursor, "download_progress")
      val _cursorIndexOfVideoType: Int = getColumnIndexOrThrow(_cursor, "video_type")
      val _cursorIndexOfAccessPeriod: Int = getColumnIndexOrThrow(_cursor, "access_period")
      val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channel_name")
      val _cursorIndexOfChannelSlug: Int = getColumnIndexOrThrow(_cursor, "channel_slug")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfPosterImageUrl: Int = getColumnIndexOrThrow(_cursor, "poster_image_url")
      val _cursorIndexOfDownloadingQualityList: Int =
        getColumnIndexOrThrow(_cursor, "downloading_quality_list")
      val _cursorIndexOfDownloadQualitySelectedPosition: Int =
        getColumnIndexOrThrow(_cursor, "download_quality_selected_position")
      val _cursorIndexOfVideoMonetizationType: Int =
        getColumnIndexOrThrow(_cursor, "video_monetization_type")
      val _cursorIndexOfVideoAvailable: Int = getColumnIndexOrThrow(_cursor, "video_available")
      val _cursorIndexOfVideoAllow: Int = getColumnIndexOrThrow(_cursor, "video_allow")
      val _result: ArrayList<OfflineDownloadDetails> = ArrayList<OfflineDownloadDetails>(_cursor.count)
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
        val _tmpVideoSlug: String?
        if (_cursor.isNull(_cursorIndexOfVideoSlug)) {
          _tmpVideoSlug = null
        } else {
          _tmpVideoSlug = _cursor.getString(_cursorIndexOfVideoSlug)
        }
        _item.userId = _tmpVideoSlug!!
        val _tmpVideoCode: String?
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode)
        }
        _item.videoTitle = _tmpVideoCode!!
        val _tmpVideoName: String?
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName)
        }
        _item.thumbnailUrl = _tmpVideoName!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _item.videoUrl = _tmpUserId!!
        val _tmpEncriptedUrl: String?
        if (_cursor.isNull(_cursorIndexOfEncriptedUrl)) {
          _tmpEncriptedUrl = null
        } else {
          _tmpEncriptedUrl = _cursor.getString(_cursorIndexOfEncriptedUrl)
        }
        _item.filePath = _tmpEncriptedUrl!!
        val _tmpDownloadQualityName: String?
        if (_cursor.isNull(_cursorIndexOfDownloadQualityName)) {
          _tmpDownloadQualityName = null
        } else {
          _tmpDownloadQualityName = _cursor.getString(_cursorIndexOfDownloadQualityName)
        }
        _item.channelId = _tmpDownloadQualityName!!
        val _tmpVideoResolution: String?
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution)
        }
        _item.mimeType = _tmpVideoResolution!!
        _item.totalSize = _cursor.getLong(_cursorIndexOfVideoSize)
        _item.progress = _cursor.getInt(_cursorIndexOfDownloadStatus)
        _item.quality = _cursor.getInt(_cursorIndexOfDownloadProgress)
        _item.status = _cursor.getInt(_cursorIndexOfVideoType)
        val _tmpAccessPeriod: String?
        if (_cursor.isNull(_cursorIndexOfAccessPeriod)) {
          _tmpAccessPeriod = null
        } else {
          _tmpAccessPeriod = _cursor.getString(_cursorIndexOfAccessPeriod)
        }
        _item.drmKey = _tmpAccessPeriod!!
        val _tmpChannelName: String?
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
        }
        _item.licenseUrl = _tmpChannelName!!
        val _tmpChannelSlug: String?
        if (_cursor.isNull(_cursorIndexOfChannelSlug)) {
          _tmpChannelSlug = null
        } else {
          _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug)
        }
        _item.audioPath = _tmpChannelSlug!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.localPath = _tmpChannelId!!
        val _tmpPosterImageUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterImageUrl)) {
          _tmpPosterImageUrl = null
        } else {
          _tmpPosterImageUrl = _cursor.getString(_cursorIndexOfPosterImageUrl)
        }
        _item.posterUrl = _tmpPosterImageUrl!!
        val _tmpDownloadingQualityList: String?
        if (_cursor.isNull(_cursorIndexOfDownloadingQualityList)) {
          _tmpDownloadingQualityList = null
        } else {
          _tmpDownloadingQualityList = _cursor.getString(_cursorIndexOfDownloadingQualityList)
        }
        _item.subtitleData = _tmpDownloadingQualityList!!
        _item.retryCount = _cursor.getInt(_cursorIndexOfDownloadQualitySelectedPosition)
        val _tmpVideoMonetizationType: String?
        if (_cursor.isNull(_cursorIndexOfVideoMonetizationType)) {
          _tmpVideoMonetizationType = null
        } else {
          _tmpVideoMonetizationType = _cursor.getString(_cursorIndexOfVideoMonetizationType)
        }
        _item.subtitleUrl = _tmpVideoMonetizationType!!
        val _tmpVideoAvailable: String?
        if (_cursor.isNull(_cursorIndexOfVideoAvailable)) {
          _tmpVideoAvailable = null
        } else {
          _tmpVideoAvailable = _cursor.getString(_cursorIndexOfVideoAvailable)
        }
        _item.downloadedBy = _tmpVideoAvailable!!
        val _tmpVideoAllow: String?
        if (_cursor.isNull(_cursorIndexOfVideoAllow)) {
          _tmpVideoAllow = null
        } else {
          _tmpVideoAllow = _cursor.getString(_cursorIndexOfVideoAllow)
        }
        _item.language = _tmpVideoAllow!!
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Lists the user's rows whose download_status is 2, with the same mapping and cleanup as the
   * other list queries. A row enters this result once its download_status becomes 2, for example
   * through updateDownloadStatus.
   */
  override fun getCompletedDownloads(user_id: String): ArrayList<OfflineDownloadDetails> {
    val _sql: String = "SELECT * FROM OFFLINE_DOWNLOAD WHERE download_status= 2 AND user_id=?"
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
      val _cursorIndexOfVideoSlug: Int = getColumnIndexOrThrow(_cursor, "video_slug")
      val _cursorIndexOfVideoCode: Int = getColumnIndexOrThrow(_cursor, "video_code")
      val _cursorIndexOfVideoName: Int = getColumnIndexOrThrow(_cursor, "video_name")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfEncriptedUrl: Int = getColumnIndexOrThrow(_cursor, "encripted_url")
      val _cursorIndexOfDownloadQualityName: Int = getColumnIndexOrThrow(_cursor, "download_quality_name")
      val _cursorIndexOfVideoResolution: Int = getColumnIndexOrThrow(_cursor, "video_resolution")
      val _cursorIndexOfVideoSize: Int = getColumnIndexOrThrow(_cursor, "video_size")
      val _cursorIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_cursor, "download_status")
      val _cursorIndexOfDownloadProgress: Int = getColumnIndexOrThrow(_cursor, "download_progress")
      val _cursorIndexOfVideoType: Int = getColumnIndexOrThrow(_cursor, "video_type")
      val _cursorIndexOfAccessPeriod: Int = getColumnIndexOrThrow(_cursor, "access_period")
      val _cursorIndexOfChannelName: Int = getColumnIndexOrThrow(_cursor, "channel_name")
      val _cursorIndexOfChannelSlug: Int = getColumnIndexOrThrow(_cursor, "channel_slug")
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, "channel_id")
      val _cursorIndexOfPosterImageUrl: Int = getColumnIndexOrThrow(_cursor, "poster_image_url")
      val _cursorIndexOfDownloadingQualityList: Int =
        getColumnIndexOrThrow(_cursor, "downloading_quality_list")
      val _cursorIndexOfDownloadQualitySelectedPosition: Int =
        getColumnIndexOrThrow(_cursor, "download_quality_selected_position")
      val _cursorIndexOfVideoMonetizationType: Int =
        getColumnIndexOrThrow(_cursor, "video_monetization_type")
      val _cursorIndexOfVideoAvailable: Int = getColumnIndexOrThrow(_cursor, "video_available")
      val _cursorIndexOfVideoAllow: Int = getColumnIndexOrThrow(_cursor, "video_allow")
      // Sized from the cursor's count, which here is the number of the user's rows at status 2.
      val _result: ArrayList<OfflineDownloadDetails> = ArrayList<OfflineDownloadDetails>(_cursor.count)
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
        val _tmpVideoSlug: String?
        if (_cursor.isNull(_cursorIndexOfVideoSlug)) {
          _tmpVideoSlug = null
        } else {
          _tmpVideoSlug = _cursor.getString(_cursorIndexOfVideoSlug)
        }
        _item.userId = _tmpVideoSlug!!
        val _tmpVideoCode: String?
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode)
        }
        _item.videoTitle = _tmpVideoCode!!
        val _tmpVideoName: String?
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName)
        }
        _item.thumbnailUrl = _tmpVideoName!!
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        _item.videoUrl = _tmpUserId!!
        val _tmpEncriptedUrl: String?
        if (_cursor.isNull(_cursorIndexOfEncriptedUrl)) {
          _tmpEncriptedUrl = null
        } else {
          _tmpEncriptedUrl = _cursor.getString(_cursorIndexOfEncriptedUrl)
        }
        _item.filePath = _tmpEncriptedUrl!!
        val _tmpDownloadQualityName: String?
        if (_cursor.isNull(_cursorIndexOfDownloadQualityName)) {
          _tmpDownloadQualityName = null
        } else {
          _tmpDownloadQualityName = _cursor.getString(_cursorIndexOfDownloadQualityName)
        }
        _item.channelId = _tmpDownloadQualityName!!
        val _tmpVideoResolution: String?
        if (_cursor.isNull(_cursorIndexOfVideoResolution)) {
          _tmpVideoResolution = null
        } else {
          _tmpVideoResolution = _cursor.getString(_cursorIndexOfVideoResolution)
        }
        _item.mimeType = _tmpVideoResolution!!
        _item.totalSize = _cursor.getLong(_cursorIndexOfVideoSize)
        _item.progress = _cursor.getInt(_cursorIndexOfDownloadStatus)
        _item.quality = _cursor.getInt(_cursorIndexOfDownloadProgress)
        _item.status = _cursor.getInt(_cursorIndexOfVideoType)
        val _tmpAccessPeriod: String?
        if (_cursor.isNull(_cursorIndexOfAccessPeriod)) {
          _tmpAccessPeriod = null
        } else {
          _tmpAccessPeriod = _cursor.getString(_cursorIndexOfAccessPeriod)
        }
        _item.drmKey = _tmpAccessPeriod!!
        val _tmpChannelName: String?
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _tmpChannelName = null
        } else {
          _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName)
        }
        _item.licenseUrl = _tmpChannelName!!
        val _tmpChannelSlug: String?
        if (_cursor.isNull(_cursorIndexOfChannelSlug)) {
          _tmpChannelSlug = null
        } else {
          _tmpChannelSlug = _cursor.getString(_cursorIndexOfChannelSlug)
        }
        _item.audioPath = _tmpChannelSlug!!
        val _tmpChannelId: String?
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        }
        _item.localPath = _tmpChannelId!!
        val _tmpPosterImageUrl: String?
        if (_cursor.isNull(_cursorIndexOfPosterImageUrl)) {
          _tmpPosterImageUrl = null
        } else {
          _tmpPosterImageUrl = _cursor.getString(_cursorIndexOfPosterImageUrl)
        }
        _item.posterUrl = _tmpPosterImageUrl!!
        val _tmpDownloadingQualityList: String?
        if (_cursor.isNull(_cursorIndexOfDownloadingQualityList)) {
          _tmpDownloadingQualityList = null
        } else {
          _tmpDownloadingQualityList = _cursor.getString(_cursorIndexOfDownloadingQualityList)
        }
        _item.subtitleData = _tmpDownloadingQualityList!!
        _item.retryCount = _cursor.getInt(_cursorIndexOfDownloadQualitySelectedPosition)
        val _tmpVideoMonetizationType: String?
        if (_cursor.isNull(_cursorIndexOfVideoMonetizationType)) {
          _tmpVideoMonetizationType = null
        } else {
          _tmpVideoMonetizationType = _cursor.getString(_cursorIndexOfVideoMonetizationType)
        }
        _item.subtitleUrl = _tmpVideoMonetizationType!!
        val _tmpVideoAvailable: String?
        if (_cursor.isNull(_cursorIndexOfVideoAvailable)) {
          _tmpVideoAvailable = null
        } else {
          _tmpVideoAvailable = _cursor.getString(_cursorIndexOfVideoAvailable)
        }
        _item.downloadedBy = _tmpVideoAvailable!!
        val _tmpVideoAllow: String?
        if (_cursor.isNull(_cursorIndexOfVideoAllow)) {
          _tmpVideoAllow = null
        } else {
          _tmpVideoAllow = _cursor.getString(_cursorIndexOfVideoAllow)
        }
        _item.language = _tmpVideoAllow!!
        _result.add(_item)
      }
      return _result
    } finally {
      // Cleanup follows the same order as the other readers: the cursor first, then the pooled
      // query.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads only the video_name column of the row for one video and user, without building an
   * entity. It returns null both when no row matches and when the column is NULL, so callers
   * cannot tell the two cases apart.
   */
  override fun getDownloadedFilePath(
    video_id: String,
    user_id: String,
  ): String? {
    // Because no entity is built and no !! runs, a NULL in this column returns null instead of
    // throwing.
    val _sql: String = "SELECT video_name FROM OFFLINE_DOWNLOAD WHERE video_id= ? AND user_id=?"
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
      val _result: String?
      if (_cursor.moveToFirst()) {
        // Index 0 works because the SELECT lists exactly one column; if more columns are added,
        // this index must follow their order.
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
