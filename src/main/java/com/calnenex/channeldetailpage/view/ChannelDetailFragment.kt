/*
 * Loads one channel's page through ChannelDetailVideoModel and draws it as results arrive on
 * pageDetails, keeping the last successful Response in channelResponse for every later click.
 * Share, more, follow and follower-count clicks do nothing until that Response exists. Follow
 * updates the header at once and then tells the view model, whose errors are only toasted. Follow
 * changes, subscription changes and token refreshes from elsewhere arrive through base-class
 * callbacks and either patch the header or reload the page. Reports open ReportBottomSheet from
 * onReportCancelled and submit through onReportSubmitted, and the result is watched on
 * reportDetail.
 */
package com.calnenex.channeldetailpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.calnenex.R
import com.calnenex.channeldetailpage.adapter.ChannelDetailViewPager
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.databinding.FragmentChannelDetailPageBinding
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.report.helper.ReportHelper
import com.calnenex.report.view.ReportBottomSheet
import com.calnenex.report.view.SuccessReportBottomSheet
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.ReportProperties
import com.calnenex.videodetailpage.pojo.ViewPagerDetails
import dagger.hilt.android.AndroidEntryPoint

/**
 * The channel page, opened with the channel's slug in "CHANNEL_SLUG". It shows the header (banner,
 * logo, name, follower count, subscription status), follow, share and report, and the channel's
 * tabs through ChannelDetailViewPager. "channel_special_screen" opens the special screening tab.
 */
@AndroidEntryPoint
class ChannelDetailFragment : Hilt_ChannelDetailFragment(), View.OnClickListener, OnReportCallBack {

    /**
     * Scoped to this fragment, so the loaded LiveData survives view re-creation while the fragment
     * lives.
     */
    val viewModel: ChannelDetailVideoModel by viewModels()
    lateinit var fragmentChannelDetailPageBinding: FragmentChannelDetailPageBinding
    var channelSlug: String? = null
    /**
     * Null until the first status-200 success, and the click handlers check for that.
     */
    private var channelResponse: Response? = null
    /**
     * Read once from the arguments and cleared after first use, so later reloads do not jump back
     * to the special tab.
     */
    private var openSpecialScreen = false
    /**
     * Kept across reloads so that only the first showChannel sends a view count.
     */
    private var viewCountSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave channelSlug null and the special-tab flag false.
        arguments?.let {
            channelSlug = it.getString("CHANNEL_SLUG")
            openSpecialScreen = it.getBoolean("channel_special_screen", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentChannelDetailPageBinding = FragmentChannelDetailPageBinding.inflate(inflater, container, false)
        return fragmentChannelDetailPageBinding.root
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again with the next view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fragmentChannelDetailPageBinding) {
            backImage.setOnClickListener(this@ChannelDetailFragment)
            shareImage.setOnClickListener(this@ChannelDetailFragment)
            moreImage.setOnClickListener(this@ChannelDetailFragment)
            followText.setOnClickListener(this@ChannelDetailFragment)
            countText.setOnClickListener(this@ChannelDetailFragment)
        }
        observeLiveData(viewLifecycleOwner, viewModel.pageDetails) { handlePageDetails(it) }
        // Only failures are shown. On success the header already shows the state that onClick set
        // beforehand.
        observeLiveData(viewLifecycleOwner, viewModel.channelFollow) {
            if (it is ApiResult.Error<*>) {
                Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
            }
        }
        observeLiveData(viewLifecycleOwner, viewModel.reportDetail) { handleReportResult(it) }
        // Posting puts this runnable's work after onViewCreated returns, on a later pass of the
        // main thread.
        fragmentChannelDetailPageBinding.root.post(ChannelDetailRunnable(0, this))
        // The report sheet shows the reasons fetched by the time it opens.
        ReportHelper.requestReportList()
    }

    /**
     * Loading shows the shimmer. A Success with a status other than 200 only hides it and leaves
     * the previous header in place. Any other value also just hides it.
     */
    private fun handlePageDetails(result: Any?) {
        val binding = fragmentChannelDetailPageBinding
        when (result) {
            is ApiResult.Loading<*> -> {
                binding.shimmerLayout.visibility = View.VISIBLE
                binding.shimmerLayout.startShimmer()
            }

            is ApiResult.Success<*> -> {
                hideLoading()
                val body = result.data as BaseResponse?
                if (body?.statusCode == 200) {
                    channelResponse = body.response
                    showChannel(body.response)
                }
            }

            is ApiResult.Error<*> -> {
                hideLoading()
                // An unknown channel opens the not-found page, which offers top channels instead.
                if (result.code == 404) {
                    // The slug is passed on to the not-found page, and the return skips the toast.
                    onClickActionReplaceFragment?.onReplaceWithPageNotFound(PageNotFoundFragment(), bundleOf("CHANNEL_SLUG" to channelSlug), this)
                    return
                }
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            else -> hideLoading()
        }
    }

    private fun hideLoading() {
        fragmentChannelDetailPageBinding.shimmerLayout.stopShimmer()
        fragmentChannelDetailPageBinding.shimmerLayout.visibility = View.GONE
    }

    private fun showChannel(response: Response) {
        val binding = fragmentChannelDetailPageBinding
        // With no storage info, image paths are used without a bucket prefix.
        val bucketUrl = response.storage?.bucketUrl ?: ""
        // Runs of whitespace collapse to one space before trimming, so "  My   Channel " shows as
        // "My Channel".
        binding.nameText.text = response.name?.replace("\\s+".toRegex(), " ")?.trim()
        ImageLoader.loadImageWithPlaceholder(bucketUrl + response.logo, binding.avatarImage, R.drawable.ic_person_placeholder)
        ImageLoader.loadImageWithPlaceholder(bucketUrl + response.bannerImg, binding.bannerImage, R.drawable.rect_large_placeholder)
        // A missing count shows as 0, and a missing or false isFollowing shows as not followed.
        showFollowState(response.followerCount ?: 0, response.isFollowing == true)
        // The active plan is shown only while the user is subscribed to this channel.
        if (response.isSubscribed == 1 && !response.activeSubscription?.name.isNullOrEmpty()) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = "${getString(R.string.subscribed_to)} ${response.activeSubscription?.name}"
        } else {
            binding.statusText.visibility = View.GONE
        }

        // Tabs: 0 videos, 1 live, 2 special screening (only with special media), 3 about, 4 support
        // (only with a support mail or contact).
        val tabs = ArrayList<ViewPagerDetails>()
        tabs.add(ViewPagerDetails(getString(R.string.channel_tab_videos), 0))
        tabs.add(ViewPagerDetails(getString(R.string.live), 1))
        if (response.hasSpecialMedia) {
            tabs.add(ViewPagerDetails(getString(R.string.channel_tab_special_screening), 2))
        }
        tabs.add(ViewPagerDetails(getString(R.string.about), 3))
        if (!response.supportEmail.isNullOrEmpty() || !response.supportContact.isNullOrEmpty()) {
            tabs.add(ViewPagerDetails(getString(R.string.support_title), 4))
        }
        // The adapter gets a new tab list on every load, so a reload after a subscription change
        // can add or remove the special and support tabs.
        val pagerAdapter = ChannelDetailViewPager(this, response)
        pagerAdapter.viewPagerDetails = tabs
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigObserver(tabs, 2)).attach()
        if (openSpecialScreen) {
            // Tabs are looked up by tabPosition, not by index, because the special tab's index
            // changes with the tabs present. If the tab is absent the result is -1 and the pager
            // stays where it is.
            val specialTab = tabs.indexOfFirst { it.tabPosition == 2 }
            if (specialTab >= 0) binding.viewPager.setCurrentItem(specialTab, false)
            openSpecialScreen = false
        }
        // Posted again after the pager is set, so it runs once the new tabs are in place.
        binding.root.post(ChannelDetailRunnable(1, this))

        // One channel view is recorded per page opening.
        if (!viewCountSent) {
            // Set before the userId check, so a response without a userId also uses up the single
            // view count.
            viewCountSent = true
            response.userId?.let { viewModel.channelPageViewCount(it) }
        }
    }

    private fun showFollowState(followerCount: Long, isFollowing: Boolean) {
        val binding = fragmentChannelDetailPageBinding
        // The count is formatted compactly by TimerUtil before it is placed in the followers
        // string.
        binding.countText.text = getString(R.string.n_followers, TimerUtil.formatCompactNumber(followerCount))
        binding.followText.text = getString(if (isFollowing) R.string.btn_followed else R.string.btn_follow)
        // The selected state follows the follow state, so selector drawables on followText match
        // it.
        binding.followText.isSelected = isFollowing
    }

    override fun onClick(view: View?) {
        // A local snapshot, so the null checks below hold for the rest of this click.
        val response = channelResponse
        when (view?.id) {
            fragmentChannelDetailPageBinding.backImage.id -> activity?.onBackPressed()

            fragmentChannelDetailPageBinding.shareImage.id -> {
                if (response == null) return
                // The share path is built from the slug this page was opened with.
                activity?.let { Utils.shareVideo(it, response.name, "app/$channelSlug") }
                viewModel.shareApiRequest(response.userId)
            }

            fragmentChannelDetailPageBinding.moreImage.id -> {
                if (response == null) return
                val menuSheet = ChannelDetailMenuBottomSheet(this)
                menuSheet.arguments = bundleOf(
                    "CHANNEL_ID" to response.userId,
                    "Is_Reported" to (response.isReported == true)
                )
                activity?.supportFragmentManager?.let { menuSheet.show(it, menuSheet.tag) }
            }

            fragmentChannelDetailPageBinding.followText.id -> {
                // Logged-out users are sent to login and nothing changes. For everyone else the
                // header updates before the server call.
                if (response == null || Utils.redirectToLoginIfNeeded(activity)) return
                val wasFollowing = response.isFollowing == true
                // A followed channel with 10 followers becomes 9 and unfollowed; an unfollowed one
                // with 10 becomes 11. With a count of 0 while followed, the -1 is clamped back to
                // 0.
                val count = (response.followerCount ?: 0) + if (wasFollowing) -1 else 1
                response.isFollowing = !wasFollowing
                response.followerCount = count.coerceAtLeast(0)
                showFollowState(response.followerCount ?: 0, !wasFollowing)
                // Action 0 unfollows and 1 follows; the new count and state go along so the view
                // model can report them.
                viewModel.channelFollow(if (wasFollowing) 0 else 1, response.followerCount ?: 0, response.userId, !wasFollowing)
            }

            fragmentChannelDetailPageBinding.countText.id -> {
                if (response == null || Utils.redirectToLoginIfNeeded(activity)) return
                val bottomSheet = ChannelFollowersDetailBottomSheet()
                bottomSheet.arguments = bundleOf(
                    "CHANNEL_ID" to response.userId,
                    "CHANNEL_Name" to response.name,
                    "channel_profile_pic" to (response.logo?.let { (response.storage?.bucketUrl ?: "") + it } ?: ""),
                    "channel_follower_count" to "${response.followerCount ?: 0}",
                    "channel_following_count" to "${response.followingCount ?: 0}"
                )
                activity?.supportFragmentManager?.let { bottomSheet.show(it, bottomSheet.tag) }
            }
        }
    }

    /**
     * Updates from other screens are applied only when they concern this channel and the page has
     * loaded; other updates are ignored.
     */
    override fun onFollowerCountUpdated(channelId: String, followerCount: Long, isFollowed: Boolean) {
        super.onFollowerCountUpdated(channelId, followerCount, isFollowed)
        val response = channelResponse ?: return
        if (response.userId == channelId) {
            response.followerCount = followerCount
            response.isFollowing = isFollowed
            showFollowState(followerCount, isFollowed)
        }
    }

    override fun onSubscriptionStatus(channelId: String, paymentStatus: Int, planName: String) {
        super.onSubscriptionStatus(channelId, paymentStatus, planName)
        if (channelResponse?.userId == channelId) {
            // A full reload, because the subscription plan name and tabs come only from the page
            // response.
            viewModel.channelPageDetails(channelSlug)
        }
    }

    override fun onAccessTokenUpdate() {
        super.onAccessTokenUpdate()
        // Reloads with the new token, since fields such as isFollowing and isSubscribed depend on
        // who is signed in.
        viewModel.channelPageDetails(channelSlug)
    }

    /**
     * The menu's report label lands here: the reason list opens for a channel report.
     */
    override fun onReportCancelled() {
        // Reporting requires login, and a redirect ends the flow here.
        if (Utils.redirectToLoginIfNeeded(activity)) return
        val reportSheet = ReportBottomSheet(this)
        reportSheet.arguments = bundleOf("IS_CHANNEL_REPORT" to true)
        activity?.supportFragmentManager?.let { reportSheet.show(it, reportSheet.tag) }
    }

    /**
     * The text handed back is parsed as the reason id, so non-numeric text submits a null id. The
     * channel id is null if the page has not loaded.
     */
    override fun onReportSubmitted(comment: String?) {
        // report_type 2 marks a channel report; the reason id is its numeric category.
        viewModel.submitReportDetail(
            ReportProperties(comment?.toIntOrNull(), 2, null, channelResponse?.userId)
        )
    }

    /**
     * Left empty because the chosen reason arrives with the submission in onReportSubmitted.
     */
    override fun onReportReasonSelected(reason: String) {}

    private fun handleReportResult(result: Any?) {
        when (result) {
            is ApiResult.Success<*> -> {
                if ((result.data as BaseResponse?)?.statusCode == 200) {
                    // Marks the cached response, so the next menu sheet opens with "Is_Reported"
                    // set to true.
                    channelResponse?.isReported = true
                    val successSheet = SuccessReportBottomSheet()
                    successSheet.arguments = bundleOf("IS_CHANNEL_REPORT" to true)
                    activity?.supportFragmentManager?.let { successSheet.show(it, successSheet.tag) }
                }
            }

            is ApiResult.Error<*> -> Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
        }
    }
}
