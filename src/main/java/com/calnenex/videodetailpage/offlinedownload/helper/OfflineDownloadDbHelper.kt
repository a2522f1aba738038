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
        AppDatabase.getInstance().getOfflineDownloadDao().deleteByVideoId(videoId, DatabaseHelper.getRefreshToken())
    }

    /**
     * Get all downloads from room db.
     * @return List<OfflineDownloadDetails>: List of all download details from room db.
     */
    fun getAllDownloads(): List<OfflineDownloadDetails> = AppDatabase.getInstance().getOfflineDownloadDao().getAll(DatabaseHelper.getRefreshToken())

    /**
     * Every query here passes the current refresh token, so results follow whichever token is
     * stored at call time.
     */
    fun getActiveDownloads(): List<OfflineDownloadDetails> = AppDatabase.getInstance().getOfflineDownloadDao().getActive(DatabaseHelper.getRefreshToken())

    /**
     * DownloadTracker starts the first entry of this list after an idle callback or a failed
     * preparation.
     */
    fun getPendingDownloads(): List<OfflineDownloadDetails> = AppDatabase.getInstance().getOfflineDownloadDao().getPending(DatabaseHelper.getRefreshToken())

    /**
     * The return type is nullable, so callers must handle a missing row.
     */
    fun getDownloadById(id:String?): OfflineDownloadDetails? = AppDatabase.getInstance().getOfflineDownloadDao().getById(id, DatabaseHelper.getRefreshToken())

    fun getDownloadByVideoId(id:String?): OfflineDownloadDetails? = AppDatabase.getInstance().getOfflineDownloadDao().getByVideoId(id, DatabaseHelper.getRefreshToken())
    /**
     * Update the download status by videoId.
     * @param status: Status of download
     * @param videoId: unique id of download to update.
     */
    fun updateStatus(status:Int, videoId:String?){
        // The DAO takes videoId first, then status, which is the reverse of this method's order.
        AppDatabase.getInstance().getOfflineDownloadDao().updateStatus(videoId,status,DatabaseHelper.getRefreshToken())
    }
}
