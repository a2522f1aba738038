/*
 * Handles clicks on the video detail player's buttons, with one listener type serving several
 * buttons through the caseId given at construction. Case 0 toggles play and pause, case 1 hands
 * playback to a full-screen player activity, case 2 sends a promo like or unlike, and any other id
 * builds a short share link asynchronously. Every branch reads its state straight from the
 * fragment and its calneNexPlayer, and most end by hiding the player controller so it does not
 * stay over the video.
 */
package com.calnenex.videodetailpage.view

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.calnenex.app.Logger
import com.calnenex.enum_.PlayerType
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseActivity
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.ShareLinkFailureListener
import com.calnenex.helper.ShareLinkSuccessListener
import com.calnenex.helper.Utils
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.player.PromoLikeCallback
import com.calnenex.player.PromoPlayerActivity
import com.calnenex.player.PromoUnLikeCallback
import com.calnenex.server.properties.PromoLikeProperties
import kotlin.jvm.internal.Ref

class FragmentClickListener(val fragment: VideoDetailFragment, val caseId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                if (fragment.calneNexPlayer.videoDetailPlayer.isPlaying) {
                    fragment.calneNexPlayer.pausePlayer()
                    // isReady is true after pausing and false before resuming; case 1 also sets it
                    // true before leaving for the movie player.
                    fragment.calneNexPlayer.isReady = true
                } else {
                    fragment.calneNexPlayer.isReady = false
                    fragment.calneNexPlayer.resumePlayer()
                }
                fragment.binding.videoPlayer.hideController()
            }
            1 -> {
                if (fragment.calneNexPlayer.videoDetailPlayer.isPlaying) {
                    fragment.calneNexPlayer.pausePlayer()
                }
                // The player is paused first so playback does not continue behind the activity
                // being launched.
                fragment.isBottomSheetVisible = true
                fragment.binding.videoPlayer.hideController()
                Logger.logInfo("PLAYER_STATE::" + fragment.calneNexPlayer.playerType)
                // Movie, live and streamed types open MoviePlayerActivity with channel slug, video
                // code and video slug; every other player type goes to PromoPlayerActivity keyed
                // by videoCode.
                if (fragment.calneNexPlayer.playerType == PlayerType.MOVIE ||
                    fragment.calneNexPlayer.playerType == PlayerType.LIVE ||
                    fragment.calneNexPlayer.playerType == PlayerType.STREAMED
                ) {
                    fragment.calneNexPlayer.isReady = true
                    val intent = Intent(fragment.context, MoviePlayerActivity::class.java)
                    // Uses the nested media code and falls back to the response's own code only
                    // when media or its code is null.
                    val video_code: String? = if (fragment.videoResponse?.media?.code == null) {
                        fragment.videoResponse?.code
                    } else {
                        fragment.videoResponse?.media?.code
                    }
                    intent.putExtra("CHANNEL_SLUG", fragment.videoResponse?.channelInfo?.slug)
                    intent.putExtra("video_code", video_code)
                    intent.putExtra("VIDEO_SLUG", fragment.videoSlug)
                    intent.putExtra("page_from", "VIDEO_DETAIL")
                    // LIVE_TYPE is 1 for live and 2 for streamed; a movie gets no LIVE_TYPE extra
                    // at all.
                    if (fragment.calneNexPlayer.playerType == PlayerType.LIVE) {
                        intent.putExtra("LIVE_TYPE", 1)
                    } else if (fragment.calneNexPlayer.playerType == PlayerType.STREAMED) {
                        intent.putExtra("LIVE_TYPE", 2)
                    }

                    // The URL and maxResolution extras are added together, and only when
                    // currentVideoUrl is neither null nor empty.
                    if (!TextUtils.isEmpty(fragment.currentVideoUrl)) {
                        intent.putExtra(
                            "KEY_AUDIO_TRACK_DEFAULT_LANG", fragment.currentVideoUrl
                        )
                        intent.putExtra("SELECTED_POSITION", fragment.maxResolution)
                    }
                    // Watched duration goes out in seconds, the current position divided by 1000;
                    // under integer division 125400 becomes 125.
                    intent.putExtra(
                        "watched_duration", fragment.calneNexPlayer.getCurrentPosition() / 1000
                    )
                    // Only this movie-player intent carries FLAG_ACTIVITY_NEW_TASK; the promo
                    // intent below is started without it.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    fragment.activity?.startActivity(intent)
                } else {
                    val intent = Intent(fragment.context, PromoPlayerActivity::class.java)
                    intent.putExtra("CHANNEL_SLUG", fragment.videoResponse?.channelInfo?.slug)
                    intent.putExtra(
                        "watched_duration", fragment.calneNexPlayer.getCurrentPosition() / 1000
                    )
                    intent.putExtra("Promo_CODE", fragment.videoCode)
                    // Carries true when contentId is null or empty, false otherwise.
                    intent.putExtra(
                        "KEY_REDIRECTION_DATA",
                        TextUtils.isEmpty(fragment.contentId)
                    )
                    if (!TextUtils.isEmpty(fragment.currentVideoUrl)) {
                        intent.putExtra(
                            "KEY_AUDIO_TRACK_DEFAULT_LANG", fragment.currentVideoUrl
                        )
                        intent.putExtra("SELECTED_POSITION", fragment.maxResolution)
                    }
                    fragment.activity?.startActivity(intent)
                }
            }
            2 -> {
                // Continues only when redirectToLoginIfNeeded returns false; when it returns true
                // nothing else runs here, not even hiding the controller.
                if (!Utils.redirectToLoginIfNeeded(fragment.activity)) {
                    Logger.logInfo("PROMO_ID::" + fragment.currentText)
                    // The player's isMuted flag picks the branch: when true the count broadcast is
                    // sent with false and likePromo is called with an unlike callback, otherwise a
                    // like carrying user, channel and promo ids is posted with true.
                    if (fragment.calneNexPlayer.isMuted) {
                        val promoId = fragment.currentText
                        BroadCastHelper.sendPromoLikeCount(promoId, false)
                        AppHelper.createRestClientBuilder().castingService.likePromo(
                            promoId
                        ).enqueue(PromoUnLikeCallback())
                    } else {
                        val properties = PromoLikeProperties(
                            fragment.videoResponse?.userId,
                            fragment.videoResponse?.channelInfo?.id,
                            fragment.currentText
                        )
                        BroadCastHelper.sendPromoLikeCount(properties.promoId, true)
                        AppHelper.createRestClientBuilder().castingService.addPromoLike(
                            properties
                        ).enqueue(PromoLikeCallback())
                    }
                    fragment.binding.videoPlayer.hideController()
                }
            }
            else -> {
                // The cast happens outside the try, so a host that is not a BaseActivity, or none
                // at all, throws here instead of being logged below.
                val activity = fragment.activity as BaseActivity
                val channelName = fragment.pendingChannelId.toString()
                val promoId = fragment.videoCode
                try {
                    val pbd = ProgressLoader(activity)
                    pbd.setCancelable(true)
                    // The loader is cancelable and is passed to both link listeners, which handle
                    // it once the request completes.
                    pbd.showLoader()

                    // Collapses every run of whitespace in the channel text to a single space and
                    // trims the ends, so "  My   Channel " becomes "My Channel".
                    val shareText = "Watch Promo " + Regex("\\s+").replace(channelName, " ").trim() +
                            " On STREAMHUB OTT "
                    // One holder object is shared by both listeners and starts out holding the
                    // message with the long link, so either outcome has a message to work with.
                    val shareMessage = Ref.ObjectRef<String>()
                    shareMessage.element = shareText + "https://www.streamhub.example/" + promoId
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    Utils.setShareIntentType(shareIntent)
                    // Restricts the share intent to a single messaging app's package instead of
                    // showing a chooser.
                    shareIntent.setPackage("com.whatsapp")
                    val link = "https://www.streamhub.example/" + promoId

                    // Build the dynamic link with Android and iOS parameters
                    val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    // Spaces are removed from the link before parsing, since a Uri with raw spaces
                    // would not be a valid deep link.
                    builder.setLink(Uri.parse(link.replace(" ", "")))
                    builder.setDomainUriPrefix("https://links.streamhub.example")
                    builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                    builder.setIosParameters(
                        DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                            .setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("3.0.0").build()
                    )
                    // The short link is built asynchronously; this method returns right away and
                    // the listeners receive the share intent, activity and loader to finish the
                    // flow.
                    builder.buildShortDynamicLink().addOnSuccessListener(
                        ShareLinkSuccessListener(shareMessage, shareText, shareIntent, activity, pbd, 2)
                    ).addOnFailureListener(
                        ShareLinkFailureListener(shareIntent, shareMessage, activity, pbd, 2)
                    )
                } catch (e: Exception) {
                    // A failure while setting up the link is only logged, and the controller is
                    // still hidden afterwards.
                    Logger.logException(e)
                }
                fragment.binding.videoPlayer.hideController()
            }
        }
    }
}
