/*
 * Builds a home feed in one RecyclerView: optional section rows at the top, followed by a paged
 * video list that can be sorted and filtered by category. A full reload fetches the sections one
 * after another, because each success handler requests the next one: continue-watching, then
 * recent channels and the video list, then subscribed channels, purchased videos and live videos.
 * Each section handler puts its row at an index equal to the number of earlier sections already
 * shown, counted from the *Loaded flags. The shared reloading flag marks a refresh of a single
 * section; the handler that receives that response updates only its own row and clears the flag
 * rather than continuing the chain. Filter and sort choices come back through FilterCallBack and
 * restart the load, and a chosen subscription plan becomes a payment order whose result opens the
 * checkout screen.
 */
package com.calnenex.home.view

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.model.HomePageFilterSortBy
import com.calnenex.bottomsheet.view.HomePageFilterBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.casting.view.BottomSheetStopCasting
import com.calnenex.casting.view.DeviceListBottomSheet
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.databinding.FragmentHomeBinding
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.helper.NetWorkHelper
import com.calnenex.helper.observeLiveData
import com.calnenex.home.adapter.VideoAdapter
import com.calnenex.home.viewmodel.HomeViewModel
import com.calnenex.interfaces.FilterCallBack
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Data
import com.calnenex.server.properties.SubscriptionPaymentProperties
import com.calnenex.server.properties.SubscriptionPaymentRazorProperties
import com.calnenex.server.properties.SubscriptionRazorPayNotes
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements the pagination, click, filter, plan-selection and delete callbacks itself, which is
 * why onViewCreated hands this fragment to VideoAdapter as several of its constructor arguments.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), OnPaginate, View.OnClickListener,
    FilterCallBack,
    OnSubscriptionPlanSelected, IDeleteCallback {
    /**
     * Assigned in onCreateView; as a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentHomeBinding: FragmentHomeBinding
    /**
     * Created in onViewCreated; reloadVideos calls clearVideos on it, so reloadVideos and the
     * callbacks that reach it must not run before the adapter is assigned.
     */
    lateinit var videoAdapter: VideoAdapter
    /**
     * Index copied onto every category item sent to the filter sheet; onFilterRemoved updates it.
     */
    private var categoryIndex = 0
    /**
     * Index copied onto each of the three sort options; onFilterSelected updates it.
     */
    private var sortIndex = 0
    /**
     * elapsedRealtime, in milliseconds, of the last click that onClick accepted, used to drop
     * repeat taps within one second.
     */
    private var lastClickTime: Long = 0
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Separate view model that creates the subscription orders; its two result streams are
     * observed at the end of onViewCreated.
     */
    private val subscriptionViewModel by viewModels<ChannelDetailVideoModel>()
    /** The channel and plan of the subscription row whose plan sheet was confirmed. */
    private var planChannelId: String? = null
    /**
     * Plan name saved in onPlanSelected and passed to checkout as "Plan_Name" once the order
     * result arrives.
     */
    private var selectedPlanName: String? = null
    /**
     * These five flags record which section rows are in the adapter right now. Later sections work
     * out their insert index from them, so a flag must change only together with the matching
     * insert or remove.
     */
    private var continueLoaded: Boolean = false
    private var recentChannelLoaded: Boolean = false
    private var subscribedChannelLoaded: Boolean = false
    private var purchasedLoaded: Boolean = false
    private var liveLoaded: Boolean = false
    /**
     * Set only for the first video-list page, as the server total plus the rows already in the
     * adapter; the section handlers add or subtract one from it when they set the adapter's
     * totalItemCount.
     */
    private var totalCount = 0
    /**
     * True while a single section is being refreshed; the section handlers read it to decide
     * between continuing the load chain and stopping after their own row.
     */
    private var reloading = false
    /**
     * Current video-list page; 1 means the first page, which changes how loading is shown and how
     * totals are set.
     */
    private var page = 1
    private var categories: ArrayList<Data> = ArrayList()
    /**
     * Starts as "new", the slug of the "Latest" sort option built in onClick.
     */
    private var sortBy: String? = "new"
    /**
     * Empty means no category; the "All" filter item carries an empty slug, so choosing it returns
     * to this state.
     */
    private var categorySlug: String? = ""
    /**
     * Rebuilt on each category response; until the first one arrives the category sheet opens with
     * an empty list.
     */
    private var filterItems: ArrayList<HomePageFilterSortBy> = ArrayList()
    /**
     * Last next-page cursor taken from the video list. Reset to -1 on reload so the first page,
     * whose cursor is at least "1" after the fill-in in handleVideoListResponse, is not taken for
     * a repeat.
     */
    private var nextCursor: Int = -1

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        fragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return fragmentHomeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed as the context-free callback target several times, and
        // onClickActionReplaceFragment is the navigation hook that the adapter uses to open other
        // screens.
        videoAdapter = VideoAdapter(
            requireActivity(),
            this,
            onClickActionReplaceFragment,
            1,
            this,
            VideoListRoot.HOME_PAGE,
            this@HomeFragment
        )

        val socialHomeLayoutManager = LinearLayoutManager(context)
        fragmentHomeBinding.videoRecyclerView.layoutManager = socialHomeLayoutManager
        // Keeps up to 100 off-screen rows bound instead of recycling them, so scrolling back to a
        // section row does not rebind it.
        fragmentHomeBinding.videoRecyclerView.setItemViewCacheSize(100)
        // Tells RecyclerView that adapter changes do not alter its own size, so inserts and
        // removals do not trigger a full relayout of the parent.
        fragmentHomeBinding.videoRecyclerView.setHasFixedSize(true)
        // Nested scrolling is turned off so the list does not hand its scroll to a scrolling
        // parent.
        fragmentHomeBinding.videoRecyclerView.isNestedScrollingEnabled = false
        fragmentHomeBinding.videoRecyclerView.adapter = videoAdapter

        // All three views share onClick, which tells them apart by view id and drops repeat taps.
        fragmentHomeBinding.categoryFilterView.setOnClickListener(this)
        fragmentHomeBinding.sortByView.setOnClickListener(this)
        fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon).setOnClickListener(this)

        // Starts the first load; its results reach the handlers registered below.
        reloadVideos()


        // Results of continueWatchingRequest; this handler also starts the rest of the section
        // chain.
        observeLiveData(this, homeViewModel.continueWatchingData, ::handleContinueResponse)



        // Results of the paged video list, for both the first page and later pages.
        observeLiveData(this, homeViewModel.videoListData, ::handleVideoListResponse)

        observeLiveData(this, homeViewModel.videoCategoryData, ::handleVideoCategoryListResponse)

        // The icon matches the cast connection state at view creation; later changes arrive
        // through onCastingConnectionState.
        val image = if (CastingHelper.isCastConnectionEnabled())
            R.drawable.ic_cast_on else R.drawable.ic_cast_off
        fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon)
            .setImageResource(image)

        // Each section response goes to a handler that inserts, replaces or removes one row at a
        // computed index.
        observeLiveData(this, homeViewModel.recentChannelListData, ::handleRecentChannelResponse)

        observeLiveData(this, homeViewModel.purchasedVideoListData, ::handlePurchasedVideoResponse)

        observeLiveData(this, homeViewModel.subscribedChannelListData, ::handleSubscribedChannelResponse)

        observeLiveData(this, homeViewModel.liveVideoListData, ::handleLiveVideoResponse)

        // Both order results go to the same handler; the boolean selects the Razorpay path (true)
        // or the session-URL path (false).
        observeLiveData(this, subscriptionViewModel.razorPayResult) { handleSubscriptionOrder(it, true) }
        observeLiveData(this, subscriptionViewModel.subscriptionRequest) { handleSubscriptionOrder(it, false) }
    }

    /** Opens checkout for the subscription order, as the channel page does: Razorpay's page or the session URL. */
    private fun handleSubscriptionOrder(result: Any?, razorPay: Boolean) {
        // An error result shows its message in a toast; the safe cast on the next line then yields
        // null, so the method returns.
        if (result is ApiResult.Error<*>) Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
        val response = (result as? ApiResult.Success<*>)?.data as BaseResponse? ?: return
        // The session path requires statusCode 200, while the Razorpay path goes on with any
        // status as long as a response is present.
        if (!razorPay && response.statusCode != 200) return
        // The Razorpay checkout URL is the PAYMENT_URL base plus the order id from paymentData and
        // the user id as a URL-encoded "Bearer " value. The session path uses the sessionUrl
        // returned by the server.
        val url = if (razorPay) "${com.calnenex.BuildConfig.PAYMENT_URL}payment/api/v1/razorpay?order_id=" +
            "${response.response.paymentData?.id}&authorization=Bearer%20${DatabaseHelper.getUserId()}"
        else response.response.sessionUrl
        // RAZOR_PAY is 2 for Razorpay and 1 for a session, and PAYMENT_TYPE is fixed at 2.
        // CHANNEL_ID and Plan_Name come from fields set in onPlanSelected before the order was
        // requested. Nothing opens if onClickActionReplaceFragment is null.
        onClickActionReplaceFragment?.onReplaceFragment(PaymentCheckoutFragment(), bundleOf("RAZOR_PAY" to if (razorPay) 2 else 1,
            "PAYMENT_TYPE" to 2, "CHANNEL_ID" to planChannelId, "CHECK_OUT_URL" to url, "Plan_Name" to selectedPlanName))
    }


    /**
     * Restarts the whole feed. When there is no network it does nothing, and the current rows,
     * flags and page stay as they were.
     */
    private fun reloadVideos() {
        if (NetWorkHelper(requireContext()).isNetworkAvailable()) {
            page = 1
            nextCursor = -1
            // With an empty user id, the section chain is skipped and only the video list is
            // requested. Otherwise the chain starts at continue-watching, whose handler later
            // requests the video list.
            if (TextUtils.isEmpty(DatabaseHelper.getUserId()))
                homeViewModel.videoListRequest(1, sortBy, categorySlug)
            else
                homeViewModel.continueWatchingRequest(1)
            // Categories are fetched again on every reload, which rebuilds filterItems.
            homeViewModel.videoCategoryRequest()
            // Empties the adapter and resets every section flag so that the chain rebuilds its
            // rows from index 0. Clearing reloading makes the next section response continue the
            // chain.
            videoAdapter.clearVideos()
            reloading = false
            continueLoaded = false
            recentChannelLoaded = false
            subscribedChannelLoaded = false
            purchasedLoaded = false
            liveLoaded = false
        }
    }

    /**
     * First handler of the chain. It keeps the continue-watching row at index 0, or removes it,
     * and then requests the recent channels and the video list unless reloading is set.
     */
    private fun handleContinueResponse(apiResult: Any) {
        when (apiResult) {
            is ApiResult.Loading<*> -> {
                // The full-screen shimmer appears only for a full load; a single-row refresh keeps
                // the current list visible.
                if (!reloading) {
                    fragmentHomeBinding.videoRecyclerView.visibility = View.GONE
                    fragmentHomeBinding.shimmerLayout.visibility = View.VISIBLE
                    fragmentHomeBinding.shimmerLayout.startShimmer()
                    showShimmer()
                }
            }

            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    showVideoListHideShimmer()
                    if (response.statusCode == 200) {
                        val list = response.response?.data
                        val total: Int? = response.response?.total
                        val cursor: String? = response.response?.next
                        // An empty list removes the row only if it was shown before; on a fresh
                        // load nothing is inserted, so later sections start at index 0.
                        if (list.isNullOrEmpty()) {
                            fragmentHomeBinding.shimmerLayout.visibility = View.GONE
                            if (continueLoaded) {
                                if (videoAdapter.itemCount > 0) {
                                    videoAdapter.removeVideo(0)
                                    continueLoaded = false
                                    try {
                                        // The adapter total is set from totalCount minus one for
                                        // the removed row.
                                        videoAdapter.totalItemCount = (totalCount - 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }
                        } else {
                            // The list is wrapped in one Data row tagged with content type -1,
                            // carrying the server total and the next cursor parsed to an Int.
                            val data = Data()
                            data.contentType = -1
                            data.data = list
                            data.total = total
                            data.next = cursor?.toInt()
                            Logger.logInfo("Adapter pos...Continue...${0}")

                            // A row that is already shown is replaced in place at 0; a new row is
                            // inserted at 0, and the adapter total is then set to its item count.
                            if (continueLoaded) {
                                try {
                                    videoAdapter.replaceVideo(data, 0)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            } else {
                                videoAdapter.insertVideo(data, 0)
                                try {
                                    videoAdapter.totalItemCount = videoAdapter.itemCount
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            continueLoaded = true
                        }
                        // On a full load the next steps run: recent channels, then the first
                        // video-list page. On a refresh, the flag is cleared and the chain stops
                        // here.
                        if (!reloading) {
                            homeViewModel.recentChannelListRequest(1)
                            homeViewModel.videoListRequest(1, sortBy, categorySlug)
                        } else {
                            reloading = false
                        }

                    }
                }
            }

            is ApiResult.NoInternet<*> -> {
                // With no internet the shimmer is hidden and the chain stops, so no later section
                // or video list is requested.
                showVideoListHideShimmer()
            }

            is ApiResult.Error<*> -> {
                // On an error the chain still goes on without this row, so the rest of the feed
                // loads.
                homeViewModel.recentChannelListRequest(1)
                homeViewModel.videoListRequest(1, sortBy, categorySlug)
                showVideoListHideShimmer()
            }

            else -> {}
        }
    }

    /**
     * Second section of the chain. It keeps the recent-channels row just below continue-watching,
     * and on a full load it then requests the subscribed channels.
     */
    private fun handleRecentChannelResponse(apiResult: Any) {
        when (apiResult) {
            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    if (response.statusCode == 200) {
                        val list = response.response?.data
                        val total: Int? = response.response?.total
                        val cursor: String? = response.response?.next
                        // Recent channels come right after the continue-watching row, if shown
                        val pos: Int = if (continueLoaded) {
                            1
                        } else {
                            0
                        }
                        Logger.logInfo("Adapter pos...recentChannelData...${pos}")

                        // An empty list removes the row only when it was shown and the adapter has
                        // an item at that index.
                        if (list.isNullOrEmpty()) {
                            if (recentChannelLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.removeVideo(pos)
                                    recentChannelLoaded = false
                                    try {
                                        videoAdapter.totalItemCount = (totalCount - 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }
                        } else {
                            val data = Data()
                            data.contentType = 9
                            data.data = list
                            data.total = total
                            data.next = cursor?.toInt()
                            // If the row was shown and the index exists, it is replaced. Otherwise
                            // it is inserted and the adapter total is set to totalCount plus one.
                            if (recentChannelLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.replaceVideo(data, pos)
                                } else {
                                    videoAdapter.insertVideo(data, pos)
                                    try {
                                        videoAdapter.totalItemCount = (totalCount + 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            } else {
                                videoAdapter.insertVideo(data, pos)
                                try {
                                    videoAdapter.totalItemCount = (totalCount + 1)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            recentChannelLoaded = true
                        }

                        // On a full load the chain continues with the subscribed channels; on a
                        // refresh it stops after this row.
                        if (!reloading) {
                            homeViewModel.getSubscribedChannelListRequest(1)
                        } else {
                            reloading = false
                        }

                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Fourth section. It keeps the purchased-videos row after whichever of the first three
     * sections are shown, and on a full load it then requests the live videos.
     */
    private fun handlePurchasedVideoResponse(apiResult: Any) {
        when (apiResult) {
            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    if (response.statusCode == 200) {
                        val list = response.response?.data
                        val total: Int? = response.response?.total
                        val cursor: String? = response.response?.next
                        // Row position depends on how many of the preceding sections are shown
                        val pos: Int = if ((continueLoaded && recentChannelLoaded && subscribedChannelLoaded)) {
                            3
                        } else if ((continueLoaded && recentChannelLoaded) || (continueLoaded  && subscribedChannelLoaded)) {
                            2
                        } else if (recentChannelLoaded && subscribedChannelLoaded) {
                            2
                        } else if (continueLoaded || recentChannelLoaded || subscribedChannelLoaded) {
                            1
                        } else {
                            0
                        }
                        Logger.logInfo("Adapter pos...purchasedVideoData...${pos}")

                        // The remove, replace and insert rules match the other section handlers;
                        // only the content type, 3, and the flag differ.
                        if (list.isNullOrEmpty()) {
                            if (purchasedLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.removeVideo(pos)
                                    purchasedLoaded = false
                                    try {
                                        videoAdapter.totalItemCount = (totalCount - 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }
                        } else {
                            val data = Data()
                            data.contentType = 3
                            data.data = list
                            data.total = total
                            data.next = cursor?.toInt()
                            if (purchasedLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.replaceVideo(data, pos)
                                } else {
                                    videoAdapter.insertVideo(data, pos)
                                    try {
                                        videoAdapter.totalItemCount = (totalCount + 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            } else {
                                videoAdapter.insertVideo(data, pos)
                                try {
                                    videoAdapter.totalItemCount = (totalCount + 1)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            purchasedLoaded = true
                        }

                        // On a full load the chain moves on to the live videos, the last section.
                        if (!reloading) {
                            homeViewModel.getLiveVideoListRequest()
                        } else {
                            reloading = false
                        }

                    }
                }
            }

            else -> {}
        }
    }


    /**
     * Third section. It keeps the subscribed-channels row after continue-watching and recent
     * channels, and on a full load it then requests the purchased videos.
     */
    private fun handleSubscribedChannelResponse(apiResult: Any) {
        when (apiResult) {
            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    if (response.statusCode == 200) {
                        val list = response.response?.data
                        val total: Int? = response.response?.total
                        val cursor: String? = response.response?.next
                        // The index is the count of shown earlier sections. Example: only recent
                        // channels shown gives 1; both earlier rows shown gives 2.
                        val pos: Int = if (continueLoaded && recentChannelLoaded) {
                            2
                        } else if (continueLoaded || recentChannelLoaded) {
                            1
                        } else {
                            0
                        }

                        Logger.logInfo("Adapter pos...subscribedChannelData...${pos}")
                        if (list.isNullOrEmpty()) {
                            if (subscribedChannelLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.removeVideo(pos)
                                    subscribedChannelLoaded = false
                                    try {
                                        videoAdapter.totalItemCount = (totalCount - 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }
                        } else {
                            val data = Data()
                            data.contentType = 8
                            data.data = list
                            data.total = total
                            data.next = cursor?.toInt()
                            if (subscribedChannelLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.replaceVideo(data, pos)
                                } else {
                                    videoAdapter.insertVideo(data, pos)
                                    try {
                                        videoAdapter.totalItemCount = (totalCount + 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            } else {
                                videoAdapter.insertVideo(data, pos)
                                try {
                                    videoAdapter.totalItemCount = (totalCount + 1)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            subscribedChannelLoaded = true
                        }

                        // On a full load the chain continues with the purchased videos; on a
                        // refresh it stops after this row.
                        if (!reloading) {
                            homeViewModel.purchasedVideoListRequest(1)
                        } else {
                            reloading = false
                        }

                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Last section of the chain. It places the live-videos row after all four earlier sections
     * that are shown, and it requests nothing afterwards and never reads or clears reloading.
     */
    private fun handleLiveVideoResponse(apiResult: Any) {
        when (apiResult) {
            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    if (response.statusCode == 200) {
                        val list = response.response?.data
                        val total: Int? = response.response?.total
                        val cursor: String? = response.response?.next

                        // Again the index is the count of the four earlier flags that are true.
                        // Example: continue-watching, subscribed and purchased shown and recent
                        // channels empty matches the third clause of the 3 branch.
                        val pos: Int = if ((continueLoaded && recentChannelLoaded && subscribedChannelLoaded && purchasedLoaded)) {
                            4
                        } else if ((continueLoaded && recentChannelLoaded && subscribedChannelLoaded) ||
                            (continueLoaded && recentChannelLoaded && purchasedLoaded) ||
                            (continueLoaded  && purchasedLoaded && subscribedChannelLoaded) ||
                            ( recentChannelLoaded && purchasedLoaded && subscribedChannelLoaded)) {
                            3
                        } else if ((continueLoaded && recentChannelLoaded) || (continueLoaded  && subscribedChannelLoaded)|| (continueLoaded  && purchasedLoaded)) {
                            2
                        } else if ( (recentChannelLoaded && subscribedChannelLoaded) || (recentChannelLoaded && purchasedLoaded) || (subscribedChannelLoaded && purchasedLoaded) ) {
                            2
                        } else if (continueLoaded || recentChannelLoaded || subscribedChannelLoaded || purchasedLoaded) {
                            1
                        } else {
                            0
                        }
                        Logger.logInfo("Adapter pos...purchasedVideoData...${pos}")

                        if (list.isNullOrEmpty()) {
                            if (liveLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.removeVideo(pos)
                                    liveLoaded = false
                                    try {
                                        videoAdapter.totalItemCount = (totalCount - 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }
                        } else {
                            val data = Data()
                            data.contentType = 10
                            data.data = list
                            data.total = total
                            data.next = cursor?.toInt()

                            if (liveLoaded) {
                                if (videoAdapter.itemCount > pos) {
                                    videoAdapter.replaceVideo(data, pos)
                                } else {
                                    videoAdapter.insertVideo(data, pos)
                                    try {
                                        videoAdapter.totalItemCount = (totalCount + 1)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            } else {
                                videoAdapter.insertVideo(data, pos)
                                try {
                                    videoAdapter.totalItemCount = (totalCount + 1)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                            liveLoaded = true
                        }

                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Handles both the first page of the video list, appended after the section rows, and later
     * pages requested by onLoadMore.
     */
    private fun handleVideoListResponse(apiResult: Any?) {
        when (apiResult) {
            is ApiResult.Loading<*> -> {
                showLoadingState(true)
            }

            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    showVideoListHideSecondaryShimmer()
                    if (response.statusCode == 200) {
                        // A missing or empty cursor is replaced by "1", so the later toInt calls
                        // and the repeat check always see a number string.
                        if (response.response?.next.isNullOrEmpty()) {
                            response.response?.next = "1"
                        }
                        // Same page as the last one received; ignore it
                        if (response.response?.next !== null && nextCursor == response.response?.next?.toInt()) {
                            return
                        }

                        // On the first page, an empty result adds a placeholder row straight into
                        // the adapter's backing list, and the filter bar is shown or hidden to
                        // match.
                        if (page == 1) {
                            if (response.response?.data !== null && response.response?.data!!.isEmpty()) {
                                // With no category chosen, the row is tagged 6 and the filter bar
                                // is hidden. With a category chosen, the row is tagged 5 and the
                                // bar stays visible so the user can change the filter.
                                if (categorySlug.isNullOrEmpty()) {
                                    val data = Data()
                                    data.contentType = 6
                                    data.classification = 1
                                    val dataList: ArrayList<Data> =
                                        videoAdapter.homePageVideoList
                                    dataList.add(data)
                                    // The row was added to the backing list directly, so the
                                    // adapter is told about that one position itself.
                                    videoAdapter.notifyItemRangeInserted(
                                        dataList.size - 1,
                                        1
                                    )
                                    fragmentHomeBinding.filterLayout.visibility = View.GONE
                                } else {
                                    // If no section rows exist, the main shimmer is hidden here,
                                    // because no other handler would hide it.
                                    if (videoAdapter.itemCount == 0) {
                                        fragmentHomeBinding.shimmerLayout.visibility = View.GONE
                                    }
                                    val data = Data()
                                    data.contentType = 5
                                    data.classification = 1
                                    val dataList: ArrayList<Data> =
                                        videoAdapter.homePageVideoList
                                    dataList.add(data)
                                    videoAdapter.notifyItemRangeInserted(
                                        dataList.size - 1,
                                        1
                                    )
                                    fragmentHomeBinding.filterLayout.visibility = View.VISIBLE
                                }
                            } else {
                                fragmentHomeBinding.filterLayout.visibility = View.VISIBLE
                            }
                        }
                        // Later pages are posted to the RecyclerView so they run after its current
                        // layout pass and not during a scroll callback.
                        if (page > 1) {
                            fragmentHomeBinding.videoRecyclerView.post(HomeVideoPaginationTask(this, 1))
                            if (response.response?.data !== null && response.response?.data!!.isNotEmpty()) {
                                fragmentHomeBinding.videoRecyclerView.post {
                                    videoAdapter.addVideos((apiResult.data as BaseResponse?)?.response?.data)
                                }
                            }
                        } else {
                            try {
                                // The adapter total is the server total plus the rows already
                                // present. Example: two section rows and a total of 20 give 22; a
                                // null response gives 0.
                                totalCount = response.response?.let { it.total + videoAdapter.itemCount } ?: 0
                                videoAdapter.totalItemCount = totalCount
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                            videoAdapter.addVideos(response.response?.data)
                        }
                        try {
                            // The cursor is saved for the repeat check and passed to the adapter
                            // as its next page. A non-numeric cursor throws in toInt, which is
                            // logged, and both values then keep their previous values.
                            nextCursor = response.response?.next?.toInt() ?: 0
                            videoAdapter.nextPage = response.response?.next?.toInt()
                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                    } else {
                        // A non-200 status ends the loading state without adding rows.
                        showLoadingState(false)
                    }
                }
            }

            is ApiResult.Error<*>, is ApiResult.NoInternet<*> -> {
                // Errors and no-internet hide the secondary shimmer and end the loading state,
                // whether that is the first-page shimmer or the adapter's loading row.
                showVideoListHideSecondaryShimmer()
                showLoadingState(false)
            }

            else -> {}
        }
    }

    /**
     * Rebuilds the category filter items from the response each time it arrives; nothing changes
     * if the response is null.
     */
    private fun handleVideoCategoryListResponse(apiResult: Any) {
        when (apiResult) {
            is ApiResult.Success<*> -> {
                val response = apiResult.data as BaseResponse?
                if (response != null) {
                    categories =
                        response.response.data as ArrayList<Data>
                    filterItems = ArrayList()
                    // "All", with an empty slug, always comes first, and each category follows in
                    // server order. Every item carries the current categoryIndex.
                    filterItems.add(HomePageFilterSortBy("All", "", categoryIndex))
                    for (category in categories) {
                        val item = HomePageFilterSortBy(
                            category.name,
                            category.slug,
                            categoryIndex
                        )
                        filterItems.add(item)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Opens the filter bottom sheet with the given items as a Serializable under
     * CATEGORY_FILTER_LIST. The boolean tells the sheet whether it shows categories or sort
     * options, and its choice returns through the FilterCallBack methods.
     */
    private fun showFilterSheet(
        isCategory: Boolean,
        filterSortBySelectedList: ArrayList<HomePageFilterSortBy>
    ) {
        val categoryFilterBottomSheet = HomePageFilterBottomSheet(this)
        val categoryFilter = Bundle()
        categoryFilter.putSerializable(
            "CATEGORY_FILTER_LIST",
            filterSortBySelectedList
        )
        categoryFilter.putBoolean("CATEGORY_FILTER_IS_CATEGORY", isCategory)
        categoryFilterBottomSheet.arguments = categoryFilter

        // If the fragment has no activity, the sheet is not shown.
        activity?.apply {
            val fragTransaction = supportFragmentManager
            categoryFilterBottomSheet.show(fragTransaction, categoryFilterBottomSheet.tag)
        }
    }

    /**
     * Sends the item's id and type to the continue-watching removal request.
     */
    override fun onDeleteRequested(pos: Int, videoId: String?, type: String?) {
        homeViewModel.removeContinueWatchingRequest(videoId, type)
    }

    /**
     * This callback is routed to the purchased-video removal request.
     */
    override fun onDeleteCancelled(pos: Int, videoId: String?) {
        homeViewModel.removePurchasedVideoRequest(videoId)
    }

    override fun onDeleteComplete(pos: Int, videoId: String?, deletePermanently: Boolean) {
    }

    override fun onDeleteSuccess(videoId: String) {
    }

    override fun onDeleteFailed(pos: Int, videoId: String?) {
    }

    /**
     * Sets page before requesting so that showLoadingState and handleVideoListResponse treat the
     * result as a later page. The pagination task is posted to the list ahead of the request.
     */
    override fun onLoadMore(pageNumber: Int) {
        lifecycleScope.launch {
            page = pageNumber
            fragmentHomeBinding.videoRecyclerView.post(HomeVideoPaginationTask(this@HomeFragment, 0))
            homeViewModel.videoListRequest(page, sortBy, categorySlug)
        }
    }

    override fun onPageSelected(pageNumber: Int) {

    }

    /**
     * The first page uses the shimmer layout, while later pages show or hide a loading row at the
     * end of the adapter.
     */
    private fun showLoadingState(show: Boolean) {
        if (page == 1) {
            if (show) {
                showShimmer()
            } else {
                showVideoListHideSecondaryShimmer()
            }
        } else {
            Logger.logInfo("PAGINATION_CALLED")
            videoAdapter.showLoadingItem(show)
        }
    }

    override fun onPageTokenReceived(next: String) {
    }

    /**
     * States 0, 3 and 4 show the off icon and state 2 the on icon. State 1 shows the off icon and
     * also opens the connection-state sheet, with any exception there logged. Other values are
     * ignored.
     */
    override fun onCastingConnectionState(type: Int) {
        when (type) {
            0 -> {
                fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon)
                    .setImageResource(R.drawable.ic_cast_off)
            }

            2 -> {
                fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon)
                    .setImageResource(R.drawable.ic_cast_on)
            }

            1 -> {
                try {
                    fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon)
                        .setImageResource(R.drawable.ic_cast_off)
                    openCastConnectionStateBottomSheet()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            3 -> {
                fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon)
                    .setImageResource(R.drawable.ic_cast_off)
            }

            4 -> {
                fragmentHomeBinding.toolbarLayout.findViewById<ImageView>(R.id.casting_icon)
                    .setImageResource(R.drawable.ic_cast_off)
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps within 1000 ms of the last accepted tap are dropped; elapsedRealtime is used
        // because it does not jump when the wall clock is changed.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        when (v?.id) {
            R.id.sidefilter_filter -> {
                showFilterSheet(true, filterItems)
            }

            // The sort sheet always offers the same three options, with slugs "new", "oldest" and
            // "top", each carrying the current sortIndex.
            R.id.txt_sort_by -> {
                val itemNew =
                    HomePageFilterSortBy("Latest", "new", sortIndex)
                val itemOld =
                    HomePageFilterSortBy("Oldest", "oldest", sortIndex)
                val itemTop =
                    HomePageFilterSortBy("Popular", "top", sortIndex)
                val items = ArrayList<HomePageFilterSortBy>()
                items.add(itemNew)
                items.add(itemOld)
                items.add(itemTop)
                showFilterSheet(false, items)
            }

            R.id.casting_icon -> {
                // When a cast connection is on, tapping the cast icon opens the stop sheet;
                // otherwise it opens the device list. Each sheet is shown under its own tag.
                val contentManager = if (CastingHelper.isCastConnectionEnabled()) {
                    val stopCastingDialog = BottomSheetStopCasting()
                    Pair(stopCastingDialog, "BottomSheetStopCasting")
                } else {
                    val deviceListDialog = DeviceListBottomSheet()
                    Pair(deviceListDialog, "DeviceListBottomSheet")
                }

                activity?.let {
                    contentManager.first.show(
                        it.supportFragmentManager, contentManager.second

                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Comment, like, view and watch-later changes made elsewhere are pushed into the matching
     * adapter items by video id.
     */
    override fun onCommentCountUpdated(videoId: String, totalComments: Long) {
        super.onCommentCountUpdated(videoId, totalComments)
        videoAdapter.updateCommentsCount(totalComments, videoId)
    }

    override fun onLikeCountUpdated(videoId: String, like: Boolean, totalLikes: Long) {
        super.onLikeCountUpdated(videoId, like, totalLikes)
        videoAdapter.updateLikes(videoId, totalLikes, like)
    }

    /**
     * Refreshes only the live row. The live handler never continues the chain, so reloading is not
     * set here.
     */
    override fun livePageRefreshRequired() {
        super.livePageRefreshRequired()
        Logger.logInfo("Called....livePageRefreshRequired")
        homeViewModel.getLiveVideoListRequest()
    }

    override fun onNetworkTryAgain(tryLocation: Boolean) {
        super.onNetworkTryAgain(tryLocation)
        reloadVideos()
    }

    /**
     * Only status 2 unlocks the video in the adapter and refreshes the purchased row alone;
     * reloading makes its handler stop instead of requesting the live videos.
     */
    override fun onPaymentStatusUpdated(videoId: String, status: Int, contentType: Int) {
        super.onPaymentStatusUpdated(videoId, status, contentType)
        if (status == 2) {
            videoAdapter.markVideoAllowed(videoId)
            Logger.logInfo("Called....purchasedVideoListRequest")
            reloading = true
            homeViewModel.purchasedVideoListRequest(1)
        }
    }

    /**
     * A page refresh or a new access token rebuilds the whole feed through reloadVideos.
     */
    override fun pageRefreshRequired() {
        super.pageRefreshRequired()
        reloadVideos()
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        Logger.logInfo("onAccessTokenUpdate :: HomePage")
        reloadVideos()
    }

    /**
     * Only status 2 unlocks the channel's videos and refreshes the subscribed row alone, with
     * reloading set so the chain does not continue.
     */
    override fun onSubscriptionStatus(channelId: String, status: Int, planName: String) {
        super.onSubscriptionStatus(channelId, status, planName)
        if (status == 2) {
            videoAdapter.allowChannelVideos(channelId)
            Logger.logInfo("Called....subscribedChannelListRequest")
            reloading = true
            homeViewModel.getSubscribedChannelListRequest(1)
        }
    }

    /**
     * Besides updating the count, this refreshes the recent-channels row alone, with reloading
     * set.
     */
    override fun onViewCountUpdated(videoId: String, viewCount: Long) {
        super.onViewCountUpdated(videoId, viewCount)
        videoAdapter.updateViewCount(viewCount, videoId)
        Logger.logInfo("Called....recentChannelListRequest")
        reloading = true
        homeViewModel.recentChannelListRequest(1)
    }

    override fun onWatchLaterUpdated(videoId: String?, totalWatchLater: Int) {
        super.onWatchLaterUpdated(videoId, totalWatchLater)
        videoAdapter.updateWatchLater(totalWatchLater, videoId)
    }

    /**
     * Applies the chosen sort slug, reloads the feed from page 1 and records an analytics event.
     */
    override fun onFilterSelected(index: Int, name: String?, slug: String?) {
        fragmentHomeBinding.sortByText.text = name
        sortBy = slug
        sortIndex = index
        reloadVideos()

        // The event carries only a fixed "/app" path property.
        val mixPathSetChannelProperty = JSONObject()
        mixPathSetChannelProperty.put("path", "/app")
        MixPanelEventsSender.trackEvent(
            "home page-sort filter",
            mixPathSetChannelProperty
        )
    }

    /**
     * The category sheet reports its choice through this callback: it sets the category label,
     * slug and index, then reloads. Choosing "All" gives an empty slug.
     */
    override fun onFilterRemoved(index: Int, name: String?, slug: String?) {
        fragmentHomeBinding.categoryText.text = name
        categorySlug = slug
        categoryIndex = index
        reloadVideos()

        val mixPathSetChannelProperty = JSONObject()
        mixPathSetChannelProperty.put("path", "/app")
        MixPanelEventsSender.trackEvent(
            "home page-category filter",
            mixPathSetChannelProperty
        )
    }

    /**
     * Removing an item from continue-watching and refreshing it both lead to a single refresh of
     * row 0.
     */
    override fun refreshOnContinueWatchingRemove() {
        super.refreshOnContinueWatchingRemove()
        refreshOnContinueWatchingRefresh()
    }

    override fun refreshOnContinueWatchingRefresh() {
        super.refreshOnContinueWatchingRefresh()
        reloading = true
        homeViewModel.continueWatchingRequest(1)
    }

    /**
     * Refreshes the purchased row alone after a removal, with reloading set.
     */
    override fun refreshOnPurchasedVideoRemove() {
        super.refreshOnPurchasedVideoRemove()
        reloading = true
        homeViewModel.purchasedVideoListRequest(1)
    }

    /**
     * The plan's channel is the channelId of the first content-type 4 row whose items include a
     * videoId equal to planId, or null if there is none. Example: an INR amount of 149.0 is sent
     * as 14900; any other currency is sent unchanged through the session request.
     */
    @Override
    override fun onPlanSelected(
        amount: Double?,
        planId: String?,
        currency: String?,
        planName: String?,
        renewVisible: Boolean?
    ) {
        // As the channel page does: an INR plan is ordered through Razorpay (in paise), any other through a session.
        planChannelId = videoAdapter.homePageVideoList.firstOrNull { row -> row.contentType == 4 &&
            row.data?.any { it.videoId == planId } == true }?.channelId
        selectedPlanName = planName
        if (currency == "INR") {
            subscriptionViewModel.initiateSubscriptionRazorPay(SubscriptionPaymentRazorProperties(
                amount = amount?.times(100)?.toInt(), currencyCode = currency,
                notes = SubscriptionRazorPayNotes(subscriptionId = planId, classification = "SUBSCRIPTION",
                    autoRenewal = false, upgrade = renewVisible)))
        } else {
            subscriptionViewModel.channelSubscriptionRequest(SubscriptionPaymentProperties(amount = amount,
                currencyCode = currency, subscriptionId = planId, classification = "SUBSCRIPTION", upgrade = renewVisible))
        }
    }

    /**
     * Shows the list and stops the main shimmer. INVISIBLE keeps the shimmer's layout space,
     * unlike GONE.
     */
    private fun showVideoListHideShimmer() {
        fragmentHomeBinding.videoRecyclerView.visibility = View.VISIBLE
        fragmentHomeBinding.shimmerLayout.visibility = View.INVISIBLE
        fragmentHomeBinding.shimmerLayout.stopShimmer()
    }

    /**
     * Used by the first-page loading state and by the continue-watching loading branch.
     */
    private fun showShimmer() {
        fragmentHomeBinding.secondaryShimmerLayout.visibility = View.INVISIBLE
        fragmentHomeBinding.secondaryShimmerLayout.startShimmer()
    }

    /**
     * Shows the list and stops the secondary shimmer; it is called when video-list results arrive
     * or loading ends.
     */
    private fun showVideoListHideSecondaryShimmer() {
        fragmentHomeBinding.videoRecyclerView.visibility = View.VISIBLE
        fragmentHomeBinding.secondaryShimmerLayout.visibility = View.INVISIBLE
        fragmentHomeBinding.secondaryShimmerLayout.stopShimmer()
    }

}
