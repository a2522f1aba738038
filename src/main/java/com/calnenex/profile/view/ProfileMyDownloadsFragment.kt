package com.calnenex.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantefen.library.R
import com.lantefen.library.R as LibraryR
import com.google.gson.Gson
import com.calnenex.app.Logger
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.databinding.FragmentProfileMyDownloadsBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.DatabaseHelper
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.profile.adapter.ProfileOfflineDownloadAdapter
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.videodetailpage.offlinedownload.helper.Converters
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineVideoDownloadService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileMyDownloadsFragment : BaseFragment(), View.OnClickListener, IDeleteCallback {

    lateinit var adapter: ProfileOfflineDownloadAdapter

    lateinit var binding: FragmentProfileMyDownloadsBinding

    override fun onFragmentCreated() {
        // The binding must already be inflated by onCreateView, or the lateinit access below
        // throws.
        adapter = ProfileOfflineDownloadAdapter(
            activity, onClickActionReplaceFragment, this
        )
        val linearLayoutManager = LinearLayoutManager(context)

        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.adapter = adapter

        val activeDownloads = OfflineDownloadDbHelper.getActiveDownloads()


        // With a null result neither view's visibility changes and the validity check is skipped.
        if (activeDownloads != null) {

            if (activeDownloads.isEmpty()) {
                showEmptyState()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                adapter.offlineDownloadList.addAll(activeDownloads)
                adapter.notifyItemRangeInserted(
                    adapter.offlineDownloadList.size, activeDownloads.size
                )
            }


            val offlineDownloadHelper = OfflineDownloadHelper()
            offlineDownloadHelper.checkVideoValidity()
        }


    }

    override fun onDownloadQualitySelected(
        position: Int, videoId: String?, isFreeContent: Boolean
    ) {
        super.onDownloadQualitySelected(position, videoId, isFreeContent)


        val downloadById = OfflineDownloadDbHelper.getDownloadById(videoId)
        val offlineDownloadList = Converters.stringToMyListItemList(
            downloadById?.subtitleData
        )
        // The index is the position the user picked in the quality list decoded from the stored
        // record's subtitleData. The same index is saved as the retry count of the new record.
        val selectedVideoQuality = offlineDownloadList[position]


        val calneNexService = AppHelper.createRestClientBuilder().createService()
        val call = calneNexService.downloadVideoCall(
            videoId, 2, selectedVideoQuality?.type
        )


        call.enqueue(object : Callback<BaseResponse?> {

            // On success the old download is removed and a new record for the chosen quality is stored
            override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                // A non-2xx reply returns early and leaves the existing download and its record
                // untouched.
                if (!response.raw().isSuccessful) {
                    return
                }


                // Set before the removal call below, so the flag is already true while that
                // removal runs.
                OfflineVideoDownloadService.keepDownloadRecord = true
                val controller = AppHelper.getAppController()
                OfflineDownloadHelper.removeDownloadById(controller, videoId.toString())


                val details = OfflineDownloadDetails()

                // A null videoId or null stored field turns into the text "null" here, because
                // Kotlin's toString on null gives that string.
                details.videoId = videoId.toString()
                details.userId = downloadById?.userId.toString()
                details.videoTitle = downloadById?.videoTitle.toString()
                details.thumbnailUrl = downloadById?.thumbnailUrl.toString()
                // The video URL field carries the refresh token and the file path carries the
                // response's signed key, not a URL or a path.
                details.videoUrl = DatabaseHelper.getRefreshToken().toString()
                details.filePath = response.body()?.response?.signedKey.toString()
                details.progress = 0
                // The new record starts at zero progress for the newly chosen quality.
                details.quality = 0
                details.channelId = offlineDownloadList[position]?.name.toString()
                details.mimeType = offlineDownloadList[position]?.resolution.toString()
                // Throws NullPointerException if the chosen entry has no size. The next line does
                // the same if no stored record exists for this video.
                details.totalSize = offlineDownloadList[position]?.size!!
                details.status = downloadById?.status!!
                details.licenseUrl = downloadById.licenseUrl
                details.audioPath = downloadById.audioPath
                details.localPath = downloadById.localPath
                details.posterUrl = downloadById.posterUrl
                // The whole quality list is stored again, so a later selection can index into it
                // the same way.
                details.subtitleData = Gson().toJson(offlineDownloadList).toString()
                details.retryCount = position
                details.subtitleUrl = downloadById.subtitleUrl
                details.downloadedBy = "0"
                details.language = downloadById.language


                AppDatabase.Companion.getInstance().getOfflineDownloadDao().insertDownload(details)
            }

            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            }
        })
    }

    override fun onOfflineDownloadProgressChanged(videoId: String?, progress: Int) {
        super.onOfflineDownloadProgressChanged(videoId, progress)

        val offlineDownloadList = adapter.offlineDownloadList
        val size = offlineDownloadList.size


        for (i in 0..<size) {
            // A null videoId matches no row, because Kotlin's == on strings is null-safe.
            if (videoId == (offlineDownloadList[i] as? OfflineDownloadDetails)?.videoId) {

                // Each matching row gets a progress payload, so the adapter can update that row
                // without a full rebind.
                val bundle = Bundle().apply {
                    putInt("progress", progress)
                }
                adapter.notifyItemChanged(i, bundle)
            }
        }
    }

    /**
     * When the fragment has no context, nothing is removed.
     */
    override fun onDeleteSuccess(videoId: String) {
        context?.let {
            OfflineDownloadHelper.removeDownloadById(it, videoId)
        }
    }


    override fun onDeleteFailed(position: Int, videoId: String?) {

    }

    override fun onDeleteComplete(position: Int, videoId: String?, isDeleted: Boolean) {

    }

    /**
     * Only toggles which view is visible; the adapter's list is left as it is.
     */
    fun refreshListVisibility() {
        val activeDownloads = OfflineDownloadDbHelper.getActiveDownloads()
        if (activeDownloads != null) {
            if (activeDownloads.isEmpty()) {
                showEmptyState()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
            }
        }
    }

    fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
        (binding.emptyState.findViewById<View?>(R.id.msg) as TextView).text =
            getString(R.string.no_offline_downloads)
        (binding.emptyState.findViewById<View?>(R.id.hint) as TextView).text =
            getString(R.string.no_offline_downloads_hint)
        (binding.emptyState.findViewById<View?>(LibraryR.id.iv_empty) as ImageView).visibility =
            View.VISIBLE
        (binding.emptyState.findViewById<View?>(LibraryR.id.iv_empty) as ImageView).setImageResource(R.drawable.ic_no_offline_video)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileMyDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDeleteCancelled(position: Int, videoId: String?) {

    }

    override fun onDeleteRequested(position: Int, videoId: String?, message: String?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.my_downloads)
        binding.toolbarLayout.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> activity?.onBackPressed()
        }
    }

    override fun onOfflineDownloadStatusChanged(videoId: String?, status: Int) {
        super.onOfflineDownloadStatusChanged(videoId, status)
        // Failures while updating the adapter are logged and not passed on to the caller.
        try {
            adapter.updateItemStatus(status, videoId)
            refreshListVisibility()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}
