/*
 * Lists the user's offline video downloads and switches to an empty-state panel when the database
 * returns none. onCreateView inflates the binding, and onFragmentCreated builds the adapter, fills
 * it from OfflineDownloadDbHelper.getActiveDownloads and then runs a validity check. Progress and
 * status callbacks from BaseFragment are routed to the matching adapter rows, and a status change
 * re-queries the database to toggle visibility. Every method that touches binding must run after
 * onCreateView, because binding is lateinit.
 */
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
import com.calnenex.app.Logger
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.databinding.FragmentProfileMyDownloadsBinding
import com.calnenex.helper.BaseFragment
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.profile.adapter.ProfileOfflineDownloadAdapter
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper

class ProfileMyDownloadsFragment : BaseFragment(), View.OnClickListener, IDeleteCallback {

    /**
     * Set only in onFragmentCreated; the progress and status callbacks read it, so they need that
     * method to have run first.
     */
    lateinit var adapter: ProfileOfflineDownloadAdapter

    lateinit var binding: FragmentProfileMyDownloadsBinding

    override fun onFragmentCreated() {
        adapter = ProfileOfflineDownloadAdapter(
            activity, onClickActionReplaceFragment, this
        )
        val linearLayoutManager = LinearLayoutManager(context)

        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.adapter = adapter

        // A null result leaves both views as they are and skips the validity check, while an empty
        // list shows the empty state.
        val activeDownloads = OfflineDownloadDbHelper.getActiveDownloads()


        if (activeDownloads != null) {

            if (activeDownloads.isEmpty()) {
                showEmptyState()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                adapter.offlineDownloadList.addAll(activeDownloads)
                // The start index is the size after adding minus the count added. For example,
                // with 2 rows already present and 3 added, this gives start 2 and count 3.
                adapter.notifyItemRangeInserted(
                    adapter.offlineDownloadList.size - activeDownloads.size, activeDownloads.size
                )
            }


            val offlineDownloadHelper = OfflineDownloadHelper()
            offlineDownloadHelper.checkVideoValidity()
        }


    }

    override fun onOfflineDownloadProgressChanged(videoId: String?, progress: Int) {
        super.onOfflineDownloadProgressChanged(videoId, progress)

        val offlineDownloadList = adapter.offlineDownloadList
        val size = offlineDownloadList.size


        // Every row is checked, so each row sharing the videoId is updated. A null videoId also
        // matches rows whose cast or videoId yields null.
        for (i in 0..<size) {
            if (videoId == (offlineDownloadList[i] as? OfflineDownloadDetails)?.videoId) {

                val bundle = Bundle().apply {
                    putInt("progress", progress)
                }
                // The bundle is passed as a change payload carrying only the "progress" key.
                adapter.notifyItemChanged(i, bundle)
            }
        }
    }

    override fun onDeleteSuccess(videoId: String) {
        // When the fragment has no context, the removal is skipped.
        context?.let {
            OfflineDownloadHelper.removeDownloadById(it, videoId)
        }
    }


    override fun onDeleteFailed(position: Int, videoId: String?) {

    }

    override fun onDeleteComplete(position: Int, videoId: String?, isDeleted: Boolean) {

    }

    /**
     * Unlike onFragmentCreated, this also hides emptyState when rows exist. A null query result
     * changes nothing.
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

    /**
     * Hides the list and fills the empty-state layout's message, hint and image.
     */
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
        // attachToParent is false because the fragment's host attaches the returned root itself.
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
            // Does nothing when the fragment has no activity.
            R.id.iv_back -> activity?.onBackPressed()
        }
    }

    override fun onOfflineDownloadStatusChanged(videoId: String?, status: Int) {
        super.onOfflineDownloadStatusChanged(videoId, status)
        // Failures from the adapter update or the re-query are logged rather than thrown.
        try {
            adapter.updateItemStatus(status, videoId)
            refreshListVisibility()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}
