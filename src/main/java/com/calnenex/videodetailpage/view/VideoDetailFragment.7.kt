package com.calnenex.videodetailpage.view

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.databinding.FragmentVideoDetailBinding
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.observeLiveData
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.player.TrackSelectionHelper
import com.calnenex.server.pogo.OfflineDownload
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer

@AndroidEntryPoint
class VideoDetailFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
    OnSubscriptionPlanSelected, CalneNexPlayerCallback, IVideoDetailBottomSheetCallback, OnPromoListSelection,
    CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {

    companion object {
        /**
         * This sits in the companion, so it is shared by every instance. An Int posted here
         * updates the comment text on every detail page observing it.
         */
        val commentsCountLiveData = MutableLiveData<Any>()
        private const val ARG_CHANNEL_SLUG = "CHANNEL_SLUG"
        private const val ARG_VIDEO_SLUG = "VIDEO_SLUG"
        private const val ARG_IS_REDIRECTION_FROM_SLUG = "KEY_IS_REDIRECTION_FROM_SLUG"
        private const val ARG_CONTENT_ID = "KEY_REDIRECTION_DATA"
        private const val ARG_IS_PAYMENT_REQUEST = "VIDE0_PAYMENT_REQUEST"
        private const val ARG_VIDEO_CODE = "video_code"
        private const val ARG_THUMBNAIL_IMAGE = "thumbnail_image"
        const val KEY_PROMO_SLUG = "Promo_Slug"
        private const val ARG_KEY_IS_LIVE = "IS_LIVE"
        private const val ARG_KEY_WATCHED_DURATION = "watched_duration"
        private const val ARG_KEY_GIFT_ID = "KEY_GIFT_ID"

        /**
         * This is the window used by onLiveEnded to ignore repeated end events.
         */
        private const val CLICK_DELAY_MS = 5000L
    }

    private var channelSlug: String? = null
    private var isPromoPlaying: Boolean = false
    private var contentId: String? = null

    private var isAutoPlay: Boolean = false
    private var isLiveEnded: Boolean = false
    private var forceReload: Boolean = false
    private var isAnnotationShown: Boolean = false
    private var isAutoPlayEnabled: Boolean = false
    private var currentText: String? = null
    private var detailResponse: Response? = null
    private lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage

    private var lastClickTime: Long = 0L
    private var countDownTimer: CountDownTimer? = null
    private var savedPosition: Long? = null

    private var refreshTimer: Timer? = null

    private var pageSlug: String? = ""
    private var isPaymentRequest: Boolean? = null

    private var currentVideoUrl: String? = null
    private var promoSlug: String? = null

    private var commentCountValue: Int? = null

    private var isAdPlaying: Boolean = false
    private var annotationInfo2: VideoAnnotationInfo? = null
    private var isAutoPlayPending: Boolean = false

    private var hasNetworkError: Boolean = false
    private var annotationsDisabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // When arguments or the key is missing, toString() on the null result stores the text
        // "null", not a null value. The same applies to videoCode, videoSlug, contentId and
        // defaultText.
        channelSlug = arguments?.getString(ARG_CHANNEL_SLUG).toString()
        videoCode = arguments?.getString(ARG_VIDEO_CODE).toString()
        videoSlug = arguments?.getString(ARG_VIDEO_SLUG).toString()
        // The == true comparison turns a missing bundle into false instead of null.
        isPromoPlaying = arguments?.getBoolean(ARG_IS_REDIRECTION_FROM_SLUG, false) == true
        pageSlug = arguments?.getString(ARG_THUMBNAIL_IMAGE)
        // This stays null when there is no bundle. getBoolean without a default gives false when
        // only the key is missing.
        isPaymentRequest = arguments?.getBoolean(ARG_IS_PAYMENT_REQUEST)
        contentId = arguments?.getString(ARG_CONTENT_ID, "").toString()
        isStreamingContent = arguments?.getBoolean(ARG_KEY_IS_LIVE, false)
        defaultText = arguments?.getString(ARG_KEY_GIFT_ID, "").toString()
        // This is null with no bundle and 0 when the bundle lacks the key.
        savedPosition = arguments?.getLong(ARG_KEY_WATCHED_DURATION, 0L)
        promoSlug = arguments?.getString(KEY_PROMO_SLUG, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentVideoDetailPageBinding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        // pageSlug holds the thumbnail argument, so the loader can show it before any response
        // arrives.
        showLoader(pageSlug)
        return fragmentVideoDetailPageBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppController.registry.remove(currentVideoId.toString())
        // calneNexPlayer is lateinit. If it was never initialised, this access throws and the catch
        // logs it. The track-selection statics are reset so the next page starts from the
        // defaults.
        try {
            TrackSelectionHelper(calneNexPlayer.activity, calneNexPlayer.contentId)
            TrackSelectionHelper.selectedAudioTrack = -1
            TrackSelectionHelper.selectedSubtitleTrack = -1
            TrackSelectionHelper.selectedVideoTrack = 1
            TrackSelectionHelper.isAutoQuality = true
            calneNexPlayer.releasePlayer()
            refreshTimer?.cancel()
        } catch (e: Exception) {
            Logger.logException(e)
        }
        // This sits outside the try, so the countdown is cancelled even when player teardown
        // throws.
        countDownTimer?.cancel()
    }

    override fun onDonationPaymentStatusUpdated(videoId: String, statusCode: Int, resultCode: Int) {
        super.onDonationPaymentStatusUpdated(videoId, statusCode, resultCode)
        Logger.logInfo("Log...video..onDonationPaymentStatusUpdated")
        // Account callbacks apply only when their id matches videoResponse?.userId. Events for
        // other pages are ignored.
        if (videoId == videoResponse?.userId) {
            isAnnotationShown = true
            showPaymentSuccess(statusCode, resultCode)
        }
    }

    override fun onDownloadQualitySelected(quality: Int, videoId: String?, enabled: Boolean) {
        super.onDownloadQualitySelected(quality, videoId, enabled)
        if (videoId == videoResponse?.userId) {
            this.downloadPosition = quality
            isOfflineDownloadEnabled = enabled
            Logger.logInfo("OFFLINE_VIDEO_CHANGE_REQUEST:$downloadPosition")
            if (enabled) {
                progressLoader?.showLoader()
            }
            // quality is used directly as an index into offlineDownloadQualities. The link request
            // is sent whether or not downloading is enabled; only the loader depends on it.
            val offlineDownload: OfflineDownload = offlineDownloadQualities[quality]
            videoDetailViewModel.getOfflineDownloadLink(videoResponse?.userId, offlineDownload.type)
        }
    }

    override fun onFragmentCreated() {
        progressLoader = context?.let { ProgressLoader(it) }
        monetizationType = MonetizationType.UNKNOWN
        // A new Timer is created for each view; onDestroyView cancels it.
        refreshTimer = Timer()

        fragmentVideoDetailPageBinding.apply {
            playIcon.setOnClickListener(this@VideoDetailFragment)
            commentsLayout.setOnClickListener(this@VideoDetailFragment)
            promoLayout.setOnClickListener(this@VideoDetailFragment)
            trailerLayout.setOnClickListener(this@VideoDetailFragment)
            ratingLayout.setOnClickListener(this@VideoDetailFragment)
            posterImage.setOnClickListener(this@VideoDetailFragment)
            relativeLayout.setOnClickListener(this@VideoDetailFragment)
            downloadIcon.setOnClickListener(this@VideoDetailFragment)
            linearLayout.setOnClickListener(this@VideoDetailFragment)
            likesText.setOnClickListener(this@VideoDetailFragment)
            backImage.setOnClickListener(this@VideoDetailFragment)
            ratingText.setOnClickListener(this@VideoDetailFragment)
            yearText.setOnClickListener(this@VideoDetailFragment)
            castLayout.setOnClickListener(this@VideoDetailFragment)
            genreText.setOnClickListener(this@VideoDetailFragment)
            rootLayout.findViewById<TextView>(R.id.upload_text).setOnClickListener(this@VideoDetailFragment)
            rootLayout.findViewById<TextView>(R.id.name_text).setOnClickListener(this@VideoDetailFragment)
            playerContainer.setOnClickListener(this@VideoDetailFragment)
            controlsContainer.setOnClickListener(this@VideoDetailFragment)
        }
        fragmentVideoDetailPageBinding.appBarLayout.addOnOffsetChangedListener(this)

        observeLiveData(this, videoDetailViewModel.pageDetails, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                hideProgressView()
                fragmentVideoDetailPageBinding.recyclerView.isNestedScrollingEnabled = false
                if (data is VideoPageResponse) {
                    setVideoPageResponse(data)
                    // When no thumbnail argument was passed, the loader switches to the thumbnail
                    // from the response.
                    if (pageSlug.isNullOrEmpty()) {
                        showLoader(videoResponse?.thumbnailImage)
                    }
                    // After a pause, isAutoPlay is true, so a later page response only sets
                    // isAutoPlayEnabled and does not rebuild the nested scroll content.
                    if (isAutoPlay) {
                        isAutoPlayEnabled = true
                    } else {
                        setNestedScrollView(data)
                    }
                }
            }

            override fun onError(apiError: ApiError?) {
                hideProgressView()
                _errorMessage.value = apiError
            }
        })

        // Only Int values are shown. Other payloads posted to the shared LiveData are ignored.
        observeLiveData(this, commentsCountLiveData, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                if (data is Int) {
                    commentCountValue = data
                    fragmentVideoDetailPageBinding.commentText.text = MovieTitleHelper.formatLikeCount(commentCountValue)
                }
            }
        })

        observeLiveData(this, videoDetailViewModel.promoList, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                hideProgressView()
                if (data is PromoList) {
                    setPromoList(data)
                    fragmentVideoDetailPageBinding.promoLayout.visibility = View.VISIBLE
                }
            }

            override fun onError(apiError: ApiError?) {
                hideProgressView()
                // A failed promo list marks the content as PAY and hides the promo row.
                monetizationType = MonetizationType.PAY
                fragmentVideoDetailPageBinding.promoLayout.visibility = View.GONE
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.donationPayment, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (data is String) {
                    navigateToPayment(data)
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.paymentStatus, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Successful status data goes through the same message path as errors.
                _errorMessage.value = data
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.commentUpdate, object : ApiObserver<Any>(this) {
            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.basicCounts, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (data is VideoProgressStatus) {
                    // Only a 200 status updates the likes text; other statuses leave it unchanged.
                    if (data.status == 200) {
                        fragmentVideoDetailPageBinding.likesText.text = MovieTitleHelper.formatLikeCount(data.data?.countAll)
                    }
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.offlineQualities, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // filterIsInstance drops any element that is not an OfflineDownload. An empty
                // result keeps the previous list, so a later quality index still points into the
                // last non-empty list.
                if (data is MutableList<*>) {
                    val offlineQualities = data.filterIsInstance<OfflineDownload>().toMutableList()
                    if (offlineQualities.isNotEmpty()) {
                        offlineDownloadQualities = offlineQualities
                    }
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.offlineDownloadLink, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // A link is acted on only while the last quality selection enabled offline
                // download.
                if (data is OfflineDownloadData && isOfflineDownloadEnabled) {
                    Logger.logInfo("OFFLINE_VIDEO_URL:${data.offlineDownloadUrl}")
                    setOfflineFavoritesIcon(videoResponse?.userId.toString())
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })

        observeLiveData(this, videoDetailViewModel.likeStatus, object : ApiObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (data is LikeCountStatus) {
                    onLikeUpdated()
                }
            }

            override fun onError(apiError: ApiError?) {
                super.onError(apiError)
                _errorMessage.value = apiError
            }
        })
        // A promo redirection looks the page up by videoSlug; every other case uses videoCode.
        videoDetailViewModel.videoPageDetails(channelSlug, if (isPromoPlaying) videoSlug else videoCode, isStreamingContent, contentId, isPromoPlaying)
        forceReload = false
        // A null isStreamingContent (no bundle) takes the else branch and hides the play icon.
        if (isStreamingContent == false) {
            fragmentVideoDetailPageBinding.playIcon.apply {
                visibility = View.VISIBLE
            }
        } else {
            fragmentVideoDetailPageBinding.playIcon.visibility = View.INVISIBLE
        }
        // With a cast session, the play icon switches to the cast variant and isAdPlaying is set.
        // Without one, the cast status block is hidden.
        if (CastingHelper.isCastConnectionEnabled()) {
            isAdPlaying = true
            fragmentVideoDetailPageBinding.playIcon.setImageResource(R.drawable.ic_cast_play)
            updateCastStatusText()
        } else {
            fragmentVideoDetailPageBinding.constraintLayout.visibility = View.GONE
            fragmentVideoDetailPageBinding.playIcon.setImageResource(R.drawable.ic_play_btn)
            isAdPlaying = false
        }
        fragmentVideoDetailPageBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        fragmentVideoDetailPageBinding.pvPlayerView.findViewById<ImageView>(R.id.unmute_icon).setOnClickListener {
            onClickPromoMute()
        }
        fragmentVideoDetailPageBinding.pvPlayerView.findViewById<ImageView>(R.id.like_icon_promo).setOnClickListener {
            onClicklIdeoLike()
        }
        fragmentVideoDetailPageBinding.pvPlayerView.findViewById<ConstraintLayout>(R.id.constraint_layout).setOnClickListener {
            onClickLiveBlockVideoPlay()
        }
        fragmentVideoDetailPageBinding.pvPlayerView.findViewById<ImageView>(R.id.skip_layout).setOnClickListener {
            onClickSkipVideo()
        }
        MoreButtonBottomSheet(this, this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // isFeatureEnabled is cleared on both resume and pause before the restriction is
        // registered again.
        isFeatureEnabled = false
        registerDeviceRestriction()
    }

    override fun onLikeCountUpdated(videoId: String, isLiked: Boolean, count: Long) {
        super.onLikeCountUpdated(videoId, isLiked, count)
        if (videoId == videoResponse?.userId) {
            // The count moves only when the liked state actually flips, so a repeated callback
            // cannot count twice. For example, likeCount 10 with isContentLike 0 and isLiked true
            // gives 11, and a second isLiked true leaves it at 11. A null likeCount stays null.
            if (isLiked && videoResponse?.isContentLike == 0) {
                videoResponse?.isContentLike = 1
                videoResponse?.likeCount = videoResponse?.likeCount?.plus(1)
                fragmentVideoDetailPageBinding.seasonText.text = getString(R.string.like)
            }
            if (!isLiked && videoResponse?.isContentLike == 1) {
                videoResponse?.isContentLike = 0
                videoResponse?.likeCount = videoResponse?.likeCount?.minus(1)
                fragmentVideoDetailPageBinding.seasonText.text = getString(R.string.likes)
            }
            fragmentVideoDetailPageBinding.favoriteIcon.isSelected = videoResponse?.isContentLike == 1
            fragmentVideoDetailPageBinding.episodeText.text = getLikeCountText()
        }
    }

    override fun onLiveEnded() {
        super.onLiveEnded()
        // Repeat calls within CLICK_DELAY_MS of the last accepted one are dropped. elapsedRealtime
        // is monotonic, so changing the wall clock cannot reopen or extend the window. With
        // lastClickTime at 0, the first call passes unless it comes within five seconds of boot.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < CLICK_DELAY_MS) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        isLiveEnded = true
        onNextVideo()
        if (calneNexPlayer.playerType3 == PlayerType.LIVE) {
            hideProgressView()
            fragmentVideoDetailPageBinding.downloadIcon.visibility = View.GONE
            fragmentVideoDetailPageBinding.headerLayout.visibility = View.GONE
            // For a live player, onNextVideo runs once straight away and again one second later on
            // the main looper. forceReload is then left true.
            Handler(Looper.getMainLooper()).postDelayed({
                onNextVideo()
            }, 1000)
            forceReload = true
        }
    }

    override fun onNetworkTryAgain(tryAgainSuccess: Boolean) {
        super.onNetworkTryAgain(tryAgainSuccess)
        isAdPlaying = false
        // A retry can arrive before the lateinit player exists, so the flag is reset only when it
        // is set.
        if (this::calneNexPlayer.isInitialized) {
            calneNexPlayer.isReady = false
        }
        isAutoPlay = false
        hasNetworkError = !tryAgainSuccess
        // The reload passes empty slug and content id with promo mode off, so it is keyed on
        // videoCode alone.
        videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", false)
    }

    override fun onOfflineDownloadProgressChanged(videoId: String?, progress: Int) {
        super.onOfflineDownloadProgressChanged(videoId, progress)
        if (videoId == videoResponse?.userId) {
            Logger.logInfo("DOWNLOADING_PROGRESS_CHANGED::$progress")
        }
    }

    override fun onOfflineDownloadStatusChanged(videoId: String?, newStatus: Int) {
        super.onOfflineDownloadStatusChanged(videoId, newStatus)
        // Only status 5 for this video rebuilds the player. The old instance is released before a
        // new one is bound to pvPlayerView. Initialisation is skipped without an activity, but
        // startPlayback still runs.
        if (videoResponse?.userId == videoId && newStatus == 5) {
            unregisterDeviceRestriction()
            calneNexPlayer.releasePlayer()
            activity?.let { calneNexPlayer.initializePlayer(it, fragmentVideoDetailPageBinding.pvPlayerView, this) }
            startPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            isAutoPlay = true
            annotationsDisabled = true
            isFeatureEnabled = false
            // The flags above are set on every pause. The UI reset and the restriction unregister
            // are skipped while isAutoPlayPending is set.
            if (isAutoPlayPending) {
                return
            }
            resetPlayerUi()
            unregisterDeviceRestriction()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onPaymentStatusUpdated(
        videoId: String,
        statusCode: Int,
        resultCode: Int
    ) {
        super.onPaymentStatusUpdated(videoId, statusCode, resultCode)
        if (videoId == videoResponse?.userId) {
            // resultCode 4 reloads the page details. Any other code shows the payment result with
            // the result code fixed at 1.
            if (resultCode == 4) {
                isRequesting = true
                videoDetailViewModel.videoPageDetails("", videoCode, isStreamingContent, "", isPromoPlaying)
            } else {
                showPaymentSuccess(statusCode, 1)
            }
        }
    }

    override fun onPromoLikeUpdated(promoId: String?, isLiked: Boolean) {
        super.onPromoLikeUpdated(promoId, isLiked)
        // Promo like callbacks are matched against currentText. Each like change sets isMuted and
        // the icon, and moves durationMillis by one before the label is redrawn. A null
        // durationMillis stays null.
        if (promoId == currentText) {
            if (isLiked) {
                calneNexPlayer.isMuted = true
                fragmentVideoDetailPageBinding.pvPlayerView.findViewById<ImageView>(R.id.iv_promo_like).setImageResource(R.drawable.ic_favorite_fill)
                calneNexPlayer.durationMillis = calneNexPlayer.durationMillis?.plus(1)
            } else {
                calneNexPlayer.isMuted = false
                fragmentVideoDetailPageBinding.pvPlayerView.findViewById<ImageView>(R.id.iv_promo_like).setImageResource(R.drawable.ic_favorite_unfill)
                calneNexPlayer.durationMillis = calneNexPlayer.durationMillis?.minus(1)
            }
            calneNexPlayer.updateDurationLabel()
        }
    }

}
