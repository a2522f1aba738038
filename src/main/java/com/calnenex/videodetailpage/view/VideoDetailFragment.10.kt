package com.calnenex.videodetailpage.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.database.AppDatabase
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.GoogleRealTimeAnalytics
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.merge.helper.MergeHelper
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.VideoAnnotationBottomSheet
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.report.helper.ReportHelper
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.RedirectionUserDetailProperties
import com.calnenex.videodetailpage.adapter.VideoDetailPagerAdapter
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.videodetailpage.offlinedownload.manager.OfflineDownloadHelper
import com.calnenex.videodetailpage.pojo.CommentsCount
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoDetailFragment : Hilt_VideoDetailFragment(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback,
    OnPromoListSelection, CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {

    var annotationBottomSheet: VideoAnnotationBottomSheet? = null
    var isAdPlaying3: Boolean = false
    var ctaSheetShown: Boolean = false
    var previousResponse: Response? = null
    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    var forceReload: Boolean = false
    var annotationSheetShown: Boolean = false
    var startAnnotation: VideoAnnotationInfo? = null
    var countDownTimer: CountDownTimer? = null
    var isLiveEnded: Boolean = false
    var isAdPlaying2 = false
    var isControllerVisible = false
    var isAnnotationShown = false
    var isPlayerPaused = false
    var currentText: String = ""
    var isPaymentRequest: Boolean? = null
    var currentVideoUrl: String? = null
    var currentCtaText: String? = null
    var contentId: String? = null
    var redirectUrl: String? = null
    var hasNetworkError: Boolean = false
    var selectedQuality: String? = null
    var commentCountValue: Int? = null
    var monetizationCache: Int? = null
    var selectedAudioIndex: Int? = null
    var isFromDeepLink: Boolean? = null

    /**
     * Scoped to this fragment's own ViewModelStore, not the activity's.
     */
    val playerModelLazy = ViewModelLazy(
        PlayerModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    companion object {
        // One instance is shared by every VideoDetailFragment. Each value carries the video id
        // with its count.
        val commentsCountLiveData = MutableLiveData<CommentsCount>()
    }

    override fun videoDetailApiResponse() {
        super.videoDetailApiResponse()
        // currentVideoId and the broadcast both take the response's userId. The broadcast is sent
        // only when that id is non-empty, and the count extra may be null.
        BaseFragment.currentVideoId = videoResponse?.userId
        videoSlug = videoResponse?.slug ?: ""

        if (!TextUtils.isEmpty(videoResponse?.userId)) {
            val intent = Intent()
            intent.action = "comment_count"
            intent.putExtra(
                "VIDEO_ID",
                videoResponse?.userId
            )
            intent.putExtra(
                "VIDEO_COMMENT_COUNT",
                videoResponse?.commentCount
            )
            AppHelper.getAppController().sendBroadcast(intent)
        }

        // A null isStreamingContent is treated as non-streaming, and the cast layout stays
        // visible.
        if (isStreamingContent == true) {
            fragmentVideoDetailPageBinding.castLayout.visibility = View.GONE
        } else {
            fragmentVideoDetailPageBinding.castLayout.visibility = View.VISIBLE
        }

        isAdPlaying2 = false
        // Keyed by currentVideoId.toString(), so a null id is stored under the key "null".
        AppController.registry[BaseFragment.currentVideoId.toString()] = videoResponse?.code.toString()
        isAdPlaying3 = false

        // isRequesting marks a repeat response. It is cleared first, so the next response takes
        // the full first-load path in the else branch, and this path only refreshes ratings, the
        // pager and possibly the player.
        if (isRequesting) {
            isRequesting = false
            updateRatingSection()

            if (isPublishedVideo) {
                videoDetailPagerAdapter =
                    VideoDetailPagerAdapter(this, videoResponse, this)
                fragmentVideoDetailPageBinding.viewPager.adapter = videoDetailPagerAdapter
                // A missing comment count is published as 0 so the value always carries a number.
                if (videoResponse?.commentCount != null) {
                    commentsCountLiveData.k(
                        CommentsCount(
                            videoResponse?.userId,
                            videoResponse?.commentCount
                        )
                    )
                } else {
                    commentsCountLiveData.k(
                        CommentsCount(videoResponse?.userId, commentCount = 0)
                    )
                }
            }
            // An annotation that was just shown skips the player type check below
            var checkUnknownType = true
            // Promo players with FREE or RESUME monetization are released and rebuilt on the same
            // pvPlayerView, and forceReload is cleared. Other monetization types keep the promo
            // running.
            if (calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO || calneNexPlayer.playerType == PlayerType.PROMO) {
                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    fragmentVideoDetailPageBinding.rootLayout.visibility = View.GONE
                    calneNexPlayer.releasePlayer()
                    fragmentVideoDetailPageBinding.likeAnimation.visibility = View.VISIBLE
                    activity?.let {
                        val binding =
                            fragmentVideoDetailPageBinding.pvPlayerView
                        calneNexPlayer.initializePlayer(it, binding, this)
                    }
                    forceReload = false
                }
            } else if (isAnnotationShown) {
                isAnnotationShown = false
                checkUnknownType = false
            }
            // Playback starts here only for FREE or RESUME content. Streaming picks LIVE and
            // everything else picks MOVIE, and a null isStreamingContent counts as MOVIE.
            if (checkUnknownType && calneNexPlayer.playerType == PlayerType.UNKNOWN) {
                if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                    fragmentVideoDetailPageBinding.ratingText.visibility = View.GONE
                    calneNexPlayer.setPlayerType(if (isStreamingContent == true) PlayerType.LIVE else PlayerType.MOVIE)
                    initPlayer()
                }
            }
        } else {
            val resp = videoResponse
            if (OfflineDownloadDbHelper.getDownloadById(resp?.userId) != null) {
                // Nullable values pass through toString(), so a null isAllowed or monetization is
                // stored as the text "null".
                AppDatabase.getInstance().offlineDownloadDao().updateAllowedStatus(
                    resp?.isAllowed.toString(), resp?.monetization.toString(),
                    resp?.userId, DatabaseHelper.getRefreshToken()
                )

                // Only an isAllowed of exactly 0 removes the download. A null isAllowed keeps it.
                val isNotExist =
                    resp?.isAllowed != null && resp.isAllowed == 0
                // Remove the download once the content is no longer allowed.
                if (isNotExist) {
                    val appController = AppHelper.getAppController()
                    OfflineDownloadHelper.removeDownloadById(appController, "${resp?.userId}")
                }
            }
            val params = Bundle()
            // Runs of whitespace collapse to one space, so "My \n  Film" becomes "My Film". A null
            // title stays null.
            params.putString("fb_content_id",
                videoResponse?.title?.replace("\\s+".toRegex(), " ")
            )
            params.putString("fb_content_type", "Video")
            GoogleRealTimeAnalytics.logScreenView(
                videoResponse?.title?.replace("\\s+".toRegex(), " "),
                "Video Detail page"
            )
            FacebookCampaignEvents.logFacebookEvent(params, "fb_mobile_content_view")
            videoDetailViewModel.updateViewCount(videoResponse?.userId, isStreamingContent)

            // The offline quality list is requested only when a refresh token exists.
            if (!TextUtils.isEmpty(DatabaseHelper.getRefreshToken())) {
                videoDetailViewModel.getOfflineDownloadQualityList(videoResponse?.userId)
            }

            videoDetailViewModel.getVideosBasicCountDetails(
                videoResponse?.channelInfo?.id,
                videoResponse?.userId,
                isStreamingContent
            )

            ReportHelper.requestReportList()
            Widget.setText(fragmentVideoDetailPageBinding.tvVideoTitle, videoResponse?.title)
            Widget.setText(
                fragmentVideoDetailPageBinding.rootLayout.findViewById<TextView>(R.id.txt_title),
                videoResponse?.title
            )
            Widget.setText(fragmentVideoDetailPageBinding.tvToolbarVideoName, videoResponse?.title)
            Widget.setText(fragmentVideoDetailPageBinding.tvVideoChannelName, videoResponse?.channelInfo?.name)
            // In string templates a null bucket URL or thumbnail part is written as the text
            // "null".
            loadVideoBanner("${videoResponse?.channelInfo?.storage?.bucketUrl}${videoResponse?.thumbnailImages?.default?.tl}")

            // String concatenation turns a null bucketUrl or logo into the text "null" in the URL.
            ImageLoader.loadImage(
                videoResponse?.channelInfo?.storage?.bucketUrl + videoResponse?.channelInfo?.logo,
                fragmentVideoDetailPageBinding.thumbnailImage,
                R.drawable.ic_no_profile_image
            )

            // The shown count includes this view, so 41 displays as 42. A null count stays null
            // rather than becoming 1.
            var safeViewCount: Long? = null
            if (videoResponse?.viewCount != null) {
                safeViewCount = videoResponse?.viewCount?.plus(1L)
            }
            updateTagList(safeViewCount)

            if (videoResponse?.description.isNullOrEmpty()) {
                fragmentVideoDetailPageBinding.tvVideoDescription.visibility = View.GONE
            } else {
                fragmentVideoDetailPageBinding.tvVideoDescription.visibility = View.VISIBLE
                Widget.setText(fragmentVideoDetailPageBinding.tvVideoDescription, videoResponse?.description)
            }
            fragmentVideoDetailPageBinding.episodeText.text = getLikeCountText()
            // These flags are Ints, and only exactly 1 counts as selected. Null and any other
            // value read as not selected.
            fragmentVideoDetailPageBinding.favoriteIcon.isSelected = videoResponse?.isContentLike == 1
            fragmentVideoDetailPageBinding.seasonText.text = getString(
                if (videoResponse?.isContentLike == 1) R.string.bookmark
                else R.string.unbookmark
            )
            fragmentVideoDetailPageBinding.menuIcon.isSelected = videoResponse?.isWatchLater == 1
            // Only an explicit false hides the promo layout. A null orgIsPublic leaves its
            // visibility unchanged.
            if (videoResponse?.orgIsPublic == false) {
                fragmentVideoDetailPageBinding.promoLayout.visibility = View.GONE
            }
            updateSharesCount()
            fragmentVideoDetailPageBinding.ageText.text = getString(
                if (videoResponse?.isWatchLater == 1) R.string.watch_later_selected_message
                else R.string.watch_later_message
            )
            // Swiping between pager pages is disabled, so pages change only from code.
            fragmentVideoDetailPageBinding.viewPager.isUserInputEnabled = false

            videoDetailPagerAdapter = VideoDetailPagerAdapter(this, videoResponse, this)
            fragmentVideoDetailPageBinding.viewPager.adapter = videoDetailPagerAdapter

            // The audio label appears only with more than one track, and the count is zero-padded:
            // 3 shows "03", 12 shows "12".
            if (videoResponse?.media?.audios != null) {
                if ((videoResponse?.media?.audios?.size ?: 0) > 1) {
                    fragmentVideoDetailPageBinding.genreText.visibility = View.VISIBLE
                    fragmentVideoDetailPageBinding.genreText.text = getString(
                        R.string.audios,
                        String.format("%02d", videoResponse?.media?.audios?.size)
                    )
                } else {
                    fragmentVideoDetailPageBinding.genreText.visibility = View.GONE
                }
            } else {
                fragmentVideoDetailPageBinding.genreText.visibility = View.GONE
            }
            updateRatingSection()
            showGuestUserView()
            // Redirection data is fetched only for a signed-in user with a non-empty contentId.
            // With defaultText it sends RedirectionUserDetailProperties, otherwise DataProperties.
            // The gift-expired toast is only reachable inside this branch.
            if (!TextUtils.isEmpty(DatabaseHelper.getUserId()) && !TextUtils.isEmpty(
                    contentId
                )
            ) {
                val properties: Any = if (!TextUtils.isEmpty(defaultText)) {
                    RedirectionUserDetailProperties(
                        contentId,
                        defaultText
                    )
                } else {
                    DataProperties(contentId)
                }
                val mergeHelper =
                    MergeHelper(
                        requireActivity(),
                        "",
                        "",
                        defaultText,
                        contentId
                    )
                mergeHelper.getRedirectionUserData(properties)
                if (videoResponse?.isGiftExpired == true) {
                    Toast.makeText(context, getString(R.string.gift_has_expired), Toast.LENGTH_LONG)
                        .show()
                }
            }
            // After a network error a new CalnenexPlayerVideoDetailPage replaces the old one. It is
            // initialised on pvPlayerView, bound to the fragment-scoped PlayerModel, given the
            // controller listener, and then started. The cast throws if the activity is null or
            // not a BaseActivity.
            if (hasNetworkError) {
                fragmentVideoDetailPageBinding.rootLayout.visibility = View.GONE
                calneNexPlayer = CalnenexPlayerVideoDetailPage()
                calneNexPlayer.contentId = videoResponse?.userId

                activity?.let {
                    val videoPlayer =
                        fragmentVideoDetailPageBinding.pvPlayerView
                    calneNexPlayer.initializePlayer(it, videoPlayer, this)
                }
                calneNexPlayer.bindPlayerModel(
                    playerModelLazy.value,
                    activity as BaseActivity
                )
                calneNexPlayer.getMiniPlayerView()
                    .setControllerVisibilityListener(this)
                startPlayback()
            }
        }
        // Mapping of publishStatus for streams: 0 and 2 both give WILL_BE_SOON but with different
        // text, 1 gives LIVE_SCHEDULED, 3 gives LIVE with its own banner, and 4 gives STREAMED
        // with no header. Any other value leaves the player type and header as they were.
        if (isStreamingContent == true) {
            when (videoResponse?.publishStatus) {
                0 -> {
                    calneNexPlayer.setPlayerType(PlayerType.WILL_BE_SOON)
                    fragmentVideoDetailPageBinding.headerLayout.visibility = View.VISIBLE
                    fragmentVideoDetailPageBinding.headerLayout.background = activity?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.video_card_live_banner
                        )
                    }
                    fragmentVideoDetailPageBinding.descriptionText.text = getString(R.string.live_soon_stream)
                    fragmentVideoDetailPageBinding.reviewsLayout.visibility = View.GONE
                }

                1 -> {
                    calneNexPlayer.setPlayerType(PlayerType.LIVE_SCHEDULED)
                    fragmentVideoDetailPageBinding.headerLayout.visibility = View.VISIBLE
                    fragmentVideoDetailPageBinding.headerLayout.background = activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.video_card_live_banner
                        )
                    }
                    fragmentVideoDetailPageBinding.descriptionText.text =
                        getString(R.string.live_stream_scheduled)
                    fragmentVideoDetailPageBinding.reviewsLayout.visibility = View.GONE
                }

                // Only status 2 refreshes the support and monetization views. A geo-restricted
                // stream shows the restriction layout and skips updateMonetizationUi entirely.
                2 -> {
                    calneNexPlayer.setPlayerType(PlayerType.WILL_BE_SOON)
                    fragmentVideoDetailPageBinding.headerLayout.visibility = View.VISIBLE
                    fragmentVideoDetailPageBinding.headerLayout.background = activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.video_card_live_banner
                        )
                    }
                    fragmentVideoDetailPageBinding.descriptionText.text =
                        getString(R.string.please_wait_live_stream_will_start_soon)
                    updateSupportUsView()
                    if (videoResponse?.isGeoRestricted == true)
                        fragmentVideoDetailPageBinding.geoRestrictedLayout.visibility = View.VISIBLE
                    else {
                        fragmentVideoDetailPageBinding.geoRestrictedLayout.visibility = View.GONE
                        updateMonetizationUi()
                    }
                    fragmentVideoDetailPageBinding.reviewsLayout.visibility = View.GONE
                }

                3 -> {
                    calneNexPlayer.setPlayerType(PlayerType.LIVE)
                    fragmentVideoDetailPageBinding.headerLayout.visibility = View.VISIBLE
                    fragmentVideoDetailPageBinding.headerLayout.background =
                        activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.live_banner
                            )
                        }
                    fragmentVideoDetailPageBinding.descriptionText.text = getString(R.string.live)
                }

                4 -> {
                    calneNexPlayer.setPlayerType(PlayerType.STREAMED)
                    fragmentVideoDetailPageBinding.headerLayout.visibility = View.GONE
                }
            }
        } else {
            fragmentVideoDetailPageBinding.headerLayout.visibility = View.GONE
        }
        // Runs last, after the player type and header have been set for this response.
        if (isPaymentRequest == true) {
            onActionButtonClick()
        }
    }

}
