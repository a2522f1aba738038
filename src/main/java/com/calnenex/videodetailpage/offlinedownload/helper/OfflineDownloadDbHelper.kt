package com.calnenex.videodetailpage.offlinedownload.helper

import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.helper.DatabaseHelper

/**
 * OfflineDownloadDbHelper
 * Purpose: Helper class to read and update download details.
 */
object OfflineDownloadDbHelper {
    /**
     * Delete the download by video id.
     * @param videoId: unique id of download to delete.
     */
    fun deleteDownload(videoId:String?){
        AppDatabase.getInstance().getOfflineDownloadDao().deleteDownload(videoId ?: return, DatabaseHelper.getRefreshToken() ?: return)
    }

    /**
     * Get all downloads from room db.
     * @return List<OfflineDownloadDetails>: List of all download details from room db.
     */
    fun getAllDownloads(): List<OfflineDownloadDetails> = DatabaseHelper.getRefreshToken()?.let { AppDatabase.getInstance().getOfflineDownloadDao().getDownloadsByUser(it) }.orEmpty()

    /**
     * Every query here passes the current refresh token, so results follow whichever token is
     * stored at call time.
     */
    fun getActiveDownloads(): List<OfflineDownloadDetails> = DatabaseHelper.getRefreshToken()?.let { AppDatabase.getInstance().getOfflineDownloadDao().getDownloadsByUser(it) }.orEmpty()

    /**
     * Queued rows (state 0 in progress). DownloadTracker starts the first entry of this list after
     * an idle callback or a failed preparation.
     */
    fun getPendingDownloads(): List<OfflineDownloadDetails> = DatabaseHelper.getRefreshToken()?.let { AppDatabase.getInstance().getOfflineDownloadDao().getDownloadingVideos(it) }.orEmpty()

    /**
     * The return type is nullable, so callers must handle a missing row.
     */
    fun getDownloadById(id:String?): OfflineDownloadDetails? = AppDatabase.getInstance().getOfflineDownloadDao().getDownloadByVideoId(id, DatabaseHelper.getRefreshToken())

    fun getDownloadByVideoId(id:String?): OfflineDownloadDetails? {
        return AppDatabase.getInstance().getOfflineDownloadDao().getDownloadDetails(id ?: return null, DatabaseHelper.getRefreshToken() ?: return null)
    }
    /**
     * Update the download status by videoId.
     * @param status: Status of download
     * @param videoId: unique id of download to update.
     */
    fun updateStatus(status:Int, videoId:String?){
        // The DAO takes videoId first, then status, which is the reverse of this method's order.
        // The state code lives in download_status (the row's progress), which the screens branch on
        // (0 queued, 1 paused, 2 downloading, 3 downloaded); the percentage goes to download_progress.
        AppDatabase.getInstance().getOfflineDownloadDao().updateDownloadStatus(videoId,status,DatabaseHelper.getRefreshToken())
    }
}
