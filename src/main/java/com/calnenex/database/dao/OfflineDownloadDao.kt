/*
 * Room statements over the per-user offline download records. A row is written whole by
 * insertDownload or updateDownload, after which single columns can be patched in place; every
 * @Query statement filters on user_id, and most also filter on video_id.
 */
package com.calnenex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calnenex.database.entity.OfflineDownloadDetails

@Dao
interface OfflineDownloadDao {

    /**
     * video_id alone is the primary key, so inserting a record whose video_id is already stored
     * replaces that row whatever its user_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownload(offlineDownloadDetails: OfflineDownloadDetails)

    /**
     * Returns null when no row matches; a null argument makes the SQL = comparison unknown, so it
     * also yields null.
     */
    @Query("SELECT * FROM OfflineDownloadDetails WHERE video_id = :videoId AND user_id = :userId")
    fun getDownloadByVideoId(videoId: String?,userId: String?) : OfflineDownloadDetails?

    @Update
    fun updateDownload(offlineDownloadDetails: OfflineDownloadDetails)

    @Query("SELECT * FROM OfflineDownloadDetails WHERE user_id = :userId")
    fun getDownloadsByUser(userId: String): ArrayList<OfflineDownloadDetails>

    @Query("DELETE FROM OfflineDownloadDetails WHERE video_id = :videoId AND user_id = :userId")
    fun deleteDownload(videoId: String,userId: String)

    /**
     * Updates zero rows, without any error, when no record matches the video and user pair.
     */
    @Query("UPDATE OfflineDownloadDetails SET progress = :progress WHERE video_id = :videoId AND user_id = :userId")
    fun updateDownloadProgress(videoId: String?, progress: Int?,userId: String?)

    @Query("UPDATE OfflineDownloadDetails SET status = :status WHERE video_id = :videoId AND user_id = :userId")
    fun updateDownloadStatus(videoId: String?, status: Int?,userId: String?)

    /**
     * The status values 3 and 4 are literals in this query and the next, so they must stay equal
     * to the values callers write through updateDownloadStatus.
     */
    @Query("SELECT * FROM OfflineDownloadDetails WHERE status = 3 AND user_id = :userId")
    fun getDownloadingVideos(userId: String): ArrayList<OfflineDownloadDetails>

    @Query("SELECT * FROM OfflineDownloadDetails WHERE status = 4 AND user_id = :userId")
    fun getCompletedDownloads(userId: String): ArrayList<OfflineDownloadDetails>

    /**
     * Reads local_path, which updateDownloadDetails fills from its fileId argument, not from
     * filePath.
     */
    @Query("SELECT local_path FROM OfflineDownloadDetails WHERE video_id = :videoId AND user_id = :userId")
    fun getDownloadedFilePath(videoId: String,userId: String): String?


    @Query("SELECT * FROM OfflineDownloadDetails WHERE video_id = :videoId AND user_id = :userId")
    fun getDownloadDetails(videoId: String,userId: String): OfflineDownloadDetails?

    @Query("UPDATE OfflineDownloadDetails SET local_path = :fileId, file_path = :filePath WHERE video_id = :videoId AND user_id = :userId")
    fun updateDownloadDetails(videoId: String?, fileId: String, filePath: String,userId: String)

    /**
     * Whether the video may still be played offline (video_allow, the entity's language) and its
     * monetization type (video_monetization_type, its subtitle_url), as the video page last read
     * them.
     */
    @Query("UPDATE OfflineDownloadDetails SET language = :mediaAllow, subtitle_url = :videoMonetizationType WHERE video_id = :videoId AND user_id = :userId")
    fun updateAllowedStatus(mediaAllow: String, videoMonetizationType: String, videoId: String?, userId: String?)
}
