package com.calnenex.videodetailpage.view

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.ScreenRestrictionBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.FragmentVideoDetailBinding
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.PlayerHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.ResolutionSizeList
import com.calnenex.player.VideoAnnotationBottomSheet
import com.calnenex.player.VideoCtaAnnotationBottomSheet
import com.calnenex.player.VideoFormAnnotationBottomSheet
import com.calnenex.player.playermodel.PlayerModel
import com.calnenex.player.playlist.Playlist
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer

@AndroidEntryPoint
class VideoDetailFragment : BaseFragment<FragmentVideoDetailBinding>(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback,
    OnPromoListSelection, CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {


    private var ctaAnnotationSheet: VideoCtaAnnotationBottomSheet? = null
    private var annotationBottomSheet: VideoAnnotationBottomSheet? = null
    private var formAnnotationSheet: VideoFormAnnotationBottomSheet? = null
    private var isAutoPlayPending = false
    private var initStarted = false
    private var isAutoplayed = false
    private var videoResponse: Response? = null
    private var lastClickTime: Long = 0L
    private lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    private var forceReload: Boolean = false
    private var isBehindLive: Boolean = false
    private var ctaSheetShown = false
    private var shouldTriggerCastOnce: Boolean = false
    private var isAdPlaying: Boolean? = false
    private var annotationInfo: VideoAnnotationInfo? = null
    private var ctaAnnotationInfo: VideoAnnotationInfo? = null
    private var formAnnotationInfo: VideoAnnotationInfo? = null
    private var countDownTimer: CountDownTimer? = null
    private var annotationsList: ArrayList<VideoAnnotationInfo> = arrayListOf()
    private var annotationCache: LinkedHashMap<Int, VideoAnnotationInfo>? = null
    private var refreshTimer: Timer? = null
    private var isBottomSheetVisible = false
    private var annotationSheetShown = false
    private var initResumed = false
    private var isDetailsRequested = false
    private val viewModel: PlayerModel by viewModels()
    private var isLiveEnded: Boolean = false
    private var isPromoPlaying: Boolean = false
    private var isBeforeLiveScheduled: Boolean = false
    private var endCalled: Boolean = false
    private var isAnnotationShown: Boolean = false
    private var isCastConnected: Boolean = false
    private var sharedUrl: String? = ""
    private var promoSlug: String? = ""
    private var isPlaybackEnded = false
    private var pendingChannelId: String? = ""
    private var contentId: String = ""
    private var videoCode: String? = ""
    private var isFavorite: Boolean? = false
    private var maxResolution: Int? = -1
    private var currentVideoUrl = ""
    private var pageSlug: String? = ""
    private var savedPosition: Long? = 0L
    private var externalLink: String = ""
    private var hasNetworkError = true
    private var isPaymentRequest: Boolean? = false
    private var currentCtaText: String = ""
    private var watchDuration: Long? = 0L
    private var monetizationCache: Int? = 0
    private var commentCountValue: Int? = 0
    private var cachedShareTotal: Int? = -1
    private var annotationLabel: String = ""
    private var channelSlug: String = ""
    private var isPlayerReady = false
    private var isViewCreated = false

    private var formAnnotationType: Int? = 0
    companion object {
        /**
         * This lives in the companion object, so every fragment instance shares it.
         */
        val commentsCountLiveData = MutableLiveData<Int>()
        /**
         * Also held in the companion object, so the value outlives any single fragment instance.
         */
        var lastSavedPosition: Long? = 0L

        // Formats a millisecond duration as hours, minutes and seconds with two digits each.
        fun formatDuration(milliseconds: Long, fragment: VideoDetailFragment): String {
            // Integer division truncates, so any value under 1000 ms shows as zero seconds. For
            // example, 3725000 ms is 3725 s, which gives "01", "02", "05". Hours are not capped,
            // so 100 or more hours prints three digits.
            val seconds = (milliseconds / 1000).toInt()
            val hours = seconds / 3600
            val minutes = (seconds - hours * 3600) / 60
            val remainingSeconds = seconds - hours * 3600 - minutes * 60
            return fragment.getString(
                R.string.duration_format,
                "%02d".format(hours),
                "%02d".format(minutes),
                "%02d".format(remainingSeconds)
            )
        }
    }

    private var isAnnotationSheetShown = false
    fun setScheduleText(textSize: Int, fontRes: Int, fontColor: Int) {
        // The casing uses Locale.ROOT so the device language cannot change letter mapping. The
        // date is lowercased and then capitalized word by word, and the time is uppercased so the
        // AM/PM marker reads in capitals.
        val scheduledText = TextUtils.concat(
            Utils.customFontText(fontRes, getString(R.string.scheduled)),
            " ",
            Utils.underlinedFontText(fontColor, Utils.capitalizeWords(TimerUtil.formatDateUpper(detailResponse?.scheduleAt, "dd MMM yyyy").lowercase(Locale.ROOT))),
            " / ",
            Utils.underlinedFontText(fontColor, TimerUtil.formatDateUpper(detailResponse?.scheduleAt, "hh:mm aa").uppercase(Locale.ROOT))
        )
        binding.tvScheduledTime.visibility = View.VISIBLE
        // The size is taken as scaled pixels, so it follows the user's font scale.
        binding.tvScheduledTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        binding.tvScheduledTime.text = scheduledText
    }

    override fun onStreamResponse(
        response: Response?
    ) {
        videoResponse = response
        // The starting value is true, and any stream response clears it, including a restricted
        // one.
        hasNetworkError = false
        var videoTitle = response?.title

        // A screen-restricted response never reaches the player. The restriction sheet is shown
        // and the method returns before any media item is set.
        val isMovie = response?.masterDetailsId?.isScreenRestricted == true

        if (isMovie) {
            updateCastButtonVisibility()
            // This flag is set to true only on the restricted path, and it is cleared again for
            // every other response.
            isBehindLive = true
            calneNexPlayer.setPlayerType(PlayerType.SCREEN_RESTRICTION)
            val bundle =
                bundleOf(
                    "RESPONSE" to detailResponse,
                )
            val screenRestrictionsBottomSheet =
                ScreenRestrictionBottomSheet(this)
            screenRestrictionsBottomSheet.arguments = bundle
            activity?.supportFragmentManager?.let {
                screenRestrictionsBottomSheet.show(
                    it,
                    screenRestrictionsBottomSheet.tag
                )
            }
            return
        }
        isBehindLive = false
        var adUrl = ""
        // A null or empty HLS URL hides the player and sets forceReload, but execution still
        // continues into the playlist and player setup below.
        if (TextUtils.isEmpty(response?.hlsPlaylistUrl)) {
            binding.videoPlayerLayout.visibility = View.GONE
            hideProgressView()
            calneNexPlayer.setPlayerType(PlayerType.UNKNOWN)
            isCastConnected = false
            forceReload = true
            updateCastButtonVisibility()
            setCastButtonVisible(false)
        } else {
            currentCtaText = response?.userId.toString()

            // Only non-promo responses load player details. Page details are requested only while
            // isDetailsRequested is false.
            if (calneNexPlayer.playerType != PlayerType.PROMO && calneNexPlayer.playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                val slug = response?.media?.slug
                promoSlug = slug
                pageSlug = ""
                forceReload = false
                calneNexPlayer.videoDetailPlayerModel.loadPlayerDetails(
                    response?.userId,
                    response?.masterDetailsId?.videoId,
                    response?.channelInfo?.slug,
                    response?.slug,
                    calneNexPlayer.playerType == PlayerType.MOVIE
                )
                if (!isDetailsRequested) {
                    requestPageDetails()
                }
                watchDuration = response?.masterDetailsId?.watchDuration
            } else {
                promoSlug = response?.slug
                videoCode = response?.code
                pageSlug = response?.userId
                pendingChannelId = response?.title
                videoTitle = getString(R.string.promo_title)
            }

            if (calneNexPlayer.playerType == PlayerType.PROMO || calneNexPlayer.playerType == PlayerType.VIDEO_DETAIL_PROMO || calneNexPlayer.playerType == PlayerType.MOVIE) {
                hasNetworkError = false
                // Cast metadata is sent only while a cast connection is enabled and
                // shouldTriggerCastOnce is false. Promo types send promoSlug with true, and MOVIE
                // sends the media slug with false.
                if (CastingHelper.isCastConnectionEnabled() && !shouldTriggerCastOnce) {
                    if (calneNexPlayer.playerType != PlayerType.PROMO && calneNexPlayer.playerType != PlayerType.VIDEO_DETAIL_PROMO) {
                        CastingHelper.initiateCastPlayerMetadata(
                            detailResponse?.channelInfo?.slug,
                            detailResponse?.media?.slug,
                            calneNexPlayer.getCurrentPosition(),
                            false
                        )
                    } else {
                        CastingHelper.initiateCastPlayerMetadata(
                            detailResponse?.channelInfo?.slug,
                            promoSlug,
                            calneNexPlayer.getCurrentPosition(),
                            true
                        )
                    }
                }
            }
            setCastButtonVisible(true)
        }

        val url = response?.hlsPlaylistUrl

        val playlist = Playlist.Builder().apply {
            thumbnail = getString(R.string.app_name)
            link = url
            setTitle(videoTitle)
            setDescription("")
        }

        if (!TextUtils.isEmpty(response?.adUrl)) {
            val baseUrl = response?.channelInfo?.storage?.bucketUrl
            // The bucket URL and ad path are joined with no separator, so any slash must already
            // be part of one of them.
            adUrl = "$baseUrl${response?.adUrl}"
        }

        // The host activity must be a BaseActivity. This cast sits outside the try block, so a
        // failure here is not caught below.
        val baseActivity = activity as BaseActivity
        // A missing subscription limit becomes 0, which is then used as the lookup key and the
        // height cap.
        val maxResSub = response?.masterDetailsId?.subscriptionMaxResolution ?: 0

        // Any exception while preparing playback is logged and handed to onSkipIntro, so a bad URL
        // or parameter does not crash the fragment.
        try {
            // The first argument to setMaxVideoSize is the width cap and maxResSub is the height
            // cap. When the table has no entry the width cap is twice the height, so 720 gives
            // limits of 1440 by 720.
            val resHeight = (ResolutionSizeList.resolutionSizes[maxResSub] ?: (maxResSub * 2))

            calneNexPlayer.videoDetailPlayer.trackSelectionParameters = calneNexPlayer.videoDetailPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoSize(resHeight, maxResSub)
                .build()

            Logger.logInfo("VIDEO_URL::${playlist.link}")
            val mediaItem = PlayerHelper.createMediaItemWithAds(playlist.link, adUrl)
            // The media item must be set before prepare(), because prepare() starts loading
            // whatever item is current.
            calneNexPlayer.videoDetailPlayer.setMediaItem(mediaItem)
            calneNexPlayer.videoDetailPlayer.prepare()
            PlayerHelper.setPlayerSource(
                playlist.link,
                calneNexPlayer.calneNexVideoDetailPlayerCallback,
                mediaItem,
                calneNexPlayer.activity,
                "${playlist.thumbnail}"
            )

            calneNexPlayer.bindPlaylistUi(baseActivity, playlist)

            calneNexPlayer.calneNexVideoDetailPlayerCallback.onReplay()
        } catch (e: java.lang.Exception) {
            val err = "Error only when parameter set as empty. Please check below root case of error:${e.cause}"
            calneNexPlayer.calneNexVideoDetailPlayerCallback.onSkipIntro()
            Logger.logError(err)
        }
    }

    fun updateSubscriptionButton() {
        // A subscriptionType of 1 marks a paid video. Any other value, including a null response,
        // hides the info text.
        val isPaid = detailResponse?.subscriptionType == 1
        if (isPaid) {
            binding.clSubscription.setBackgroundResource(R.drawable.border)
            binding.tvSubscriptionInfo.visibility = View.VISIBLE
            // Subscribers see a "subscribed, with ads" line, and everyone else sees the premium
            // subscription prompt.
            binding.tvSubscriptionInfo.text = if (detailResponse?.isChannelSubscribed == true) {
                TextUtils.concat(
                    getString(R.string.you),
                    " ",
                    Utils.linkText(getString(R.string.txt_subscribed).lowercase(Locale.getDefault())),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_medium,
                        R.color.light_gray,
                        getString(R.string.with_ads)
                    )
                )
            } else {
                TextUtils.concat(
                    getString(R.string.premium_video),
                    " ",
                    Utils.linkText(getString(R.string.txt_subscription).lowercase(Locale.getDefault())),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_medium,
                        R.color.light_gray,
                        getString(R.string.premium_video_desc)
                    )
                )
            }
        } else {
            binding.tvSubscriptionInfo.visibility = View.GONE
        }
    }

}
