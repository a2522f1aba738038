package com.calnenex.videodetailpage.view

import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.facebook.appevents.AppEventsConstants
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.calnenex.R
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.bottomsheet.view.LanguageSubtitleBottomSheet
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.casting.view.BottomSheetStopCasting
import com.calnenex.casting.view.DeviceListBottomSheet
import com.calnenex.channeldetailpage.view.ChannelDetailFragment
import com.calnenex.enum_.MonetizationType
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.GoogleRealTimeAnalytics
import com.calnenex.helper.SubscriptionHelper
import com.calnenex.helper.Utils
import com.calnenex.helper.WatchLaterHelper
import com.calnenex.interfaces.CalneNexPlayerCallback
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.server.properties.PlayerProperties
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Screen for one video: a single onClick handles every button, while the player, subscription,
 * bottom-sheet, promo, controller and report callbacks come in through the implemented interfaces.
 */
@AndroidEntryPoint
class VideoDetailFragment : Hilt_VideoDetailFragment(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, OnSubscriptionPlanSelected, CalneNexPlayerCallback,
    IVideoDetailBottomSheetCallback, OnPromoListSelection,
    CustomVideoPlayerStyledPlayerView.ControllerVisibilityListener, OnReportCallBack {

    /**
     * Must be assigned before any click that reaches the player, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calneNexPlayer: CalnenexPlayerVideoDetailPage
    var isActionRequired: Boolean = false
    var isAdPlaying: Boolean = false
    /**
     * Together with playbackUrl and isPlaybackAuthorized, this decides whether resume_play
     * resumes, rebuilds the player or falls back to onActionButtonClick.
     */
    var forceReload: Boolean = false
    var isAutoPlay: Boolean = false
    var isAutoPlayPending: Boolean = false
    var isAdCompleted: Boolean = false
    var isPlaybackAuthorized: Boolean = false
    var playbackUrl: String? = null
    var isFavorite: Boolean? = null
    var channelId: String? = null
    var annotationInfo: VideoAnnotationInfo? = null
    var externalLink: String? = null
    var isBottomSheetVisible: Boolean = false

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cvLiveError, R.id.replay_btn -> {
                if (!isClickThrottled()) {
                    onActionButtonClick()
                }
            }

            R.id.like_frame -> {
                // Proceeds only when redirectToLoginIfNeeded returns false; a true result means
                // the login redirect has replaced the action.
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    // Any value other than 0, including a null response, takes the unlike path.
                    if (videoResponse?.isContentLike() == 0) {
                        videoDetailViewModel.onRequestLikeVideo(
                            videoResponse?.getUserId(),
                            videoResponse?.getChannelInfo()?.getId(),
                            videoResponse?.getContentType(),
                            videoResponse?.getLikeCount()?.plus(1),
                            isStreamingContent
                        )
                        sendVideoPageMixpanelEvent("videoPage-like")
                        val bundle = Bundle()
                        bundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            videoResponse?.getTitle()?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            "Video"
                        )
                        GoogleRealTimeAnalytics.logFirebaseEvent(
                            bundle,
                            "grta_like"
                        )
                    } else {
                        videoDetailViewModel.onRequestUnLikeVideo(
                            videoResponse?.getUserId(),
                            videoResponse?.getLikeCount()?.minus(1),
                            isStreamingContent
                        )
                        sendVideoPageMixpanelEvent("videoPage-unlike")
                    }
                    // Set from the response's like flag as it stands after the request call, not
                    // from the branch taken.
                    fragmentVideoDetailPageBinding.favoriteIcon.isSelected = videoResponse?.isContentLike() == 1
                }
            }

            R.id.watch_later -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    if (videoResponse?.isWatchLater() == 0) {
                        // The flag is flipped locally first, so the label, the toast and the icon
                        // at the end all show the new state right away.
                        videoResponse?.setWatchLater(1)
                        fragmentVideoDetailPageBinding.ageText.text = getString(R.string.remove_from_watch_later)
                        WatchLaterHelper.addToWatchLater(
                            videoResponse?.getUserId(),
                            videoResponse?.getContentType(),
                            videoResponse?.getChannelInfo()?.getId()
                        )
                        Toast.makeText(
                            context, getString(
                                R.string.str_added_into_watch_later,
                                videoResponse?.getTitle()?.replace("\\s+".toRegex(), " ")
                            ), Toast.LENGTH_SHORT
                        ).show()
                        sendVideoPageMixpanelEvent("videoPage-add watch later")

                        // Reassigned further down so the Firebase event does not carry the
                        // Facebook keys.
                        var bundle = Bundle()
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                            videoResponse?.getTitle()?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                            "Added"
                        )
                        FacebookCampaignEvents.logFacebookEvent(
                            bundle,
                            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST
                        )

                        bundle = Bundle()
                        bundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            videoResponse?.getTitle()?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            FirebaseAnalytics.Param.CONTENT_TYPE,
                            "Video"
                        )
                        GoogleRealTimeAnalytics.logFirebaseEvent(
                            bundle,
                            "add_to_wishlist"
                        )
                    } else {
                        videoResponse?.setWatchLater(0)
                        fragmentVideoDetailPageBinding.ageText.text = getString(R.string.add_to_watch_later)
                        WatchLaterHelper.removeFromWatchLater(
                            videoResponse?.getContentType(), videoResponse?.getUserId(), false
                        )
                        Toast.makeText(
                            context, getString(
                                R.string.str_removed_from_watch_later,
                                videoResponse?.getTitle()?.replace("\\s+".toRegex(), " ")
                            ), Toast.LENGTH_SHORT
                        ).show()

                        val bundle = Bundle()
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                            videoResponse?.getTitle()?.replace("\\s+".toRegex(), " ")
                        )
                        bundle.putString(
                            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                            "Removed"
                        )
                        // Removal reuses the added-to-wishlist event name; only the "Removed"
                        // content type sets it apart.
                        FacebookCampaignEvents.logFacebookEvent(
                            bundle,
                            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST
                        )
                        sendVideoPageMixpanelEvent("videoPage-remove watch later")
                    }
                    // Read after setWatchLater, so the icon matches the state just chosen.
                    fragmentVideoDetailPageBinding.menuIcon.isSelected = videoResponse?.isWatchLater() == 1
                }
            }

            R.id.download_btn -> {
                if (isClickThrottled()) {
                    // Returning here leaves onClick entirely; nothing follows the when block.
                    return
                }
                // Free and resume content also pass the offline flags; other monetization types
                // pass only the list and the response.
                val bundle =
                    if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                        bundleOf(
                            "OFFLINE_DOWNLOAD_LIST" to offlineDownloadList,
                            "IS_FREE_VIDEO" to true,
                            "KEY_IS_OFFLINE_ENABLED_ON_OTHER_PLANS" to isOfflineDownloadAllowed,
                            "KEY_IS_OFFLINE_ENABLED" to isSubscribedOffline,
                            "RESPONSE" to videoResponse
                        )
                    } else {
                        bundleOf(
                            "OFFLINE_DOWNLOAD_LIST" to offlineDownloadList,
                            "RESPONSE" to videoResponse
                        )
                    }

                val moreVideoBtnBottomSheet = MoreButtonBottomSheet(this, this)
                moreVideoBtnBottomSheet.setArguments(bundle)
                // With no attached activity the sheet is never shown.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    moreVideoBtnBottomSheet.show(fragmentManager, moreVideoBtnBottomSheet.tag)
                }
            }

            R.id.share_btn -> {
                if (isClickThrottled()) {
                    return
                }
                context?.let {
                    Utils.shareVideo(
                        it as ContextWrapper,
                        videoResponse?.getTitle(),
                        videoCode
                    )
                }
                videoDetailViewModel.shareVideo(videoResponse?.getUserId(), isStreamingContent)
                // The local total is raised before the view refresh, e.g. 4 becomes 5, so the
                // count updates without waiting for the server. If there is no shares object, the
                // count stays as it is.
                videoResponse?.getShares()
                    ?.let { share ->
                        share.setTotal(videoResponse?.getShares()?.getTotal()?.plus(1L))
                    }
                updateSharesCount()
                sendVideoPageMixpanelEvent("videoPage-share video")
            }

            R.id.sub_titles -> {
                if (!isClickThrottled()) {
                    val bundle = bundleOf(
                        "RESPONSE" to videoResponse
                    )
                    val languageAndSubtitleBottomSheet = LanguageSubtitleBottomSheet()
                    languageAndSubtitleBottomSheet.setArguments(bundle)
                    activity?.supportFragmentManager?.let {
                        languageAndSubtitleBottomSheet.show(
                            it,
                            languageAndSubtitleBottomSheet.tag
                        )
                    }
                }
            }

            R.id.menu_icon -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    // Free and resume content open the comment editor; every other type opens the
                    // rating sheet.
                    if (monetizationType == MonetizationType.FREE || monetizationType == MonetizationType.RESUME) {
                        val bundle = bundleOf(
                            "edit_commit" to if (!TextUtils.isEmpty(videoResponse?.getRating()?.getUserRating()?.getComments())) {
                                videoResponse?.getRating()?.getUserRating()?.getComments()
                            } else {
                                ""
                            },
                            "user_rating" to videoResponse?.getRating()?.getUserRating()?.getRatingPoints(),
                            "comment_enabled" to videoResponse?.isCommentsEnable(),
                            "VIDEO_ID" to videoResponse?.getUserId(),
                            "VIDEO_NAME" to videoResponse?.getTitle(),
                        )
                        val editCommentBottomSheet = EditCommentBottomSheet()
                        editCommentBottomSheet.setArguments(bundle)
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            editCommentBottomSheet.show(
                                fragmentManager,
                                editCommentBottomSheet.tag
                            )
                        }
                    } else {
                        val bundle = bundleOf(
                            "RESPONSE" to videoResponse
                        )
                        val addRatingBottomSheet = AddRatingBottomSheet(this)
                        addRatingBottomSheet.setArguments(bundle)
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            addRatingBottomSheet.show(
                                fragmentManager,
                                addRatingBottomSheet.tag
                            )
                        }
                    }
                }
            }

            R.id.gift_user_btn -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    onClickActionReplaceFragment?.onReplaceFragment(
                        VideoDetailGiftFragment(),
                        bundleOf("RESPONSE" to videoResponse)
                    )
                }
            }

            R.id.rl_show_more_info -> {
                // Switch to the promo player: reset the autoplay and ready state, then set the
                // type before loading, so the model is loaded as promo.
                fragmentVideoDetailPageBinding.rootLayout.isVisible = false
                forceReload = false
                calneNexPlayer.isReady = false
                isAutoPlay = false
                isAutoPlayPending = false
                calneNexPlayer.updatePlayerType(PlayerType.VIDEO_DETAIL_PROMO)
                val playerProperties =
                    PlayerProperties(
                        videoResponse?.getUserId(),
                        ""
                    )
                calneNexPlayer.loadPlayerModel(playerProperties)
            }

            R.id.rl_channel_content -> {
                if (!isClickThrottled()) {
                    val bundle = Bundle()
                    bundle.putString("CHANNEL_SLUG", videoResponse?.getChannelInfo()?.getSlug())
                    onClickActionReplaceFragment?.onReplaceFragment(ChannelDetailFragment(), bundle)
                    sendVideoPageMixpanelEvent("videoPage-channel")
                }
            }

            R.id.support_us -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    if (!isClickThrottled()) {
                        val bundle = bundleOf(
                            "currency_sign" to videoResponse?.getDonationCurrency()?.getCurrencySign()
                        )
                        val supportUsBottomSheet =
                            SupportUsBottomSheet(this)
                        supportUsBottomSheet.setArguments(bundle)
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            supportUsBottomSheet.show(fragmentManager, supportUsBottomSheet.tag)
                        }
                    }
                }
            }

            R.id.more -> {
                activity?.onBackPressed()
            }

            R.id.resume_play -> {
                // Upcoming content, or live content without a signed-in user, only asks for login
                if (calneNexPlayer.playerType != PlayerType.WILL_BE_SOON &&
                    !(TextUtils.isEmpty(DatabaseHelper.getAccessToken()) && calneNexPlayer.playerType == PlayerType.LIVE)
                ) {
                    if (isClickThrottled()) {
                        return
                    }
                    // Plays directly only if no action is pending, the content is not guest-only,
                    // and a reload is not forced or a URL or authorization is already present. For
                    // example, forceReload with an empty URL and no authorization goes to
                    // onActionButtonClick.
                    if (!isActionRequired && (!forceReload || !TextUtils.isEmpty(playbackUrl) || isPlaybackAuthorized)
                        && monetizationType != MonetizationType.GUEST_USER
                    ) {
                        fragmentVideoDetailPageBinding.ivThumbnail.isVisible = false
                        fragmentVideoDetailPageBinding.resumeLayout.isVisible = false
                        fragmentVideoDetailPageBinding.playOverlay.isVisible = false
                        updateLiveErrorViews()
                        // The overlays are hidden before any branch, so both rebuild and resume
                        // start from a clear view.
                        isAdPlaying = false
                        // A forced reload builds a new player instead of resuming. Live content
                        // keeps its ready and ad flags, while other types start from a fresh ad
                        // cycle.
                        if (forceReload) {
                            if (calneNexPlayer.playerType != PlayerType.LIVE) {
                                isAdPlaying = false
                                calneNexPlayer.isReady = false
                                isAutoPlayPending = false
                                isAdCompleted = false
                            }
                            initPlayer()
                            return
                        }
                        calneNexPlayer.resumePlayer()
                        return
                    }
                    onActionButtonClick()
                    return
                }
                Utils.redirectToLoginIfNeeded(activity)
            }

            R.id.subscription -> {
                if (!Utils.redirectToLoginIfNeeded(activity)) {
                    if (!isClickThrottled()) {
                        SubscriptionHelper.requestSubscriptionPlans(
                            videoResponse?.getChannelInfo()?.getId() ?: "",
                            videoResponse?.getChannelInfo()?.getName(),
                            videoResponse?.getChannelInfo()?.getStorage()
                                ?.getBucketUrl() + videoResponse?.getChannelInfo()?.getLogo(),
                            requireActivity(), this,
                            videoResponse?.getChannelInfo()?.getSlug()
                        )
                    }
                }
            }

            R.id.retry -> {
                if (!isClickThrottled()) {
                    // Order matters: release the old player, bind a new view, set the type, then
                    // init. The thumbnail covers the view until playback starts.
                    calneNexPlayer.isReady = false
                    fragmentVideoDetailPageBinding.errorLayout.isVisible = false
                    calneNexPlayer.releasePlayer()
                    fragmentVideoDetailPageBinding.ivThumbnail.isVisible = true
                    activity?.let {
                        calneNexPlayer.setUpPlayerView(it, fragmentVideoDetailPageBinding.pvPlayerView, this)
                    }
                    calneNexPlayer.updatePlayerType(
                        if (isStreamingContent == true) PlayerType.LIVE else PlayerType.MOVIE
                    )
                    initPlayer()
                }
            }

            R.id.cast_button -> {
                if (!isClickThrottled()) {
                    val bottomSheetFragment: BaseBottomSheetFragment
                    val tag: String
                    val fragmentManager: FragmentManager
                    if (CastingHelper.isCastConnectionEnabled()) {
                        bottomSheetFragment = BottomSheetStopCasting()
                        tag = "BottomSheetStopCasting"
                        // Without an activity, no sheet is shown.
                        fragmentManager = activity?.supportFragmentManager ?: return
                    } else {
                        bottomSheetFragment = DeviceListBottomSheet()
                        tag = "DeviceListBottomSheet"
                        fragmentManager = activity?.supportFragmentManager ?: return
                    }
                    bottomSheetFragment.show(fragmentManager, tag)
                }
            }

            R.id.custom_action_button, R.id.custom_action_layout -> {
                try {
                    val customActionIntent = Intent(Intent.ACTION_VIEW)
                    customActionIntent.data = Uri.parse(externalLink)
                    startActivity(customActionIntent)
                    // Marked ready only once startActivity returns; if it throws, the flag keeps
                    // its old value.
                    calneNexPlayer.isReady = true
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        getString(R.string.no_related_app_found),
                        Toast.LENGTH_LONG
                    ).show()
                } catch (exception: Exception) {
                    Toast.makeText(
                        activity,
                        getString(R.string.failed_to_open),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
