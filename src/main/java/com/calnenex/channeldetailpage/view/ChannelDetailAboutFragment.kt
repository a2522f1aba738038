/*
 * Shows a channel's About tab from a channel Response that arrives as a fragment argument: name,
 * HTML summary, follower and following counts, join date, location and external links. onCreate
 * reads the argument, onCreateView inflates the binding, and onViewCreated fills the views and
 * starts observing the view model's pageDetails. onFollowerCountUpdated asks the view model for
 * fresh page details, and a successful reply replaces channelResponse and refreshes the counts.
 * Taps on the links and the followers row go through onClick, and the counts are also shared
 * through the companion's followCounts, which onDestroyView resets to zero.
 */
package com.calnenex.channeldetailpage.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
import com.calnenex.databinding.FragmentAboutChannelBinding
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.observeLiveData
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.FollowCounts
import com.calnenex.server.pogo.Response
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChannelDetailAboutFragment : Hilt_ChannelDetailAboutFragment(),
    View.OnClickListener  {
    private val viewModel: ChannelDetailVideoModel by viewModels()

    private lateinit var binding: FragmentAboutChannelBinding
    /**
     * Filled in onCreate and replaced after each successful page-details reply; every view binding
     * and click handler reads from it.
     */
    var channelResponse: Response? = null
    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvEmptyDetail: TextView
    private lateinit var ivEmpty: ImageView

    companion object {
        /**
         * Shared by every instance because it lives in the companion. It is posted on each
         * successful refresh and reset to (0, 0) when a view is destroyed.
         */
        val followCounts: MutableLiveData<FollowCounts?> = MutableLiveData()
        fun displayUrl(url: String?): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            val parsedUrl: Uri = Uri.parse(url)
            var displayUrl: String? = parsedUrl.lastPathSegment
            if (TextUtils.isEmpty(displayUrl)) {
                displayUrl = url
            }
            // displayUrl is non-empty here, because an empty segment was replaced by the non-empty
            // url checked above.
            return displayUrl.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Updates the follower text only when the event is for this channel. A null userId never
     * equals the non-null channelId, so it is skipped. The page reload runs either way.
     */
    override fun onFollowerCountUpdated(channelId: String, followerCount: Long, isFollowed: Boolean) {
        super.onFollowerCountUpdated(channelId, followerCount, isFollowed)
        if (channelResponse?.userId.equals(channelId, ignoreCase = false)) {
            binding.tvFollowerCount.text = TimerUtil.formatCompactNumber(followerCount)
        }
        // The result comes back through the pageDetails observer registered in onViewCreated.
        viewModel.channelPageDetails(channelResponse?.slug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEmptyTitle =
            binding.layoutEmpty.findViewById(R.id.tv_empty_title)
        tvEmptyDetail =
            binding.layoutEmpty.findViewById(R.id.tv_empty_detail)
        ivEmpty = binding.layoutEmpty.findViewById(R.id.iv_empty)
        // Collapses any run of whitespace, including newlines, to one space, so "A  B\n C" becomes
        // "A B C".
        val channelName =channelResponse?.name?.replace(Regex("\\s+"), " ")
        binding.tvAboutTitle.text = getString(
            R.string.about_channel_name,
            channelName)

        val summary =
            channelResponse?.summary?.replace(Regex("\\s+"), " ") ?: ""
        // With no summary, the title and WebView are hidden and the empty-state layout shows the
        // channel name, a "nothing to show" message and an image.
        if (TextUtils.isEmpty(summary)) {
            binding.tvAboutTitle.visibility = View.GONE
            binding.wvSummary.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            tvEmptyTitle.text = getString(R.string.about_channel_name,channelName)
            tvEmptyDetail.text = getString(R.string.nothing_to_show)
            ivEmpty.visibility = View.VISIBLE
            ivEmpty.setImageResource(R.drawable.ic_about_empty_state)
        }

        // Holds an @font-face rule, not encoded data. It is inserted into the style block below so
        // the summary text can use that font.
        val fontBase64 =
            "@font-face {\n" +
                    "              font-family: 'Metropolis';\n" +
                    "              src: url('https://cdn.example/fonts/Metropolis-Medium.woff2') format('woff2'),\n" +
                    "                url('https://cdn.example/fonts/Metropolis-Medium.woff') format('woff');\n" +
                    "              font-weight: 500;\n" +
                    "              font-style: normal;\n" +
                    "              font-display: swap;\n" +
                    "              }"

        // This head block is placed before the summary HTML. It fixes the viewport scale at 0.75,
        // turns off user zoom and forces the body font, size and a transparent background with no
        // margin.
        val styleSheet =
            "<head><meta name='viewport' content='width=device-width, initial-scale=0.75, maximum-scale=0.75, minimum-scale=0.75, user-scalable=no'>\n" +
                    "        <style>\n" +
                    "            $fontBase64\n" +
                    "        body {\n" +
                    "          font-family: 'Metropolis' !important;\n" +
                    "          font-size: 13px !important;\n" +
                    "          font-weight: 500 !important;\n" +
                    "          background-color: transparent !important;\n" +
                    "          line-height: 1.4;\n" +
                    "          margin: 0 !important;\n" +
                    "          padding: 0 !important;\n" +
                    "        }\n" +
                    "      </style></head>"
        // A null base URL and MIME type text/html render the combined string as a page.
        binding.wvSummary.loadDataWithBaseURL(null, styleSheet + summary, "text/html", "UTF-8", null)
        binding.wvSummary.settings.loadWithOverviewMode = true
        binding.wvSummary.settings.useWideViewPort = true
        binding.wvSummary.setBackgroundColor(Color.TRANSPARENT)

        // A missing count is shown as 0.
        binding.tvFollowerCount.text =  TimerUtil.formatCompactNumber(channelResponse?.followerCount
                 ?: 0)
        binding.tvFollowingCount.text =TimerUtil.formatCompactNumber(channelResponse?.followingCount
                 ?: 0)
        // Disabled only when both counts are known to be zero
        binding.llFollowers.isEnabled = !(channelResponse?.followerCount == 0L &&
                channelResponse?.followingCount == 0L)

        // The pattern gives day, full month name and year. The text is lowercased and then passed
        // to capitalizeWords before it goes into the joined string.
        binding.tvJoinedDate.text = getString(R.string.joined_channel, Utils.capitalizeWords(TimerUtil.formatIsoDate(channelResponse?.createdAt, "dd MMMM yyyy").lowercase()))

        val state = channelResponse?.state ?: ""
        val country =
            channelResponse?.country ?: ""
        val stateAndCountry = "$state, $country"
        // Location shows only when both parts are present, as "state, country". If either part is
        // missing, both the text and its icon are hidden.
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(country)) {
            binding.tvLocation.visibility = View.GONE
            binding.ivLocation.visibility = View.GONE
        } else {
            binding.tvLocation.text = stateAndCountry
        }
        // The website is shown as stored, while the Facebook and YouTube links below are shortened
        // through displayUrl.
        if (!TextUtils.isEmpty( channelResponse?.website)) {
            binding.tvWebsite.text = channelResponse?.website
        } else {
            binding.tvWebsite.visibility = View.GONE
            binding.ivWebsite.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(displayUrl( channelResponse?.facebookUrl))) {
            binding.tvFacebook.text = displayUrl( channelResponse?.facebookUrl)
        } else {
            binding.tvFacebook.visibility = View.GONE
            binding.ivFacebook.visibility = View.GONE
        }
        if (!TextUtils.isEmpty( displayUrl( channelResponse?.youtubeUrl))) {
            binding.tvYoutube.text = displayUrl(channelResponse?.youtubeUrl)
        } else {
            binding.tvYoutube.visibility = View.GONE
            binding.ivYoutube.visibility = View.GONE
        }
        binding.tvWebsite.setOnClickListener(this)
        binding.tvFacebook.setOnClickListener(this)
        binding.tvYoutube.setOnClickListener(this)
        binding.llFollowers.setOnClickListener(this)
        observeLiveData(this, viewModel.pageDetails
        ) { apiResult ->
            when (apiResult) {
                is ApiResult.Loading<*> -> {
                }

                is ApiResult.Success<*> -> {
                    // Only a non-null reply with statusCode 200 has any effect. Loading, Error and
                    // NoInternet leave the views and channelResponse as they were.
                    val channelDetailResponse = apiResult.data as BaseResponse?
                    if (channelDetailResponse != null) {
                        if (channelDetailResponse.statusCode == 200) {
                            // Later clicks then use the refreshed channel data.
                            channelResponse = channelDetailResponse.response
                            followCounts.postValue(
                                FollowCounts(
                                    channelResponse?.followerCount,
                                    channelResponse?.followingCount
                                )
                            )
                            binding.tvFollowerCount.text =
                                TimerUtil.formatCompactNumber(channelDetailResponse.response.followerCount
                                    ?: 0)
                            binding.tvFollowingCount.text = TimerUtil.formatCompactNumber(channelDetailResponse.response.followingCount
                                ?: 0)
                        }
                    }
                }

                is ApiResult.Error<*> -> {
                }

                is ApiResult.NoInternet<*> -> {
                }

            }
        }
    }

    /**
     * Handles the followers row and the three link texts, all registered in onViewCreated.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_followers -> {
                // A true return means the user was sent to log in, so the sheet is not opened.
                if(Utils.redirectToLoginIfNeeded(requireActivity())){
                    return
                }
                val bundle =Bundle()
                bundle.putString("CHANNEL_ID",channelResponse?.userId)
                bundle.putString("CHANNEL_Name",channelResponse?.name)
                // The picture is bucketUrl followed by logo. A missing bucketUrl leaves logo
                // alone, and a missing logo gives "".
                bundle.putString("channel_profile_pic",
                        (channelResponse?.logo?.let { (channelResponse?.storage?.bucketUrl ?: "") + it } ?: "")
                )
                bundle.putString("channel_follower_count", "${channelResponse?.followerCount}")
                bundle.putString("channel_following_count", "${channelResponse?.followingCount}")

                val bottomSheet =ChannelFollowersDetailBottomSheet()
                bottomSheet.arguments=bundle
                // Shown only while the fragment is attached to an activity.
                activity?.supportFragmentManager?.let { bottomSheet.show(it,bottomSheet.tag) }


            }

            R.id.tv_website -> {
                var url: String?
                if(channelResponse?.website?.startsWith("http://") == false &&
                        channelResponse?.website?.startsWith("https://") == false){
                    url = "https://"+channelResponse?.website
                }
                else {
                    url = channelResponse?.website
                }
                openUrl( url)
            }

            R.id.tv_facebook -> {
                var url: String?
                if(channelResponse?.facebookUrl?.startsWith("http://") == false &&
                    channelResponse?.facebookUrl?.startsWith("https://") == false){
                    url = "https://"+channelResponse?.facebookUrl
                }
                else {
                    url = channelResponse?.facebookUrl
                }
                openUrl(url)
            }

            R.id.tv_youtube -> {
                var url: String?
                if(channelResponse?.youtubeUrl?.startsWith("http://") == false &&
                    channelResponse?.youtubeUrl?.startsWith("https://") == false){
                    url = "https://"+channelResponse?.youtubeUrl
                }
                else {
                    url = channelResponse?.youtubeUrl
                }
                openUrl(url)
            }
        }
    }
    /**
     * Any exception from parsing the url or starting the activity is logged instead of being
     * thrown. This includes the case where no app can handle the link.
     */
    fun openUrl(url: String?){
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
    /**
     * Runs before onCreateView and onViewCreated, so channelResponse is set before any view reads
     * it. When arguments are present, they must hold a Response under "RESPONSE".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelResponse = it.getSerializable("RESPONSE") as Response
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any observer of the shared followCounts then receives zero counts after this view is
        // gone.
        followCounts.postValue(FollowCounts(0, 0))
    }



}
