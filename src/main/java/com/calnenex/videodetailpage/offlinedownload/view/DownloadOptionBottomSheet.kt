/*
 * Shows the options sheet for one offline video, picked by the VIDEO_ID argument, and fits its
 * rows to the progress value in that video's stored download record. onViewCreated reads the
 * record to choose labels and which rows are visible. onClick reads the download database again
 * and then does one of four things: updates the status and broadcasts it, asks the helper or the
 * download service to pause, resume or remove, or opens QualitySelectionBottomSheet with the
 * record's converted subtitleData. Each click ends by dismissing the sheet, and a status 3
 * broadcast for the same video switches the views to the delete layout and closes the sheet.
 */
package com.calnenex.videodetailpage.offlinedownload.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetDownloadOptionBinding
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.NetWorkHelper
import com.calnenex.videodetailpage.offlinedownload.helper.Converters
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.DownloadUtil
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineVideoDownloadService

class DownloadOptionBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {

    /**
     * Empty when no VIDEO_ID argument was passed; every database lookup, broadcast and helper call
     * below uses it as the key.
     */
    private var videoId: String = ""


    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDownloadOptionBinding: BottomSheetDownloadOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let { bundle ->
            videoId = bundle.getString("VIDEO_ID", "")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetDownloadOptionBinding =
            BottomSheetDownloadOptionBinding.inflate(inflater, container, false)
        return bottomSheetDownloadOptionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing record gives null progress, which is not 3, so the full option layout stays.
        val isDownloadComplete = OfflineDownloadDbHelper.getDownloadById(videoId)?.progress == 3
        if (isDownloadComplete) {
            bottomSheetDownloadOptionBinding.actionText.visibility = View.GONE
            bottomSheetDownloadOptionBinding.subtitleText.visibility = View.GONE
            bottomSheetDownloadOptionBinding.container.visibility = View.GONE
            bottomSheetDownloadOptionBinding.titleText.text = getString(R.string.delete)
        }
        bottomSheetDownloadOptionBinding.titleText.setOnClickListener(this)
        bottomSheetDownloadOptionBinding.actionText.setOnClickListener(this)
        bottomSheetDownloadOptionBinding.container.setOnClickListener(this)
        val videoDetails = OfflineDownloadDbHelper.getDownloadById(videoId)

        // Only progress 1 relabels the action row; for progress 2 the row keeps its layout text,
        // and onClick treats a tap on it as pause.
        if (videoDetails?.progress == 1) {
            bottomSheetDownloadOptionBinding.actionText.text =
                getText(R.string.resume_download)
        }

        // The quality-change row shows only when online and progress is 2. This also keeps it
        // hidden for the completed state set above. The subtitle appends channelId (the quality
        // name, download_quality_name) to the quality label.
        if (NetWorkHelper(requireContext()).isNetworkAvailable() && videoDetails?.progress == 2) {
            bottomSheetDownloadOptionBinding.container.visibility = View.VISIBLE
            bottomSheetDownloadOptionBinding.subtitleText.text =
                "${getString(R.string.download_quality)}${videoDetails?.channelId}"
        } else {
            bottomSheetDownloadOptionBinding.container.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            bottomSheetDownloadOptionBinding.titleText.id -> {
                context?.let {
                    // Whether this video is the first entry of all downloads decides between
                    // removing it through the helper and only marking it with status 5.
                    val allDownloads = OfflineDownloadDbHelper.getAllDownloads()
                    // A null list skips this branch, and in the else branch allDownloads?.get(0)
                    // is then null, so the comparison fails and the status 5 path runs. An empty
                    // list never reaches get(0), because it is handled here.
                    if (allDownloads != null && allDownloads.isEmpty()) {
                        Logger.logInfo("CURRENT_VIDEO_ID::" + "called" + videoId)
                        OfflineDownloadDbHelper.updateStatus(5, videoId)
                        BroadCastHelper.sendDownloadingStatus(5, videoId)
                    } else {
                        Logger.logInfo("CURRENT_VIDEO_ID::" + videoId + " downloading_video_id::" + allDownloads?.get(0)?.videoId)
                        // Example: downloads for videos A and B with this sheet on A, so
                        // removeDownloadById runs; with the sheet on B, B is only marked with
                        // status 5 and broadcast.
                        if (videoId == allDownloads?.get(0)?.videoId) {
                            OfflineDownloadHelper.removeDownloadById(
                                it,
                                videoId
                            )
                        } else {
                            Logger.logInfo("CURRENT_VIDEO_ID::" + "called" + videoId)
                            OfflineDownloadDbHelper.updateStatus(5, videoId)
                            BroadCastHelper.sendDownloadingStatus(5, videoId)
                        }
                    }
                }

            }

            bottomSheetDownloadOptionBinding.actionText.id -> {
                val videoDetails = OfflineDownloadDbHelper.getDownloadById(videoId)
                // Progress 2 pauses through the download service and 1 resumes through the helper;
                // any other value does nothing here but still dismisses.
                if (videoDetails?.progress == 2) {
                    context?.let {
                        val downloadTracker = DownloadUtil.getDownloadTracker(it)
                        // The video id is set on the tracker before the pause intent is started.
                        downloadTracker?.videoId = videoId
                        if (downloadTracker != null) {
                            // Ask the download service to pause all running downloads
                            val appContext = downloadTracker.appContext!!
                            appContext.startService(
                                Intent(
                                    appContext,
                                    OfflineVideoDownloadService()::class.java
                                )
                                    .setAction("com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS")
                                    .putExtra("foreground", false)
                            )
                        }
                    }
                    Toast.makeText(context, getString(R.string.download_paused), Toast.LENGTH_SHORT).show()
                } else if (videoDetails?.progress == 1) {
                    context?.let {
                        OfflineDownloadHelper.resumeDownloads(it, videoId)
                    }
                }
            }
            bottomSheetDownloadOptionBinding.container.id -> {
                // The string stored in subtitleData is converted back into the list that the
                // quality sheet shows as its choices.
                val getOfflineDownloadList =
                    OfflineDownloadDbHelper.getDownloadById(videoId)?.subtitleData
                val offlineDownloadList =
                    Converters.stringToMyListItemList(getOfflineDownloadList)
                val args = bundleOf(
                    "OFFLINE_DOWNLOAD_LIST" to offlineDownloadList,
                    "VIDEO_ID" to videoId,
                    "IS_DOWNLOAD_REQUEST_CHANE_QUALITY" to true
                )
                val qualitySelectionBottomSheet = QualitySelectionBottomSheet().apply {
                    this.arguments = args
                }
                // No quality sheet is shown when the fragment has no activity.
                activity?.supportFragmentManager?.let {
                    qualitySelectionBottomSheet.show(
                        it,
                        qualitySelectionBottomSheet.tag
                    )
                }

            }
        }
        // Runs after every branch, including taps on views with other ids, so each tap closes this
        // sheet.
        dismiss()
    }

    override fun onOfflineDownloadStatusChanged(downloadVideoId: String?, status: Int) {
        super.onOfflineDownloadStatusChanged(downloadVideoId, status)
        // Broadcasts for other videos are ignored; status 3 applies the same view changes as
        // onViewCreated's progress 3 case before the sheet closes.
        if (videoId == downloadVideoId) {
            if (status == 3) {
                bottomSheetDownloadOptionBinding.actionText.visibility = View.GONE
                bottomSheetDownloadOptionBinding.subtitleText.visibility = View.GONE
                bottomSheetDownloadOptionBinding.container.visibility = View.GONE
                bottomSheetDownloadOptionBinding.titleText.text = getString(R.string.delete)
                dismiss()
            }
        }

    }


}
