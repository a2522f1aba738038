/*
 * Shows a paged list of notifications: the fragment asks the view model for a page, observes the
 * resulting ApiResult states and turns them into loading, list, empty or error views. The shared
 * page field decides where loading appears: page 1 uses the full-screen shimmer, and later pages
 * use a footer in the adapter that ShimmerRunnable posts toggle. onLoadMore advances page and
 * fetches it. A successful response appends rows to the adapter's list and stores the next page
 * number on the adapter. onNetworkTryAgain restarts from the first page, and onAccessTokenUpdate
 * repeats the current request.
 */
package com.calnenex.notification.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.databinding.FragmentNotificationBinding
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.NetWorkHelper
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnPaginate
import com.calnenex.notification.adapter.NotificationAdapter
import com.calnenex.notification.viewmodel.NotificationViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class NotificationFragment : Hilt_NotificationFragment(), OnPaginate {
    lateinit var notificationAdapter: NotificationAdapter
    lateinit var fragmentNotificationBinding: FragmentNotificationBinding
    /**
     * Highest page requested so far; it starts at START_PAGE, only onLoadMore raises it and only
     * onNetworkTryAgain resets it.
     */
    private var page = START_PAGE
    private val viewModel by viewModels<NotificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentNotificationBinding = FragmentNotificationBinding.inflate(inflater, container, false)
        return fragmentNotificationBinding.root
    }

    /**
     * Builds the list and subscribes to the view model; without a connection no first request is
     * made here, so nothing loads until onNetworkTryAgain or onAccessTokenUpdate asks for it.
     */
    override fun onFragmentCreated() {
        //init adapter, set layout, and listeners
        notificationAdapter =
            NotificationAdapter(requireContext(), onClickActionReplaceFragment, this)
        fragmentNotificationBinding.rvNotifications.layoutManager = LinearLayoutManager(this.context)
        fragmentNotificationBinding.rvNotifications.adapter = notificationAdapter
        if (NetWorkHelper(requireContext()).isNetworkAvailable())
            viewModel.loadNotificationList(page)
        observeLiveData(this, viewModel.notifications) { state ->
            when (state) {
                is ApiResult.Loading -> {
                    // Only the first page replaces the screen with the shimmer; later pages
                    // already show their footer from onLoadMore.
                    if (page == 1) {
                        fragmentNotificationBinding.rvNotifications.isVisible = false
                        fragmentNotificationBinding.llEmptyView.isVisible = false
                        fragmentNotificationBinding.loadingIndicator.isVisible = true
                        fragmentNotificationBinding.loadingIndicator.startShimmer()
                    }
                }

                is ApiResult.SessionExpire -> {}

                is ApiResult.ValidationError -> {}

                is ApiResult.Success -> {
                    (state.data as BaseResponse?)?.let { response ->
                        hideLoadingIndicator()
                        // Any other status code only hides the indicator and leaves the list and
                        // empty view as they were.
                        if (response.statusCode == 200) {
                            if (page > 1) {
                                val isDataAvailable =
                                    response.response?.notifications?.data?.isNotEmpty() == true
                                if (isDataAvailable) {
                                    // Appending is posted to the list's message queue, so it runs
                                    // after the current layout or scroll pass rather than inside
                                    // it.
                                    fragmentNotificationBinding.rvNotifications.post {
                                        val data = response.response!!.notifications!!.data!!
                                        val notificationList = notificationAdapter.notificationData
                                        // start is the old size, so with 10 rows and 5 new ones
                                        // notifyItemRangeInserted(10, 5) announces only positions
                                        // 10 to 14.
                                        val start = notificationList.size
                                        notificationList.addAll(data)
                                        notificationAdapter.notifyItemRangeInserted(start, data.size)
                                    }
                                }
                            } else {
                                val isDataAvailable =
                                    response?.response?.notifications?.data?.isNotEmpty() == true
                                if (isDataAvailable) {
                                    fragmentNotificationBinding.rvNotifications.isVisible = true
                                    fragmentNotificationBinding.llEmptyView.isVisible = false
                                    val data = response.response!!.notifications!!.data!!
                                    val notificationList = notificationAdapter.notificationData
                                    // After a reset the list is empty, so start is 0; the
                                    // analytics event below is sent only when the first page has
                                    // rows.
                                    val start = notificationList.size
                                    notificationList.addAll(data)
                                    notificationAdapter.notifyItemRangeInserted(
                                        start,
                                        data.size
                                    )
                                    val json = JSONObject()
                                    json.put("page", "Notification page")
                                    json.put("action", "Notification page")
                                    json.put("path", "/user/notification")
                                    MixPanelEventsSender.trackEvent(
                                        "notificationPage-loaded",
                                        json
                                    )
                                } else {
                                    // An empty or missing first page shows the placeholder texts
                                    // and icon, while the list stays hidden from the Loading step.
                                    fragmentNotificationBinding.llEmptyView.isVisible = true
                                    fragmentNotificationBinding.llEmptyView.findViewById<TextView>(R.id.tv_main_message).text =
                                        getString(
                                            R.string.no_notifications_yet
                                        )
                                    fragmentNotificationBinding.llEmptyView.findViewById<TextView>(R.id.tv_sub_message).text =
                                        getString(R.string.check_back_later)
                                    fragmentNotificationBinding.llEmptyView.findViewById<ImageView>(R.id.iv_empty).visibility =
                                        View.VISIBLE
                                    fragmentNotificationBinding.llEmptyView.findViewById<ImageView>(R.id.iv_empty)
                                        .setImageResource(R.drawable.ic_dispute)
                                }
                            }
                            response.response?.notifications?.next?.let { nextIndex ->
                                val next = Integer.parseInt(nextIndex)
                                notificationAdapter.currentPage = next
                                response.response?.notifications?.total?.let { total ->
                                }
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    hideLoadingIndicator()
                    // Error shows the server message as a long toast, whereas NoInternet below
                    // only hides the indicator.
                    Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet -> {
                    hideLoadingIndicator()
                }
            }
        }
    }

    /*
    Disabling the main loading view
     */
    fun hideLoadingIndicator() {
        // Mirrors the Loading branch: page 1 stops the full shimmer, and later pages post a HIDE
        // runnable that drops the adapter's footer.
        if (page == 1) {
            fragmentNotificationBinding.loadingIndicator.isVisible = false
            fragmentNotificationBinding.loadingIndicator.stopShimmer()
        } else {
            fragmentNotificationBinding.rvNotifications.post(ShimmerRunnable(this, ShimmerRunnable.HIDE))
        }
    }

    override fun onLoadMore(requestedPage: Int) {
        lifecycleScope.launch {
            // Repeated or older requests are ignored: with page at 2, requestedPage 2 does
            // nothing, while 3 sets page to 3, shows the footer and loads page 3.
            if (page < requestedPage) {
                page = requestedPage
                fragmentNotificationBinding.rvNotifications.post(ShimmerRunnable(this@NotificationFragment))
                viewModel.loadNotificationList(page)
            }
        }
    }

    override fun onPageTokenReceived(next: String) {
    }

    override fun onPageSelected(page: Int) {
    }

    override fun onNetworkTryAgain(isConnected: Boolean) {
        super.onNetworkTryAgain(isConnected)
        // Restarts from page 1 with an empty adapter, so the Loading branch shows the full shimmer
        // and the first-page branch fills the list from position 0.
        page = START_PAGE
        notificationAdapter.notificationData.clear()
        notificationAdapter.notifyDataSetChanged()
        viewModel.loadNotificationList(page)
    }

    companion object {
        const val START_PAGE = 1
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        /*
        Clear the adapter list before reloading the first page
        */
        if (page == START_PAGE) {
            notificationAdapter.notificationData.clear()
            notificationAdapter.notifyDataSetChanged()
        }
        // Repeats the request for the current page; on later pages the existing rows stay and a
        // successful reply is appended after them.
        viewModel.loadNotificationList(page)
    }


}
