/*
 * Room entity for one offline download, stored under the column names given in each ColumnInfo.
 * Every property has a default value, empty string or zero, so Room can build it with the
 * no-argument constructor and set fields one by one. OfflineDownloadDao patches several columns by
 * name, so renaming a column means editing its queries too.
 */
package com.calnenex.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class OfflineDownloadDetails {
    @ColumnInfo(name ="subtitle_data" )
    var subtitleData: String = ""
    /**
     * The column is named swappedA_path while the property is audioPath; SQL must use the column
     * name.
     */
    @ColumnInfo(name ="swappedA_path" )
    var audioPath: String = ""

    @ColumnInfo(name ="total_size" )
    var totalSize: Long = 0

    @ColumnInfo(name ="video_title" )
    var videoTitle: String = ""

    @ColumnInfo(name = "video_id")
    @PrimaryKey(autoGenerate = false)
    var videoId: String = ""

    @ColumnInfo(name = "user_id")
    var userId: String = ""



    @ColumnInfo(name ="thumbnail_url")
    var thumbnailUrl= ""


    @ColumnInfo(name ="progress")
    var progress: Int = 0


    @ColumnInfo(name ="drm_key")
    var drmKey: String = ""

    @ColumnInfo(name ="license_url")
    var licenseUrl: String = ""

    @ColumnInfo(name ="video_url")
    var videoUrl: String = ""

    @ColumnInfo(name ="subtitle_url")
    var subtitleUrl: String = ""

    @ColumnInfo(name ="downloaded_by")
    var downloadedBy: String = ""



    @ColumnInfo(name ="status")
    var status: Int = 0

    @ColumnInfo(name ="local_path")
    var localPath: String = ""

    @ColumnInfo(name ="file_path")
    var filePath: String = ""

    @ColumnInfo(name ="poster_url")
    var posterUrl: String = ""

    @ColumnInfo(name ="quality")
    var quality: Int = 0

    @ColumnInfo(name ="channel_id")
    var channelId: String = ""

    @ColumnInfo(name ="mime_type")
    var mimeType: String = ""

    @ColumnInfo(name ="retry_count")
    var retryCount: Int = 0


    @ColumnInfo(name ="language")
    var language: String = ""
}
