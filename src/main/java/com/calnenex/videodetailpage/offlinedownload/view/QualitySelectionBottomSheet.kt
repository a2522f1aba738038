/*
 * Lets the user pick one entry from the OFFLINE_DOWNLOAD_LIST argument for the video in VIDEO_ID
 * and confirm it with the Done view. onCreate reads the arguments. onViewCreated builds
 * QualityListAdapter, preselecting the stored record's retryCount or 0 when there is no record,
 * and seeds the checkbox from PreferenceUtil. On Done, onClick writes the default-quality
 * preferences, then either warns that the stored position was picked again or broadcasts the new
 * position with the video id and change-quality flag and closes. A status 3 broadcast for the same
 * video also closes the sheet.
 */
package com.calnenex.videodetailpage.offlinedownload.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetQualitySelectionBinding
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.PreferenceUtil
import com.calnenex.server.pogo.OfflineDownload
import com.calnenex.videodetailpage.offlinedownload.adapter.QualityListAdapter
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper

class QualitySelectionBottomSheet : BaseBottomSheetFragment(), View.OnClickListener {
    private var videoId: String = ""
    private var offlineDownloadList = ArrayList<OfflineDownload>()


    private var isChangeQualityRequest: Boolean = false

    private lateinit var qualityListAdapter: QualityListAdapter
    private lateinit var bottomSheetQualitySelectionBinding: BottomSheetQualitySelectionBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let { bundle ->
            videoId = bundle.getString("VIDEO_ID", "")
            isChangeQualityRequest = bundle.getBoolean("IS_DOWNLOAD_REQUEST_CHANE_QUALITY", false)
            // Whenever arguments are passed, OFFLINE_DOWNLOAD_LIST must be among them, since a
            // null result cannot be cast to the non-null ArrayList; DownloadOptionBottomSheet
            // always puts it.
            offlineDownloadList =
                bundle.getSerializable("OFFLINE_DOWNLOAD_LIST") as ArrayList<OfflineDownload>
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetQualitySelectionBinding =
            BottomSheetQualitySelectionBinding.inflate(inflater, container, false)
        return bottomSheetQualitySelectionBinding.root
    }

    companion object {
        /**
         * Position preselected when the video has no stored record.
         */
        const val initialSelection = 0
    }

    /**
     * Mirrors the checkbox. It starts from the stored preference and then follows the checkbox
     * listener.
     */
    private var isChecked = false
    /**
     * Stays -1 unless a stored record exists, so without a record any selected position other than
     * -1 differs from it and Done broadcasts.
     */
    private var savedQuality = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetQualitySelectionBinding.apply {
            // The Done view is found by id inside anchorView, and onClick matches taps on that
            // same id.
            val actionTextView =
                anchorView.findViewById<TextView>(R.id.tv_done)
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            // This local record shadows the savedQuality field; the qualified assignment below
            // writes the field.
            val savedQuality = OfflineDownloadDbHelper.getDownloadById(videoId)
            qualityListAdapter = if (savedQuality == null) {
                QualityListAdapter(initialSelection, offlineDownloadList)
            } else {
                // The record's retryCount serves as the stored position: retryCount 2 preselects
                // row 2, and confirming row 2 again shows the same-quality toast.
                this@QualitySelectionBottomSheet.savedQuality =
                    savedQuality.retryCount
                QualityListAdapter(
                    this@QualitySelectionBottomSheet.savedQuality,
                    offlineDownloadList
                )
            }
            actionTextView.text = getString(R.string.done)
            checkBox.isChecked = PreferenceUtil.isSetAsDefault()
            this@QualitySelectionBottomSheet.isChecked = checkBox.isChecked
            recyclerView.adapter = qualityListAdapter
            actionTextView.setOnClickListener(this@QualitySelectionBottomSheet)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                this@QualitySelectionBottomSheet.isChecked = isChecked
            }

        }
    }

    override fun onClick(v: View?) {
        v?.let { view ->
            if (view.id == R.id.tv_done) {
                // Preferences are written before the same-quality check, so they persist even when
                // the sheet stays open; unchecking resets the default quality to 0.
                if (isChecked) {
                    PreferenceUtil.setSetAsDefault(setAsDefault = true)
                    PreferenceUtil.setDefaultQuality(qualityListAdapter.selectedPosition)
                } else {
                    PreferenceUtil.setDefaultQuality(0)
                    PreferenceUtil.setSetAsDefault(setAsDefault = false)
                }
                val currentPosition = qualityListAdapter.selectedPosition
                // Example: stored 1 and selected 1 shows the toast and keeps the sheet open;
                // selected 2 broadcasts position 2 with videoId and the flag, then dismisses.
                if (currentPosition == savedQuality) {
                    Toast.makeText(context, getString(R.string.same_quality_selected), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    BroadCastHelper.sendOfflineDownload(
                        currentPosition,
                        videoId,
                        isChangeQualityRequest
                    )
                    dismiss()
                }
            }

        }
    }

    override fun onOfflineDownloadStatusChanged(downloadVideoId: String?, status: Int) {
        super.onOfflineDownloadStatusChanged(downloadVideoId, status)
        // Closes only for status 3 on this sheet's video; other statuses and videos leave it open.
        if (videoId == downloadVideoId) {
            if (status == 3) {
                dismiss()
            }
        }

    }


}
